/*
 * Carries only a ticket and no payload; getData always returns null.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;

public class NeedUpdateSubscribeEvent extends BaseEvent {

	public NeedUpdateSubscribeEvent(RequestTicket ticket) {
		super(ticket);
	}

	@Override
	public Object getData() {
		return null;
	}

}
