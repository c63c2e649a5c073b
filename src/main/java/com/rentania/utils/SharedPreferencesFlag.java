/*
 * Wraps one boolean key in a SharedPreferences store. get reads the key, falling back to a default
 * that is false unless withDefaultValue changes it. set writes the key through one Editor created
 * in the constructor.
 */
package com.rentania.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesFlag
{
	private final String flagName;
	private final SharedPreferences sharedPreferences;
	private final SharedPreferences.Editor editor;
	private boolean defaultValue;
	
	public SharedPreferencesFlag(Context context, String flagName)
	{
		// Uses the context's default preferences file.
		this(PreferenceManager.getDefaultSharedPreferences(context), flagName);
	}
	
	public SharedPreferencesFlag(SharedPreferences sharedPreferences, String flagName)
	{
		this.sharedPreferences = sharedPreferences;
		this.editor = sharedPreferences.edit();
		this.flagName = flagName;
		this.defaultValue = false;
	}
	
	/**
	 * Returns this for chaining; it changes only the fallback for reads and stores nothing.
	 */
	public SharedPreferencesFlag withDefaultValue(boolean defaultValue)
	{
		this.defaultValue = defaultValue;
		return this;
	}
	
	public void set(boolean flag)
	{	
		editor.putBoolean(flagName, flag);
		// commit writes synchronously on the calling thread; its result is ignored.
		editor.commit();
	}
	
	public boolean get()
	{		
		return sharedPreferences.getBoolean(flagName, defaultValue);
	}
}
