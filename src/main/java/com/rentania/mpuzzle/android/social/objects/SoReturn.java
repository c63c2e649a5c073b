/*
 * Gson-mapped holder for the message list stored under the "messages" JSON key.
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SoReturn {
	@SerializedName("messages")
	ArrayList<SoMessage> messages;

}
