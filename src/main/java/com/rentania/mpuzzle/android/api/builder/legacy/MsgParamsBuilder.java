/*
 * Stores message ids in the custom map as the given list object; nothing is joined or posted.
 */
package com.rentania.mpuzzle.android.api.builder.legacy;

import java.util.List;

public class MsgParamsBuilder extends LegacyParamsBuilder {
	private static final String MSG_IDS = "msg_ids";

	public MsgParamsBuilder addMessageIds(List<String> msgIds)
	{
		addCustomParam(MSG_IDS,msgIds);
		return this;
	}
}
