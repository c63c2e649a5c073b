/*
 * Adds nothing to SoEvent; as its own subclass, instanceof can tell it apart from other SoEvents,
 * while any SoEvent check still matches it.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.social.CommandResults;

import java.util.List;

public class SoGetPuzzlesEvent extends SoEvent {

	public SoGetPuzzlesEvent(RequestTicket ticket, List<CommandResults> results, RequestType requestType) {
		super(ticket,results,requestType);
	}
}
