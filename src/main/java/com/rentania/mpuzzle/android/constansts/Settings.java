/*
 * Wraps one private SharedPreferences file with typed save and load overloads, where each save
 * writes a single key through its own apply. The public constants name preference files that
 * callers can pass to the second constructor, and the one-argument form uses the "settings" file.
 * String lists are stored as one JSON string through Gson and read back by the single-argument
 * load.
 */
package com.rentania.mpuzzle.android.constansts;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Settings
{
	private static final String SETTINGS = "settings";
	public static final String AD_PREFS = "ad_prefs";

	public static final String BEHAVIOUR_DATA = "behaviour_prefs";

	public static final String NOTIFICATIONS_PREFS = "notify_prefs";

	public static final String MARKET_PREFS = "market_prefs";
	public static final String STATS_DATA = "server_stats_prefs";

	public static final String ACCOUNT_DATA = "acc_prefs";
	public static final String LEVEL_DATA = "level_products_prefs";

	public static final String EXP_DATA = "exp_prefs";

	public static final String ACHIEVE_DATA = "achieve_prefs";

	public static final String COINS_DATA = "coins_prefs";
	public static final String ENERGY_DATA = "energy_prefs";
	public static final String PUZZLE_PREFS = "magic_puzzle_prefs";

	public static final String REFUND_LIST = "refund_prefs";
	public static final String REFUND_PERFORMED_LIST = "refund_performed_prefs";

	private SharedPreferences mPreferences;

	public Settings(Context context)
	{
		this(context, SETTINGS);
	}

	/**
	 * The name picks the preferences file, so instances built with the same name in one app read
	 * and write the same data.
	 */
	public Settings(Context context, String name)
	{
		mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * apply updates the in-memory values at once and writes to disk in the background, so a load
	 * right after a save already sees the new value.
	 */
	public void save(String key, boolean value)
	{
		mPreferences.edit().putBoolean(key, value).apply();
	}

	public void save(String key, String value)
	{
		mPreferences.edit().putString(key, value).apply();
	}

	public void save(String key, int value)
	{
		mPreferences.edit().putInt(key, value).apply();
	}

	public void save(String key, float value)
	{
		mPreferences.edit().putFloat(key, value).apply();
	}

	public void save(String key, long value)
	{
		mPreferences.edit().putLong(key, value).apply();
	}

	protected void save(String key, ArrayList<String> value)
	{
		Gson gson = new Gson();
		String jsonString = gson.toJson(value);
		mPreferences.edit().putString(key, jsonString).apply();
	}

	/**
	 * A missing key gives an empty list rather than null, but a stored JSON null gives null, and a
	 * stored value that is not a JSON string array makes Gson throw.
	 */
	protected ArrayList<String> load(String key)
	{
		String jsonString = mPreferences.getString(key, null);
		if (jsonString != null)
		{
			Type listType = new TypeToken<ArrayList<String>>()
			{}.getType();
			Gson gson = new Gson();
			return gson.fromJson(jsonString, listType);
		}
		else
			return new ArrayList<String>();
	}

	public boolean load(String key, boolean defValue)
	{
		return mPreferences.getBoolean(key, defValue);
	}

	public String load(String key, String defValue)
	{
		return mPreferences.getString(key, defValue);
	}

	public int load(String key, int defValue)
	{
		return mPreferences.getInt(key, defValue);
	}

	public float load(String key, float defValue)
	{
		return mPreferences.getFloat(key, defValue);
	}

	public long load(String key, long defValue)
	{
		return mPreferences.getLong(key, defValue);
	}

	/**
	 * Removes every key in this preferences file only; other files are untouched.
	 */
	public void clear()
	{
		mPreferences.edit().clear().apply();
	}
}
