/*
 * Wraps one SharedPreferences file per package, named "prop_puzlle_<packageId>" and opened through
 * the application context from ResUtils. Public methods read and write package-level keys such as
 * the label, creation time, new flag and last generated id. Protected typed helpers give
 * subclasses access to the same file. Every save commits synchronously in its own editor. Keys for
 * a single puzzle are built by joining the puzzle uid and extra values with dots.
 */
package com.rentania.mpuzzle.android.puzzle.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.packages.ExternalPackageInfo;
import com.rentania.utils.ResUtils;

public class PreferencesController {

	/**
	 * Example: packageId "p7" opens the file "prop_puzlle_p7". The spelling is part of the stored
	 * name, so changing it would open a different, empty file.
	 */
	private static final String NAME_PROP_PACKAGE = "prop_puzlle_%s";

	private static final String KEY_LABEL = "label";
	/**
	 * The stored key text is "comlited". Renaming it would stop reading values that were already
	 * saved under it.
	 */
	private static final String KEY_COMPLITED = "comlited";
	private static final String KEY_CREATED = "created";
	private static final String KEY_HIDDEN = "hidden";
	private static final String KEY_IS_NEW = "is_new";
	private static final String KEY_LAST_GENERATED_ID = "last_generated_id";

	private static final String SEPARATOR_KEY = ".";

	private SharedPreferences mPreferences;
	private final Context mContext;

	public PreferencesController(String packageId) {
		mContext = ResUtils.getInstance().getAppContext();
		mPreferences = mContext.getSharedPreferences(String.format(NAME_PROP_PACKAGE, packageId), Context.MODE_PRIVATE);
	}

	public String getLabel() {
		// Falls back to the localized resource string when no label has been saved.
		return getString(KEY_LABEL, mContext.getString(R.string.ps_photo_create_album));
	}

	public String getLabel(NorsaTia puzzle) {
		// Reads the key "<uid>.label", which is separate from the package label, and defaults to
		// null.
		return getString(getKeyNameOfPuzlle(puzzle, KEY_LABEL), null);
	}

	public void saveLabel(String label) {
		saveString(KEY_LABEL, label);
	}

	public void saveCreated(long date) {
		saveLong(KEY_CREATED, date);
	}

	public boolean isHidden() {
		return getBoolean(KEY_HIDDEN, false);
	}

	public long getCreated() {
		return getLong(KEY_CREATED, 0);
	}

	public int getLastGeneratedId(){
		// Returns 0 until saveLastGeneratedId has run for this package.
		return getInt(KEY_LAST_GENERATED_ID, 0);
	}

	public void saveLastGeneratedId(int lastGeneratedId){
		saveInt(KEY_LAST_GENERATED_ID, lastGeneratedId);
	}

	public boolean isNew() {
		return getBoolean(KEY_IS_NEW, false);
	}

	public void saveNew(boolean isNew) {
		saveBoolean(KEY_IS_NEW, isNew);
	}

	protected String getString(String key, String defValue) {
		return mPreferences.getString(key, defValue);
	}

	protected int getInt(String key, int defValue) {
		return mPreferences.getInt(key, defValue);
	}

	protected long getLong(String key, long defValue) {
		return mPreferences.getLong(key, defValue);
	}

	protected boolean getBoolean(String key, boolean defValue) {
		return mPreferences.getBoolean(key, defValue);
	}

	protected float getFloat(String key, float defValue) {
		return mPreferences.getFloat(key, defValue);
	}

	/**
	 * Each helper opens its own editor and calls commit, which writes before returning. The
	 * boolean result of commit is ignored.
	 */
	protected void remove(String key) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.remove(key);
		editor.commit();
	}

	protected void saveBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	protected void saveString(String key, String value) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * Takes a boxed Long, so passing null throws NullPointerException when it is unboxed for
	 * putLong.
	 */
	protected void saveLong(String key, Long value) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	protected void saveFloat(String key, float value) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	protected void saveInt(String key, int value) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static PreferencesController create(String packageId) {
		return new PreferencesController(packageId);
	}

	/**
	 * Same file as create(String), keyed by the package id read from the package info.
	 */
	public static PreferencesController create(ExternalPackageInfo packageInfo) {
		return new PreferencesController(packageInfo.getPackageId());
	}

	/**
	 * Each argument is appended through its string form. Example: uid "u1" with arguments 4, 2,
	 * true and "best" gives "u1.4.2.true.best".
	 */
	protected static String getKeyNameOfPuzlle(NorsaTia puzzle, Object... args) {
		StringBuilder result = new StringBuilder(puzzle.getUid());
		for (Object object : args) {
			result.append(SEPARATOR_KEY).append(object);
		}
		return result.toString();
	}

	/**
	 * Fixes the order as slice, level, skipHelp, object. Swapping them would produce different
	 * keys and miss stored values.
	 */
	protected static String getLevelKeyNameOfPuzlle(NorsaTia puzzle, int slice, int level, boolean skipHelp, Object object) {
		return getKeyNameOfPuzlle(puzzle, slice, level, skipHelp, object);
	}

}
