/*
 * Wraps any response object for a ticket; getData and getResponse both return the same field,
 * which is protected so subclasses can read or replace it.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;

public class ListenerEvent extends BaseEvent<Object> {
	protected Object mResponse;
	
	public ListenerEvent(RequestTicket ticket, Object data) {
		super(ticket);
		mResponse = data;
	}
	
	@Override
	public Object getData()
	{
		return mResponse;
	}

	public  Object getResponse() {
		return mResponse;
	}
}
