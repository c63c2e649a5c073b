/*
 * Stores and reads the game's options in a private SharedPreferences file: music and sound,
 * gameplay help, the rate-it prompt, gold pack price and download state, unpacked packs and a
 * count of app openings. Getters pass a default to the typed load overloads, so a missing key
 * yields that default. Setters go through the save overloads, which write with apply. The rate-it
 * opened flag is kept only in memory. isShowGoldPack asks AdBanner instead of preferences, and
 * setSettingsMusic also switches MusicManager right away.
 */
package com.zaldaren.mpuzzle.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldaren.utils.ad.AdBanner;

public class Settings {
	/**
	 * Value returned before the first increment: with no stored key, incCountStartApplication
	 * computes -2 + 1 and stores -1, so 0 is first stored on the second opening.
	 */
	private static final int DEFAULT_SETTINGS_COUNT_OPEN_APPLICATION = -2;
	private static final boolean DEFAULT_SETTINGS_MUSIC = true;
	private static final boolean DEFAULT_SETTINGS_SHOW_DAFAULT_PACKAGES = true;
	private static final boolean DEFAULT_SETTINGS_SHOW_RATE_IT = true;
	private static final boolean DEFAULT_SETTINGS_SHOW_GAMEPLAY_HELP = true;
	private static final boolean DEFAULT_SETTINGS_SOUND = true;
	private static final String DEFAULT_GOLD_PACK_PRICE = "4.99$";
	public static final String PUZZLE_PREFS = "magic_puzzle_prefs";
	public static final String PUZZLE_PREF_AD_TRY_SHOW_NUM = "ad_try_show_num";
	public static final String PUZZLE_PREF_PHOTO_DIR_CREATED = "is_photo_dir_created";
	
	private static final String SETTINGS = "settings";
	private static final String SETTINGS_COMPLETE_FISET_PUZZLE = "fist_puzzle_completed";
	public static final String SETTINGS_DOWNLOADED_GOLDEN_PACK = "downloaded_golden_pack";
	public static final String SETTINGS_COUNT_OPEN_APPLICATION = "count_open_application";
	public static final String SETTINGS_GAME_BACKGROUND = "game_background";

	public static final String SETTINGS_GOLD_PACK_PRICE = "gold_pack_price";
	public static final String SETTINGS_MUSIC = "settings_music";
	/**
	 * Used as a prefix: pack id "abc" is stored under "is_unpacked_abc", one boolean key per pack.
	 */
	public static final String SETTINGS_PACK_IS_UNPACKED = "is_unpacked_";
	public static final String SETTINGS_SHOW_DEFAULT_PACKAGES = "show_default_packages";
	public static final String SETTINGS_SHOW_GAMEPLAY_HELP = "show_gameplay_help";
	public static final String SETTINGS_SHOW_GAMEPLAY_HELP_ROTATION = "show_gameplay_help_rotation";
	public static final String SETTINGS_SHOW_RATE_IT = "show_rate_it";
	public static final String SETTINGS_SOUND = "settings_sound";
	
	/**
	 * Bound at which the open counter wraps back to 0 instead of growing toward int overflow.
	 */
	private static final int MAX_COUNT_OPEN_APPLICATION = 1000000000;
	
	private SharedPreferences mPreferences;
	private Context mContext;
	/**
	 * Not persisted, so every new Settings instance starts with false no matter what earlier
	 * instances set.
	 */
	private boolean mOpenRateIt = false;

	public Settings(Context context) {
		this(context, SETTINGS);
	}

	/**
	 * Opens the named file in private mode; the one-argument constructor uses "settings", while
	 * PUZZLE_PREFS names a different file.
	 */
	public Settings(Context context, String preferences) {
		this.mContext = context;
		this.mPreferences = context.getSharedPreferences(preferences,
				Context.MODE_PRIVATE);
	}

	public void completeFistPuzzle() {
		save(SETTINGS_COMPLETE_FISET_PUZZLE, true);
	}

	public int getCountStartApplication() {
		return load(SETTINGS_COUNT_OPEN_APPLICATION,
				DEFAULT_SETTINGS_COUNT_OPEN_APPLICATION);
	}

	public String getGameBackground() {
		return load(SETTINGS_GAME_BACKGROUND, "");
	}

	public String getGoldPackPrice() {
		return load(SETTINGS_GOLD_PACK_PRICE,
				DEFAULT_GOLD_PACK_PRICE);
	}

	public boolean getPackIsUnpacked(String packId) {
		return load(SETTINGS_PACK_IS_UNPACKED + packId, false);
	}

	/**
	 * Reads, adds one and wraps: a stored 999999999 becomes 1000000000, which reaches the cap and
	 * is saved as 0. Reading and writing are separate calls, so two concurrent increments can both
	 * save the same value.
	 */
	public void incCountStartApplication() {
		int count = load(SETTINGS_COUNT_OPEN_APPLICATION,
				DEFAULT_SETTINGS_COUNT_OPEN_APPLICATION) + 1;
		//Чтобы при переполнении SharedPreferences параметр становился 0, а не DEFAULT_SETTINGS_COUNT_OPEN_APPLICATION
		if (count >= MAX_COUNT_OPEN_APPLICATION) {
			count = 0;
		}
		save(SETTINGS_COUNT_OPEN_APPLICATION, count);
	}

	public boolean isDownloadedGoldenPack() {
		return load(SETTINGS_DOWNLOADED_GOLDEN_PACK, false);
	}

	public boolean isFistPuzzleCompleted() {
		return load(SETTINGS_COMPLETE_FISET_PUZZLE, false);
	}
	
	public boolean isOpenedRateIt(){
		return mOpenRateIt;
	}

	public boolean isSettingsMusic() {
		return load(SETTINGS_MUSIC, DEFAULT_SETTINGS_MUSIC);
	}

	public boolean isSettingsSound() {
		return load(SETTINGS_SOUND, DEFAULT_SETTINGS_SOUND);
	}

	public boolean isShowDefaultPackages() {
		return load(SETTINGS_SHOW_DEFAULT_PACKAGES,
				DEFAULT_SETTINGS_SHOW_DAFAULT_PACKAGES);
	}

	/**
	 * Rotation and non-rotation help have separate keys and are switched off independently, but
	 * share the default true.
	 */
	public boolean isShowGamePlayHelp(boolean isRotation) {
		return isRotation ? load(SETTINGS_SHOW_GAMEPLAY_HELP_ROTATION, DEFAULT_SETTINGS_SHOW_GAMEPLAY_HELP) 
				: load(SETTINGS_SHOW_GAMEPLAY_HELP, DEFAULT_SETTINGS_SHOW_GAMEPLAY_HELP);
	}

	/**
	 * Never cached or stored; each call builds a new AdBanner instance and asks it.
	 */
	public boolean isShowGoldPack() {
		return AdBanner.newInstance().isShowGoldPackOffer();
	}

	public boolean isShowRateIt() {
		return load(SETTINGS_SHOW_RATE_IT, DEFAULT_SETTINGS_SHOW_RATE_IT);
	}

	// load
	public float load(String key, float defValue) {
		return mPreferences.getFloat(key, defValue);
	}

	public int load(String key, int defValue) {
		return mPreferences.getInt(key, defValue);
	}

	public long load(String key, long defValue) {
		return mPreferences.getLong(key, defValue);
	}

	public String load(String key, String defValue) {
		return mPreferences.getString(key, defValue);
	}

	public boolean load(String key, boolean defValue) {
		return mPreferences.getBoolean(key, defValue);
	}

	// save
	protected void save(String key, float value) {
		mPreferences.edit().putFloat(key, value).apply();
	}

	protected void save(String key, int value) {
		mPreferences.edit().putInt(key, value).apply();
	}

	protected void save(String key, long value) {
		mPreferences.edit().putLong(key, value).apply();
	}

	protected void save(String key, String value) {
		mPreferences.edit().putString(key, value).apply();
	}

	protected void save(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).apply();
	}

	public void setDownloadedGoldenPack(boolean value) {
		save(SETTINGS_DOWNLOADED_GOLDEN_PACK, value);
	}

	public void setGameBackground(String value) {
		save(SETTINGS_GAME_BACKGROUND, value);
	}

	/**
	 * A null price is ignored, so the last stored price, or "4.99$" if none, is still returned.
	 */
	public void setGoldPackPrice(String value) {
		if (value != null) {
			save(SETTINGS_GOLD_PACK_PRICE, value);
		}
	}
	
	public void setOpenedRateIt(boolean value) {
		mOpenRateIt = value;
	}

	/**
	 * Only ever writes true; this class offers no way to mark a pack as packed again.
	 */
	public void setPackIsUnpacked(String packId) {
		save(SETTINGS_PACK_IS_UNPACKED + packId, true);
	}

	public void setSettingsMusic(boolean value) {
		save(SETTINGS_MUSIC, value);
		MusicManager.setEnabledMusic(value);
	}

	public void setSettingsSound(boolean value) {
		save(SETTINGS_SOUND, value);
	}

	public void setShowDefaultPackages(boolean value) {
		save(SETTINGS_SHOW_DEFAULT_PACKAGES, value);
	}

	public void setShowGamePlayHelp(boolean value, boolean isRotation) {
		if (isRotation) {
			save(SETTINGS_SHOW_GAMEPLAY_HELP_ROTATION, value);
		} else {
			save(SETTINGS_SHOW_GAMEPLAY_HELP, value);
		}
	}

	public void setShowRateIt(boolean value) {
		save(SETTINGS_SHOW_RATE_IT, value);
	}
}
