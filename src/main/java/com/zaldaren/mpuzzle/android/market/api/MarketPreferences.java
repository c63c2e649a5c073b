/*
 * Persists the shop's web-shop and popularity revisions and the gap between server and device
 * clocks in a private "market" SharedPreferences file. Static fields mirror these values. The
 * constructor loads the file into them, and each save writes both the statics and the file. Until
 * an instance has been created, the static getters return 0.
 */
package com.zaldaren.mpuzzle.android.market.api;

import android.content.Context;
import android.content.SharedPreferences;

public class MarketPreferences {

	private final SharedPreferences mPreferences;
	private static final String NAME = "market";
	private static final String WEBSHOP_REVISION = "webshop_revision";
	private static final String POPYLARITY_REVISION = "popylarity_revision";
	private static final String DIV_SERVER_TIME = "div_server_time";
	public static final long SERVER_TIME_UNIX = 1000;
	private static final int MILISECS = 1000;

	/**
	 * Static, so every instance and caller shares one copy and the last save or load wins.
	 */
	private static long mWebShopRevision = 0, mPopularityRevision = 0;
	private static long mDivServerTime = 0;

	/**
	 * @return the mDivServerTime
	 */
	public static long getDivServerTime() {
		return mDivServerTime;
	}

	/**
	 * @return the mPopularityRevision
	 */
	public static long getPopularityRevison() {
		return mPopularityRevision;
	}

	/**
	 * Device seconds plus the stored offset. With an offset of 30 and a device time of 1100 s,
	 * this returns 1130.
	 */
	public static long getServerTime() {
		long serverTime = System.currentTimeMillis() / MILISECS
				+ getDivServerTime();
		return serverTime;
	}

	/**
	 * @return the mWebShopRevision
	 */
	public static long getWebShopRevison() {
		return mWebShopRevision;
	}

	public MarketPreferences(Context context) {
		mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		updateData();
	}

	/**
	 * A key that was never saved reads as 0.
	 */
	protected long getLong(String key) {
		long value = mPreferences.getLong(key, 0);
		return value;
	}

	public void saveRevisons(long webShopRevision, long popularityRevision) {
		mWebShopRevision = webShopRevision;
		mPopularityRevision = popularityRevision;
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putLong(WEBSHOP_REVISION, webShopRevision);
		editor.putLong(POPYLARITY_REVISION, popularityRevision);
		// commit writes to disk synchronously, before this method returns.
		editor.commit();
	}

	public void saveServerTime(long serverUnixTime, long currentTime) {
		// Positive when the server clock is ahead of the device. For example, server 1030 and
		// local 1000 give 30.
		mDivServerTime = serverUnixTime - currentTime;
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putLong(DIV_SERVER_TIME, mDivServerTime);
		editor.commit();
	}

	public void updateData() {
		mWebShopRevision = getLong(WEBSHOP_REVISION);
		mPopularityRevision = getLong(POPYLARITY_REVISION);
		mDivServerTime = getLong(DIV_SERVER_TIME);
	}

}
