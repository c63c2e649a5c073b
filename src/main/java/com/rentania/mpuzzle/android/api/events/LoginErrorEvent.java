/*
 * Subclass of ErrorEvent with no added state, so any instanceof ErrorEvent check also matches it;
 * getData still returns the request type.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.RequestType;

public class LoginErrorEvent extends ErrorEvent {

	public LoginErrorEvent(RequestTicket ticket, RequestType type, int errCode, String errMessage) {
		super(ticket, type, errCode, errMessage);
	}

}
