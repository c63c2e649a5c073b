/*
 * Carries a call request for a ticket; it has the same shape as HaveRequestEvent but is a separate
 * type.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.CallRequest;
import com.rentania.mpuzzle.android.api.RequestTicket;

public class NeedRequestEvent extends BaseEvent {
	private CallRequest mRequest;

	public NeedRequestEvent(RequestTicket ticket,CallRequest request) {
		super(ticket);
		mRequest = request;
	}

	@Override
	public CallRequest getData() {
		return mRequest;
	}
	
	/**
	 * Returns the request and clears the field, so only the first caller gets it; later pops and
	 * getData calls return null.
	 */
	public CallRequest popRequest() {
		CallRequest request = mRequest;
		mRequest = null;
		return request;
	}
}
