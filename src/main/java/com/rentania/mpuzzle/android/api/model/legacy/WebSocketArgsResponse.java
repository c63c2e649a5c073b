/*
 * Args object of one websocket return; its messages list is a public field that WebSocketResponse
 * reads directly.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.rentania.mpuzzle.android.social.objects.SoMessage;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WebSocketArgsResponse {
	
	@SerializedName("messages")
	public ArrayList<SoMessage> mMessages;

}
