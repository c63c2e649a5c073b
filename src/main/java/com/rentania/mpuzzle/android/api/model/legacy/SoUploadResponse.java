/*
 * XJOP response model for an uploaded item: id, identifier, method, base url, link and three icon
 * sizes. Only mIdentifier is public; none of the other fields has an accessor.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class SoUploadResponse extends XJOPResponse {
	@SerializedName("id")
	private Long mId;

	@SerializedName("identifier")
	public String mIdentifier;

	@SerializedName("method")
	private String mMethod;

	@SerializedName("base_url")
	private String mBaseUrl;

	@SerializedName("link")
	private String mLink;

	@SerializedName("icon_small")
	private String mIconSmall;

	@SerializedName("icon_medium")
	private String mIconMedium;

	@SerializedName("icon_big")
	private String mIconBig;

}
