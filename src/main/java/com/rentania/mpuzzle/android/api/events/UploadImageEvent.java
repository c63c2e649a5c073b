/*
 * Carries a URL string for a ticket; getData returns it as given.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;

public class UploadImageEvent extends BaseEvent {

	private String mURL;
	
	public UploadImageEvent(RequestTicket ticket,String url) {
		super(ticket);
		mURL = url;
	}
	
	@Override
	public String getData() {
		return mURL;
	}
}
