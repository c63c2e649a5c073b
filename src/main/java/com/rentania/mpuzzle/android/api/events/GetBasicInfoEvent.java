/*
 * Carries only a ticket; getData always returns null, so handlers rely on the ticket alone.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;

public class GetBasicInfoEvent extends BaseEvent {

	public GetBasicInfoEvent(RequestTicket ticket) {
		super(ticket);
	}

	@Override
	public Object getData() {
		return null;
	}

}
