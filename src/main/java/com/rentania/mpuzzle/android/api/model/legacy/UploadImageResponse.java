/*
 * XJOP response that lists uploaded pictures; getURL exposes the url of the first picture only.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadImageResponse extends XJOPResponse {

	public class UploadedPictureInfo {
		
		@SerializedName("description")
		private String mDescription;

		@SerializedName("id")
		private String mIdentifier;

		@SerializedName("url")
		private String mURL;

		
		public String getURL() {
			return mURL;
		}
	}
	
	@SerializedName("pictures")
	private List<UploadedPictureInfo> pictures;

	public String getURL()
	{
		// Returns null when the pictures key is missing or the array is empty. Any pictures after
		// the first are ignored.
		if (pictures == null || pictures.size() == 0) {
			return null;
		}
		UploadedPictureInfo info = pictures.get(0);
		return info.getURL();
	}

}
