/*
 * Gson record describing the requesting client; callers assign the public fields directly, and
 * Gson writes them under the annotated snake_case keys.
 */
package com.rentania.mpuzzle.android.api.model.xjopp;

import com.google.gson.annotations.SerializedName;

public class ClientInfo
{
	@SerializedName("platform")
	public String platform;
	
	@SerializedName("device")
	public String device;
	
	@SerializedName("source")
	public String source;
	
	@SerializedName("os_version")
	public String osVersion;
	
	@SerializedName("build_version")
	public String buildVersion;
}
