/*
 * Caches one signed-data and signature pair, read from the private "gold_pack_prefs" preferences
 * file when an instance is built and kept in volatile fields. setData replaces both fields at once
 * and then queues the disk write with apply(), so later reads through the same object see the new
 * pair before it reaches disk. isExist requires both strings to be non-null and non-empty, and
 * getData and getReceiptForPack return null unless it holds.
 */
package app.receipt;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentania.utils.ResUtils;

public class GoldPackStorage
{
	private static GoldPackStorage sInstance;
	private static final String PREFS_FILE = "gold_pack_prefs";
	private static final String SIGNED_DATA_KEY = "signed_data";
	private static final String SIGNATURE_KEY = "signature";
	private SharedPreferences mPreferences;
	
	private volatile String mSignedData;
	private volatile String mSignature;
	
	/**
	 * Synchronized so two first callers get the same object; the constructor is still public, and
	 * each extra instance holds its own cached copy.
	 */
	public synchronized static GoldPackStorage getInstance()
	{
		if(sInstance == null)
		{
			sInstance = new GoldPackStorage();
		}
		return sInstance;
	}
	
	public GoldPackStorage() 
	{
		// Needs ResUtils to already hold the application context.
		mPreferences = ResUtils.getInstance().getAppContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		mSignedData = mPreferences.getString(SIGNED_DATA_KEY, null);
		mSignature = mPreferences.getString(SIGNATURE_KEY, null);
	}
	
	public boolean isExist()
	{
		return mSignedData != null && mSignedData.length() > 0 && mSignature != null && mSignature.length() > 0;
	}
	
	public void setData(final String signedData, final String signature)
	{
		mSignedData = signedData;
		mSignature = signature;
		mPreferences.edit().putString(SIGNED_DATA_KEY, signedData).putString(SIGNATURE_KEY, signature).apply();

	}
	
	public String[] getData()
	{
		if(!isExist())
			return null;
		// Index 0 is the signed data, index 1 the signature.
		String[] data = new String[2];
		data[0] = mSignedData;
		data[1] = mSignature;
		return data;
	}
	
	/**
	 * The stored gold pack receipt serves every pack; null while none is stored.
	 */
	public Receipt getReceiptForPack(String productId)
	{
		// The productId argument is not used.
		return isExist() ? new Receipt(mSignedData, mSignature) : null;
	}

	public String getSignedData() { return mSignedData; }
	public String getSignature() { return mSignature; }
}
