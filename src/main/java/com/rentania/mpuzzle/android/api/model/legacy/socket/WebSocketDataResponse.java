/*
 * Gson model of the data part of a web socket reply: a salt string and the list of returned
 * command entries.
 */
package com.rentania.mpuzzle.android.api.model.legacy.socket;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WebSocketDataResponse
{
	@SerializedName("salt")
	private String mSalt;

	@SerializedName("returns")
	public ArrayList<WebSocketReturnsDataResponse> mResponseObjList;
}
