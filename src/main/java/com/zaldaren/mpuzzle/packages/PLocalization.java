/*
 * Reads a package's "settings.json" from the app's assets or from a file and looks up localized
 * names under the language code given by the server_lang string resource. The expected shape is
 * {"package-settings":{"name":{lang:text}}, "puzzles-settings":{id:{"name":{lang:text}}}}. Any
 * read or parse failure leaves the data null, and both getters then return null. A missing key
 * also gives null instead of an exception.
 */
package com.zaldaren.mpuzzle.packages;

import android.content.Context;

import com.zaldaren.mpuzzle.android.commonlibrary.R$string;
import com.zaldaren.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class PLocalization {
	private final static String PUZZLES_KEY = "puzzles-settings";
	private final static String PACKAGE_KEY = "package-settings";
	private final static String NAME_KEY = "name";
	
	private JSONObject mData;
	private String mLocale;

	private PLocalization(JSONObject data, String locale) {
		mData = data;
		mLocale = locale;
	}
	
	/**
	 * packageDir is a path inside the assets for ASSETS and a file system path for EXTERNAL;
	 * "settings.json" is appended to it in both cases.
	 */
	private static PLocalization create(Context context, Source source, String packageDir) {
		String settingsPath = packageDir + File.separator + "settings.json";
		String jsonDataStr = null;
		JSONObject jsonData;
		try {
			
			InputStream is = null;
			switch (source) {
				case ASSETS:
					is = context.getAssets().open(settingsPath);
					break;
				case EXTERNAL:
					is = new FileInputStream(new File(settingsPath));
					break;
			}
			try {
				jsonDataStr = StreamUtils.readString(is);
			} finally {
				is.close();
			}
			jsonData = new JSONObject(jsonDataStr);
		} catch (Exception e) {
			jsonData = null;
		}
		// The locale is read even when loading failed, so construction itself does not fail
		// because of the file.
		String locale = context.getString(R$string.server_lang);
		return new PLocalization(jsonData, locale);
	}
	
	public static PLocalization createFromAssets(Context context, String packageDir) {
		return create(context, Source.ASSETS, packageDir);
	}
	
	public static PLocalization createFromFile(Context context, File packageDir) {
		return create(context, Source.EXTERNAL, packageDir.getAbsolutePath());
	}
	
	public String getPackageName(){
		String res = null;
		if (mData != null && mLocale != null) {
			try {
				// Any missing level or missing language throws JSONException, which is swallowed
				// so the result stays null.
				res = mData.getJSONObject(PACKAGE_KEY).getJSONObject(NAME_KEY).getString(mLocale);
			} catch (JSONException e) {
			}
		}
		return res;
	}
	
	public String getPuzzleLabel(String id) {
		String res = null;
		if (mData != null && mLocale != null) {
			try {
				 // id is the puzzle's key under "puzzles-settings"; the lookup works like
				 // getPackageName, one level deeper.
				 res = mData.getJSONObject(PUZZLES_KEY).getJSONObject(id).getJSONObject(NAME_KEY).getString(mLocale);
			} catch (JSONException e) {
			}
		}
		return res;
	}
	
	enum Source {
		ASSETS, EXTERNAL;
	}
}
