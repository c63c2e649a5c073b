/*
 * Gson model of a legacy web socket reply wrapping a WebSocketDataResponse. Its helpers walk each
 * returned entry's args messages and flatten them into one new list.
 */
package com.rentania.mpuzzle.android.api.model.legacy.socket;

import com.rentania.mpuzzle.android.api.model.legacy.LegacyResponse;
import com.rentania.mpuzzle.android.social.objects.SoMessage;
import com.rentania.mpuzzle.android.social.objects.SoMessageObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WebSocketResponse extends LegacyResponse
{
	@SerializedName("data")
	private WebSocketDataResponse mData;

	public WebSocketDataResponse getData()
	{
		return mData;
	}

	/**
	 * Keeps only message objects whose command is puzzle_like or comment, in the order received.
	 * The data, each entry's args and each message's object and command must be non-null, or the
	 * loops throw.
	 */
	public ArrayList<SoMessageObject> getSocialPuzzleChangedCommands()
	{
		ArrayList<SoMessageObject> list = new ArrayList<SoMessageObject>();
		for (WebSocketReturnsDataResponse res: mData.mResponseObjList)
		{			
			for (SoMessage message : res.mWebSocketResponse.mMessages)
			{
				SoMessageObject object = message.mObject;
				if (object.mCommand.equals(WebSocketCommands.PUZZLE_LIKE))
				{
					list.add(object);
				}
				else if (object.mCommand.equals(WebSocketCommands.COMMENT))
				{
					list.add(object);
				}
			}
		}
		return list;
	}

	/**
	 * Returns every message from every returned entry, unfiltered and in order. An empty returns
	 * list gives an empty result.
	 */
	public ArrayList<SoMessage> getSocialNotifyCommands()
	{
		ArrayList<SoMessage> list = new ArrayList<SoMessage>();
		for (WebSocketReturnsDataResponse res : mData.mResponseObjList)
		{
			for (SoMessage message : res.mWebSocketResponse.mMessages)
			{
				 list.add(message);
			}
		}
		return list;
	}
}
