/*
 * Gson model extending XJOPResponse for a social upload reply, carrying link, method, base URL,
 * id, identifier and three icon sizes. Only the identifier is public, and no getters are defined.
 */
package com.rentania.mpuzzle.android.api.model.legacy.upload;

import com.rentania.mpuzzle.android.api.model.legacy.XJOPResponse;
import com.google.gson.annotations.SerializedName;

public class SoUploadResponse extends XJOPResponse
{
	@SerializedName("link")
	private String mLink;

	@SerializedName("method")
	private String mMethod;

	@SerializedName("base_url")
	private String mBaseUrl;

	@SerializedName("id")
	private Long mId;

	@SerializedName("identifier")
	public String mIdentifier;

	@SerializedName("icon_medium")
	private String mIconMedium;

	@SerializedName("icon_big")
	private String mIconBig;

	@SerializedName("icon_small")
	private String mIconSmall;
}
