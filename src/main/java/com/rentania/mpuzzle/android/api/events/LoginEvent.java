/*
 * Carries only a ticket; getData always returns null.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;

public class LoginEvent extends BaseEvent {

	public LoginEvent(RequestTicket ticket) {
		super(ticket);
	}

	@Override
	public Object getData() {
		return null;
	}

}
