/*
 * Gson model holding a salt and a list of SoMessage objects under messages. Both fields are
 * private, and no getters are defined here.
 */
package com.rentania.mpuzzle.android.api.model.legacy.socket;

import com.rentania.mpuzzle.android.social.objects.SoMessage;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WebSocketMessages {
	@SerializedName("salt")
	private String mSalt;
	
	@SerializedName("messages")
	private ArrayList<SoMessage> mResponseObjList;
}
