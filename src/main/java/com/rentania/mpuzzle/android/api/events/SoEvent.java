/*
 * Wraps a list of command results with their request type and ticket. getData always returns an
 * empty string, so handlers use getCommandResults and getRequestType instead; the list is stored
 * and returned as given, possibly null.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.social.CommandResults;

import java.util.List;

public class SoEvent extends BaseEvent<String>
{
	List<CommandResults> mResults = null;
	RequestType mType = null;
	
	public SoEvent(RequestTicket ticket, List<CommandResults> results, RequestType requestType) {
		super(ticket);
		mResults = results;
		mType = requestType;
	}
	
	public List<CommandResults> getCommandResults() {
		return mResults;
	}
	
	public RequestType getRequestType() {
		return mType;
	}


	@Override
	public String getData()
	{
		return "";
	}
}
