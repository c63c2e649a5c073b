/*
 * Carries a call request for a ticket.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.CallRequest;
import com.rentania.mpuzzle.android.api.RequestTicket;

public class HaveRequestEvent extends BaseEvent {
	private CallRequest mRequest;

	public HaveRequestEvent(RequestTicket ticket,CallRequest request) {
		super(ticket);
		mRequest = request;
	}

	@Override
	public CallRequest getData() {
		return mRequest;
	}

	/**
	 * Hands the request over once: it returns the request and clears the field, so a later
	 * popRequest or getData returns null.
	 */
	public CallRequest popRequest() {
		CallRequest request = mRequest;
		mRequest = null;
		return request;
	}
}
