/*
 * One entry in the returns list, holding a command, a hash and the args; only args is public, and
 * WebSocketResponse reads it.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class WebSocketReturnsDataResponse {

	@SerializedName("command")
	private String mCommand;

	@SerializedName("hash")
	private String mHash;

	@SerializedName("args")
	public WebSocketArgsResponse mWebSocketResponse;

}
