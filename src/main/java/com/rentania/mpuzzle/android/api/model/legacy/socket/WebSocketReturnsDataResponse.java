/*
 * Gson model of one returned entry in a web socket reply. Only its args object is public, and
 * WebSocketResponse reads messages from it.
 */
package com.rentania.mpuzzle.android.api.model.legacy.socket;

import com.rentania.mpuzzle.android.api.model.legacy.ReturnArgsResponse;
import com.google.gson.annotations.SerializedName;

public class WebSocketReturnsDataResponse
{
	@SerializedName("hash")
	private String mHash;

	@SerializedName("command")
	private String mCommand;

	@SerializedName("args")
	public ReturnArgsResponse mWebSocketResponse;
}
