/*
 * Owns one helper per supported network, keyed by name, and fans the activity lifecycle out to all
 * of them. Share calls go to the helper named by the caller. Wall posts always go to the Facebook
 * helper.
 */
package com.rentania.mpuzzle.android.social.helpers;

import android.content.Intent;

import com.rentania.mpuzzle.android.activities.BaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SocialManager
{
	public static final String FACEBOOK = "facebook";
	public static final String PINTEREST = "pinterest";

	/**
	 * HashMap iteration order is unspecified, so the lifecycle calls reach the helpers in no
	 * guaranteed order.
	 */
	private Map<String, SocialHelper> mHelperMap;

	public SocialManager()
	{
		mHelperMap = new HashMap<String, SocialHelper>();

		FacebookHelper fb = new FacebookHelper();
		PinterestHelper pi = new PinterestHelper();

		mHelperMap.put(FACEBOOK, fb);
		mHelperMap.put(PINTEREST, pi);
	}

	public void onCreate(BaseActivity baseActivity)
	{
		for (SocialHelper helper : mHelperMap.values())
			helper.onCreate(baseActivity);
	}

	public void onDestroy()
	{
		for (SocialHelper helper : mHelperMap.values())
			helper.onDestroy();
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		for (SocialHelper helper : mHelperMap.values())
			helper.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * An unknown network name is ignored silently.
	 */
	public void shareImage(String neworkName, File file)
	{
		SocialHelper helper = mHelperMap.get(neworkName);
		if (helper == null)
			return;
		helper.shareImage(file);
	}
	
	public void postToFacebookWall(String title, String description, String caption, String link, String picture)
	{
		// The cast holds because the constructor stores a FacebookHelper under FACEBOOK.
		FacebookHelper fbHelper = (FacebookHelper)mHelperMap.get(FACEBOOK);
		if (fbHelper == null)
			return;
		
		fbHelper.shareToWallWithParams(title, description, caption, link, picture);
	}

	/**
	 * Returns null for names other than FACEBOOK and PINTEREST.
	 */
	public SocialHelper getHelper(String neworkName)
	{
		return mHelperMap.get(neworkName);
	}
}
