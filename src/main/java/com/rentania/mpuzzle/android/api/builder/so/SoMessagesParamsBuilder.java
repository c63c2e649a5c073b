/*
 * Adds a list of message ids, under the msg_ids key, to the inherited paging and filter
 * parameters.
 */
package com.rentania.mpuzzle.android.api.builder.so;

import java.util.ArrayList;

public class SoMessagesParamsBuilder extends SoApiBaseParamsBuilder {

	public static String FRIENDS = "msg_ids";	
	
	public SoMessagesParamsBuilder addMessages(ArrayList<String> messagesIds) {
		SoMessagesParamsBuilder.this.addCustomParam(FRIENDS, messagesIds);
		return this;
	}
}
