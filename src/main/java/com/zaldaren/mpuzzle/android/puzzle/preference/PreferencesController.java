/*
 * Persists settings for one puzzle package in its own private SharedPreferences file, named by
 * putting the package id into NAME_PROP_PACKAGE. Package-wide values (type, creation time, hidden
 * flag, label, new flag, last generated id) use the bare key constants. Per-puzzle and per-level
 * values use keys built from the puzzle uid plus dot-joined parts, so they share the file with the
 * package-wide keys. Each save runs a synchronous commit, and the first completion of a level also
 * logs an analytics event.
 */
package com.zaldaren.mpuzzle.android.puzzle.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldaren.mpuzzle.android.commonlibrary.R$string;
import com.zaldaren.mpuzzle.android.puzzle.NorsaTia;
import com.zaldaren.mpuzzle.packages.ExternalPackageInfo;
import com.zaldaren.mpuzzle.packages.TypePackage;
import com.zaldaren.utils.FlurryUtils;

public class PreferencesController {
	
	/**
	 * Format for the preferences file name; the single %s receives the package id.
	 */
	private static final String NAME_PROP_PACKAGE = "prop_puzlle_%s";
    private static final String KEY_TYPE = "type";
    private static final String KEY_CREATED = "created";
    private static final String KEY_HIDDEN = "hidden";
	private static final String KEY_LABEL = "label";
	private static final String KEY_IS_NEW = "is_new";
	private static final String KEY_COMPLITED = "comlited";
	private static final String KEY_LAST_GENERATED_ID = "last_generated_id";

	private static final String SEPARATOR_KEY = ".";
	
	/**
	 * One file per package id; two controllers built with the same id read and write the same
	 * data.
	 */
	private SharedPreferences mPreferences;
	private final Context mContext;
	
	public static PreferencesController create(Context context, String packageId) {
		return new PreferencesController(context, packageId);
	}
	
	public static PreferencesController create(Context context, ExternalPackageInfo info) {
		return new PreferencesController(context, info.getID());
	}
	
	public PreferencesController(Context context, String packageId) {
		mContext = context;
        // Mode 0 is Context.MODE_PRIVATE.
        mPreferences = mContext.getSharedPreferences(String.format(NAME_PROP_PACKAGE, new Object[] { packageId }), 0);
	}
	
	/**
	 * Joins the puzzle uid and each extra part with "." using String.valueOf-style appending, e.g.
	 * uid "abc" with KEY_LABEL gives "abc.label".
	 */
	protected static String getKeyNameOfPuzlle(NorsaTia puzlle, Object... strings) {
		String key = puzlle.getUid();
		StringBuilder sb = new StringBuilder(key);
		for (Object str : strings) {
			sb.append(SEPARATOR_KEY);
			sb.append(str);
		}
		
		return sb.toString();
	}
	
	/**
	 * Level keys add the level parameters before the suffix, e.g. uid "abc", size 4, angle 90,
	 * inverse true, KEY_COMPLITED gives "abc.4.90.true.comlited", so each combination is tracked
	 * separately.
	 */
	protected static String getLevelKeyNameOfPuzlle(NorsaTia puzlle, int elementSize, int angle, boolean inverse, Object addPostfix) {
		return getKeyNameOfPuzlle(puzlle, elementSize, angle, inverse, addPostfix);
	}
	
	protected boolean getBoolean(String key, boolean defValue) {
       return mPreferences.getBoolean(key, defValue);
    }
	
	public long getCreated() {
		return getLong(KEY_CREATED, 0);
	}
			
	protected float getFloat(String key, float defValue) {
		return mPreferences.getFloat(key, defValue);
	}
	
	protected int getInt(String key, int defValue) {
		return mPreferences.getInt(key,defValue);
	}
	
	public String getLabel() {
		// Falls back to a localized resource string when no label was saved for the package.
		return getString(KEY_LABEL, mContext.getString(R$string.default_album_label));
	}
	
	public String getLabel(NorsaTia puzzle) {
		// Unlike the package label, a puzzle label has no default and is null when unset.
		String label = getString(getKeyNameOfPuzlle(puzzle, KEY_LABEL), null);
		return label;
	}
	
	public int getLastGeneratedId() {
		return getInt(KEY_LAST_GENERATED_ID, 0);
	}
	
	protected long getLong(String key, long defValue) {
        return mPreferences.getLong(key,defValue);
    }
	
	protected String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }
	
	public TypePackage getTypePackage() {
		String type = getString(KEY_TYPE, null);
		// An absent key yields UNKNOWN; otherwise valueOf needs the stored text to match a
		// constant name exactly, which saveType writes via toString().
		TypePackage tp = type != null ? TypePackage.valueOf(type) : TypePackage.UNKNOWN;
        return tp;
    }
	
	public boolean isComplited(NorsaTia puzlle) {
        return getBoolean(getKeyNameOfPuzlle(puzlle, KEY_COMPLITED), false);
	}
	
	public boolean isHidden() {
		return getBoolean(KEY_HIDDEN, false);
	}
	
	public boolean isLevelComplited(NorsaTia puzlle, int elementSize, int angle, boolean inverse) {
        return getBoolean(getLevelKeyNameOfPuzlle(puzlle, elementSize, angle, inverse, KEY_COMPLITED), false);
	}
	
	public boolean isNew() {
		return getBoolean(KEY_IS_NEW, false);
	}
	
	protected void remove(String key) {
		SharedPreferences.Editor edit = mPreferences.edit();
		edit.remove(key);
		// commit() writes synchronously on the calling thread; every save helper below does the
		// same.
		edit.commit();
	}
	
	protected void saveBoolean(String key, boolean value) {
		SharedPreferences.Editor edit = mPreferences.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
	
	public void saveComplited(NorsaTia puzlle) {
		saveBoolean(getKeyNameOfPuzlle(puzlle, KEY_COMPLITED), true);
	}
	
	public void saveCreated(long time) {
		saveLong(KEY_CREATED, time);
	}
	
	protected void saveFloat(String key, float value) {
		SharedPreferences.Editor edit = mPreferences.edit();
		edit.putFloat(key, value);
		edit.commit();
	}
	
	public void saveHidden() {
		saveBoolean(KEY_HIDDEN, true);
	}
	
	protected void saveInt(String key, int value) {
		SharedPreferences.Editor edit = mPreferences.edit();
		edit.putInt(key, value);
		edit.commit();
	}
	
	public void saveLabel(NorsaTia puzzle, String label) {
		saveString(getKeyNameOfPuzlle(puzzle, KEY_LABEL), label);
	}
	
	public void saveLabel(String label) {
		saveString(KEY_LABEL, label);
	}
	
	public void saveLastGeneratedId(int id) {
		saveInt(KEY_LAST_GENERATED_ID, id);
	}
	
	public void saveLevelComplited(NorsaTia puzlle, int elementSize, int angle, boolean inverse) {
		// The check makes the analytics event fire only the first time a level combination is
		// completed; later calls change nothing.
		if (!isLevelComplited(puzlle, elementSize, angle, inverse)) {
			FlurryUtils.logEvent("Puzzle assembled");
			saveBoolean(getLevelKeyNameOfPuzlle(puzlle, elementSize, angle, inverse, KEY_COMPLITED), true);
		}
	}
	
	protected void saveLong(String key, Long value) {
		SharedPreferences.Editor edit = mPreferences.edit();
		edit.putLong(key, value);
		edit.commit();
	}
	
	public void saveNew(boolean flag) {
		saveBoolean(KEY_IS_NEW, flag);
	}
	
	protected void saveString(String key, String value) {
		SharedPreferences.Editor edit = mPreferences.edit();
		edit.putString(key, value);
		edit.commit();
	}
	
	public void saveType(TypePackage tp) {
		saveString(KEY_TYPE, tp.toString());
	}
}
