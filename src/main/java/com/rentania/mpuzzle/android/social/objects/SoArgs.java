/*
 * Gson mapping of a network name plus nested ask arguments, which sit under the JSON key
 * "other_arg".
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

public class SoArgs {
	@SerializedName("network")
	public String network;

	@SerializedName("other_arg")
	public SoAskArgs args;
}
