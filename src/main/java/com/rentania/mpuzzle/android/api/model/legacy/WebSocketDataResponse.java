/*
 * Data part of a websocket response: a salt and the list of returns, which is public so that
 * WebSocketResponse can walk it.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WebSocketDataResponse {

	@SerializedName("salt")
	private String mSalt;

    @SerializedName("returns")
    public ArrayList<WebSocketReturnsDataResponse> mResponseObjList;
    
}
