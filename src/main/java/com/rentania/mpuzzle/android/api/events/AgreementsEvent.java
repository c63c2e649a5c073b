/*
 * Wraps an agreements command result with its request type and ticket; getData reads from the
 * wrapped result on every call instead of keeping its own copy.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.social.CommandResultsAgreements;

public class AgreementsEvent extends BaseEvent<String>
{
	CommandResultsAgreements mResult = null;
	RequestType mType = null;
	
	public AgreementsEvent(RequestTicket ticket, CommandResultsAgreements result, RequestType requestType) {
		super(ticket);
		mResult = result;
		mType = requestType;
	}
	
	@Override
	public String getData()
	{
		// Delegates on each call, so the result given to the constructor must not be null.
		return mResult.getData();
	}
	
	public RequestType getRequestType()
	{
		return mType;
	}
}
