/*
 * Picks the latest app version string out of a parsed update response; it stays null when that
 * field is absent.
 */
package com.zaldaren.mpuzzle.android.market.api.responses;

import com.zaldaren.utils.json.AbsJsonObject;

public class UpdateResponse extends AbsJsonObject {

	private static final String LAST_VERSION_TAG = "app_latest_version";

	private String mLastVersion = null;

	public String getLastVersion() {
		return mLastVersion;
	}

	@Override
	public void onCreateString(String name, String value) {
		super.onCreateString(name, value);
		if(LAST_VERSION_TAG.equals(name)){
			mLastVersion = value;
		}
	}
}
