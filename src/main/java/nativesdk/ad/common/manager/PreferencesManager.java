/*
 * Wraps one SharedPreferences file with string accessors and Gson-based object storage. Callers
 * construct it, optionally set a file name, then call open. Until open succeeds, every write is
 * skipped and every read returns the default or null.
 */
package nativesdk.ad.common.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

public class PreferencesManager {
	/**
	 * SharedPreferences
	 */
	private SharedPreferences preferences;

	/**
	 * Gson
	 */
	private static Gson gson;

	private Context context;

	private String preferenceName;

	private int mode;

	public PreferencesManager(Context context) {
		this.context = context;
		try {
			// The Gson instance is static but reassigned by every constructor call, so all
			// instances share whichever one was created last.
			gson = new Gson();
		} catch (Throwable e) {
			gson = null;
			e.printStackTrace();
		}
		mode = -1;
	}

	public PreferencesManager setPreferenceName(String preferenceName) {
		this.preferenceName = preferenceName;
		return this;
	}

	/**
	 * Returns null, not this, when there is no context, so a chain like new
	 * PreferencesManager(c).setPreferenceName(n).open() can yield null.
	 */
	public PreferencesManager open() {
		if (context == null) {
			return null;
		}
		if (TextUtils.isEmpty(preferenceName)) {
			preferenceName = context.getPackageName();
		}
		mode = Context.MODE_PRIVATE;
		preferences = context.getSharedPreferences(preferenceName, mode);
		return this;
	}

	public void putString(String key, String value) {
		if (preferences == null) {
			return;
		}
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		// apply updates the in-memory map now and writes to disk asynchronously, so a later read
		// in this process already sees the new value.
		editor.apply();
	}

	/**
	 * Returns defValue until this instance has been opened.
	 */
	public String getString(String key, String defValue) {
		if (preferences == null) {
			return defValue;
		}
		return preferences.getString(key, defValue);
	}

	public String getString(String key) {
		return getString(key, "");
	}

	public void putObject(String key, Object value) {
		if (gson == null) {
			return;
		}
		if (value == null) {
			return;
		}
		try {
			String json = gson.toJson(value);
			putString(key, json);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the JSON string stored under key, using an empty default when it is missing, and
	 * parses it into clazz. A parse failure is printed and yields null.
	 */
	public <T> T getObject(String key, Class<T> clazz) {
		if (preferences == null || gson == null) {
			return null;
		}
		T value = null;
		try {
			String json = getString(key);
			value = gson.fromJson(json, clazz);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return value;
	}
	
}
