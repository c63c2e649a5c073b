/*
 * Legacy response for buying a pack with coins. It carries the coin count and the pack's url and
 * size, plus the md5 value that getHash returns.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class PackForCoinsResponse extends LegacyResponse {
	
	@SerializedName("coins")
	private int mCoinsCount;
	
	@SerializedName("url")
	private String mUrl;
	
	@SerializedName("size")
	private int mSize;
	
	@SerializedName("md5")
	private String mHash;

	public int getCoinsCount() {
		return mCoinsCount;
	}

	public String getUrl() {
		return mUrl;
	}
	
	public int getSize(){
		return mSize;
	}
	
	public String getHash(){
		return mHash;
	}

}
