package com.rentania.mpuzzle.android.billing;

import android.content.Context;
import android.content.SharedPreferences;

import app.receipt.Receipt;
import com.rentania.utils.ResUtils;

/**
 * Holds one signed data and signature pair, both in memory and in a private preferences file.
 */
public class GoldPackStorage {

	private static GoldPackStorage sInstance;
	private static final String PREFS_FILE = "gold_pack_prefs";
	private static final String SIGNED_DATA_KEY = "signed_data";
	private static final String SIGNATURE_KEY = "signature";

	public static synchronized GoldPackStorage getInstance() {
		if (sInstance == null) {
			sInstance = new GoldPackStorage();
		}
		return sInstance;
	}

	private SharedPreferences mPreferences;
	private volatile String mSignedData;
	private volatile String mSignature;

	public GoldPackStorage() {
		mPreferences = ResUtils.getInstance().getAppContext().getSharedPreferences(
				PREFS_FILE, Context.MODE_PRIVATE);
		// Values saved by an earlier setData are loaded here; a missing key gives null.
		mSignedData = mPreferences.getString(SIGNED_DATA_KEY, null);
		mSignature = mPreferences.getString(SIGNATURE_KEY, null);
	}

	/**
	 * An empty string counts as absent, the same as null.
	 */
	public boolean isExist() {
		return (mSignedData != null && mSignedData.length() > 0) &&
				(mSignature != null && mSignature.length() > 0);
	}

	public void setData(String signedData, String signature) {
		mSignedData = signedData;
		mSignature = signature;
		// apply writes to disk in the background, but the volatile fields already hold the new
		// values.
		mPreferences.edit().putString(SIGNED_DATA_KEY, signedData).
				putString(SIGNATURE_KEY, signature).
				apply();
	}

	/**
	 * Returns {signedData, signature}, or null when either part is null or empty.
	 */
	public String[] getData() {
		return !isExist() ? null : new String[] {mSignedData, mSignature};
	}

	/**
	 * The stored pair as a receipt, or null when none is stored; one pair serves every pack.
	 */
	public Receipt getReceiptForPack(String productCode) {
		return !isExist() ? null : new Receipt(mSignedData, mSignature);
	}

	public String getSignedData() {
		return mSignedData;
	}

	public String getSignature() {
		return mSignature;
	}
}
