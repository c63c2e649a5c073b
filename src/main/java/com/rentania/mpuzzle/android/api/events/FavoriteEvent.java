/*
 * Wraps a favorites command result with its request type and ticket. getData reads the list from
 * the result on each call, so the result given to the constructor must not be null.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.model.legacy.favorites.FavoriteResponse;
import com.rentania.mpuzzle.android.social.CommandResultsFavorite;

import java.util.ArrayList;

public class FavoriteEvent extends BaseEvent<ArrayList<FavoriteResponse>>{
	CommandResultsFavorite mResult = null;
	RequestType mType = null;

	public FavoriteEvent(RequestTicket ticket, CommandResultsFavorite result, RequestType requestType) {
		super(ticket);
		mResult = result;
		mType = requestType;
	}

	public ArrayList<FavoriteResponse> getData()
	{
		return mResult.getData();
	}

	public RequestType getRequestType()
	{
		return mType;
	}
}
