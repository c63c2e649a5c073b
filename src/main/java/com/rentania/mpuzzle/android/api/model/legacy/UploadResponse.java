/*
 * Holds the fields Gson fills from an upload response's JSON, on top of those inherited from
 * XJOPResponse; each field is bound by its SerializedName key.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class UploadResponse extends XJOPResponse {
	
	@SerializedName("base_url")
	private String mBaseUrl;
	
	/**
	 * A boxed Long, so it stays null when the JSON has no id.
	 */
	@SerializedName("id")
	private Long mId;
	
	/**
	 * Public, unlike the other fields, so callers can read it without an accessor.
	 */
	@SerializedName("identifier")
	public String mIdentifier;
	
	@SerializedName("link")
	private String mLink;
	
	@SerializedName("icon_small")
	private String mIconSmall;
	
	@SerializedName("icon_medium")
	private String mIconMedium;
	
	@SerializedName("icon_big")
	private String mIconBig;
	
	@SerializedName("method")
	private String mMethod;

}
