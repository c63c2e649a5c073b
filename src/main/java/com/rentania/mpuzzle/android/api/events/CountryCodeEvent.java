/*
 * Carries a country code response string for a ticket; the field is final, so it cannot change
 * after construction.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;

public class CountryCodeEvent extends BaseEvent {
	private final String mResponce;

	public CountryCodeEvent(RequestTicket ticket,String responce) {
		super(ticket);
		mResponce = responce;
	}

	@Override
	public String getData() {
		return mResponce;
	}
}
