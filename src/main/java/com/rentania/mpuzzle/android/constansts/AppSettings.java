/*
 * Exposes the app's stored settings as typed getters and setters over the load and save methods
 * inherited from Settings, each pair tied to one key string held in a constant. The key strings
 * are what gets stored, so renaming one strands any value saved under the old name. One instance
 * is created lazily from the application context held by ResUtils. Some methods do more than one
 * step: counters read, add one and save; the invert methods read and save the opposite;
 * performRefundList moves one stored list into another.
 */
package com.rentania.mpuzzle.android.constansts;

import android.content.Context;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.sound.MusicManager;
import com.rentania.utils.Christmas;
import com.rentania.utils.ResUtils;

import java.util.ArrayList;

/**
 * SharedPreferences implementation 
 * 
 *
 */
public class AppSettings extends Settings 
{
    
    /**
     * Public so code outside this class can use the same stored key; its string value must stay
     * unchanged to keep data saved under it.
     */
    public static final String PUZZLE_PREF_PHOTO_DIR_CREATED = "is_photo_dir_created" ;
    
    public static final String LAST_PHOTO_MODE = "last_photo_mode";
    public static final String LAST_PACKAGE_INDEX = "last_viewed_package_index";
    public static final String LAST_PUZZLE_INDEX = "last_viewed_puzzle_index";
    public static final String LAST_PACKAGE_ID = "last_viewed_package_id";
    public static final String LAST_USER_PACKAGE_INDEX = "last_viewed_user_package_index";
    public static final String LAST_USER_PACKAGE_ID = "last_viewed_user_package_id";
	
	public static final String COMMUNITY_PUZZLE_IS_PLAYED = "community_puzzle_is_played";	
	
	/**
	 * Keys for the three toggles read by isSoundEnabled, isSnowEnabled and isMusicEnabled.
	 */
	private static final String SETTINGS_SOUND = "settings_sound";		      
	private static final String SETTINGS_SNOW = "settings_snow";		 
	private static final String SETTINGS_MUSIC = "settings_music";
	
	private static final String SETTINGS_IDFA_SENDED = "idfa_sended";
	private static final String SETTINGS_NEEED_CHECK_FPS = "need_check_fps";
	private static final String SETTINGS_IS_NORMAL_FPS = "is_normal_fps";
	private static final String SETTINGS_SHOW_RATE_IT = "show_rate_it";
	/**
	 * Holds a long time value written by setShowRateDate and read by getShowRateDate, which passes
	 * 0 as the default.
	 */
	private static final String SETTINGS_SHOW_RATE_DATE = "show_rate_date";
	private static final String SETTINGS_SHOW_DAILY_TAB_DATE = "show_daily_tab_date";
	private static final String SETTINGS_SHOW_SOCIAL_TAB_DATE = "show_social_tab_date";
	private static final String SETTINGS_SHOW_SOCIAL_TAB_ANIMATION_TODAY_COUNTER = "show_social_tab_counter";
	private static final String SETTINGS_SHOW_SUBSCRIBE_DATE = "show_subscribe_date";
	private static final String SETTINGS_SHOW_GOLD_PACK_DATE = "show_gold_pack_date";
	private static final String SETTINGS_SHOW_DAILY_DATE = "show_daily_date";
	private static final String SETTINGS_GOLD_PACK_PRICE = "gold_pack_price";
	private static final String SETTINGS_SHOW_GAMEPLAY_HELP = "show_gameplay_help";
	/**
	 * Kept apart from SETTINGS_SHOW_GAMEPLAY_HELP so the help flag is stored separately for
	 * rotation and non-rotation play.
	 */
	private static final String SETTINGS_SHOW_GAMEPLAY_HELP_ROTATION = "show_gameplay_help_rotation";
	
	/**
	 * Written here only by setDailyBonusLastShowTime; this class has no matching getter.
	 */
	public static final String DAILY_BONUS_LAST_SHOW_TIME = "daily_bonus_show_time";
	
	public static final String DAILY_TUTORIAL_SEEN = "daily_tutorial_seen";
	public static final String NEED_SHOW_DAILY_TUTORIAL = "need_show_daily_tutorial";
	
	private static final String WATERFALL_AB_ADS_WAS_DOWNLOADED = "waterfall_ab_ads_was_downloaded";
	
	private static final String SETTINGS_GAME_BACKGROUND = "game_background";
	private static final String SETTINGS_DOWNLOADED_GOLDEN_PACK = "downloaded_golden_pack";
	private static final String SETTINGS_SHOW_UNKNOWN_HOST_ERROR_DATE = "show_unknown_host_error_date";
	
	private static final String SETTINGS_START_FIRST_PUZZLE = "first_puzzle_started";
	/**
	 * The stored string must stay exactly as written, or the completion flag already saved on
	 * devices is no longer found.
	 */
	private static final String SETTINGS_COMPLETE_FIRST_PUZZLE = "fist_puzzle_completed";
	
	private static final String ZOOM_BUTTON_USED = "zoom_button_used";	
	
	/**
	 * Prefix keys: a DifficultyLevel's piece count is appended, giving one stored value per piece
	 * count.
	 */
	private static final String DIALOG_SECTOR_HELP_SHOWED_FOR_ = "zoom_dialog_showed_for_";
	private static final String LAST_USED_SECTOR_SCHEME_ = "last_used_sector_scheme_";				
	
	/**
	 * Passed as the default by getGoldPackPrice; it is display text including the currency sign,
	 * not a number.
	 */
	private static final String DEFAULT_GOLD_PACK_PRICE = "4.99$";
	
	private static final String APP_START_COUNTER = "app_start_counter";
	private static final String OFFER_WALL_IGNORE_COUNTER = "offer_wall_ignore_counter";
	private static final String SUBSCRIBE_IGNORE_COUNTER = "subscribe_ignore_counter";
	                  
	/**
	 * Sound, the rate-it prompt, gameplay help and music all default to on.
	 */
	private static final boolean DEFAULT_SETTINGS_SOUND = true;
	private static final boolean DEFAULT_SETTINGS_SHOW_RATE_IT = true;	
	private static final boolean DEFAULT_SETTINGS_SHOW_GAMEPLAY_HELP = true;	
	/**
	 * Fixed once when the class loads, from Christmas.isEnabled() at that moment; a later change
	 * in that result during the same process does not change this default.
	 */
	private static final boolean DEFAULT_SETTINGS_SNOW = Christmas.isEnabled();
    
	private static final boolean DEFAULT_SETTINGS_MUSIC = true;
	
	/**
	 * The started day and its state are written together by setDailyLastDay, the available day
	 * separately; getDailyLastDay reads all three.
	 */
	private static final String DAILY_LAST_STARTED_DAY_ID = "daily_last_started_day_id";
	private static final String DAILY_LAST_STARTED_DAY_STATE = "daily_last_started_day_state";
	private static final String DAILY_LAST_AVAILABLE_DAY_ID = "daily_last_available_day_id";
	private static final String DAILY_SHOW_MONTH_PANEL = "daily_show_month_panel";
	
	/**
	 * Active and was-purchased are separate flags: setSubscribeActive can turn active off, while
	 * SUBSCRIBE_WAS_PURCHASED is only ever set to true in this class.
	 */
	private static final String SUBSCRIBE_IS_ACTIVE = "subscribe_is_active";
	private static final String SUBSCRIBE_WAS_PURCHASED = "subscribe_was_purchased";
	private static final String SUBSCRIBE_OFFLINE_GAMES = "subscribe_offline_game";
	private static final String SUBSCRIBE_RECEIPTS = "subscribe_receipts";
	private static final String SUBSCRIBE_TIME = "subscribe_time";
	
	public static final String SKIN = "skin";
	public static final String SKIN_LAST_MODIFIED = "skin_last_modified";
	
	public static final String POPUPS_PREMIUM_OFFER_TIME = "premium_offer_time";
	
	public static final String EXTENDED_PROMO_ACTION = "extended_promo_action";
	public static final String EXTENDED_PROMO_ACTION_START_DATE = "extended_promo_start_date";
	
	public static final String EXTENDED_PROMO_STARTED_POPUP_COUNTER = "extended_promo_started_popup_counter";
	public static final String EXTENDED_PROMO_FINISHED_POPUP_COUNTER = "extended_promo_finished_popup_counter";
	
	public static final String EXTRA_PICTURES_EXISTS_WAS_CHECKED = "extra_pictures_exist_checked";
	
	/**
	 * Two stored string lists; performRefundList moves the contents of REFUND_LIST into
	 * REFUND_PERFORMED_LIST.
	 */
	private static final String REFUND_PERFORMED_LIST = "refund_performed_prefs";
	private static final String REFUND_LIST = "refund_prefs";
    
    /**
     * Single shared instance, created on the first getInstance call and reused afterwards.
     */
    private static AppSettings mInstance = null; 
    
    // singleton
    public static AppSettings getInstance() {
        if (mInstance == null) {
            // Needs ResUtils to already hold the application context, since the constructor hands
            // it to Settings.
            mInstance = new AppSettings(ResUtils.getInstance().getAppContext());
        }
        return mInstance;
    }

    private AppSettings(Context context) {
        super(context);
    }

    public boolean isWaterfallAdsABTestWasReceived() {
		// Once waterfallABTestWasReceived has run, this stays true; nothing in this class sets it
		// back to false.
		return load(WATERFALL_AB_ADS_WAS_DOWNLOADED, false);
	}

	public void waterfallABTestWasReceived() {
		save(WATERFALL_AB_ADS_WAS_DOWNLOADED, true);
	}

	// sound
    public boolean isSoundEnabled() {
        return load(SETTINGS_SOUND, DEFAULT_SETTINGS_SOUND);
    }

    public void invertSoundEnabled() {
        // Reads the current value and saves its opposite, so two calls in a row restore the
        // original setting.
        save(SETTINGS_SOUND, !isSoundEnabled());
    } 
    
    // snow
    public boolean isSnowEnabled() {
        return load(SETTINGS_SNOW, DEFAULT_SETTINGS_SNOW);
    }

    public void invertSnowEnabled() {
        // Same read-then-save as invertSoundEnabled, starting from DEFAULT_SETTINGS_SNOW.
        save(SETTINGS_SNOW, !isSnowEnabled());
    }
    
    public boolean isMusicEnabled()
    {
    	return load(SETTINGS_MUSIC, DEFAULT_SETTINGS_MUSIC);
    }
    
    public void invertMusicEnabled()
    {
    	// Computes the new value once, so the same value is both saved and passed to MusicManager,
    	// keeping playback and the stored setting in step.
    	boolean isMusic = !isMusicEnabled();
    	save(SETTINGS_MUSIC,isMusic);
    	MusicManager.setEnabledMusic(isMusic);
    }        
  
	public boolean isIdfaSended() 
	{
		return load(SETTINGS_IDFA_SENDED, false);
	}

	public void setIdfaSended()
	{
		// One-way flag: set to true here, with no method in this class to clear it.
		save(SETTINGS_IDFA_SENDED, true);
	}
	
	public boolean needCheckFps()
	{
		return load(SETTINGS_NEEED_CHECK_FPS, false);
	}
	
	public void setNeedCheckFps(boolean needCheckFps)
	{
		save(SETTINGS_NEEED_CHECK_FPS, needCheckFps);
	}
	
	public boolean isNormalFps()
	{
		// Defaults to true, unlike needCheckFps, which defaults to false.
		return load(SETTINGS_IS_NORMAL_FPS, true);
	}
	
	public void setIsNormalFps(boolean isNormal)
	{
		save(SETTINGS_IS_NORMAL_FPS, isNormal);
	}

	public boolean isShowRateIt()
	{
		return load(SETTINGS_SHOW_RATE_IT, DEFAULT_SETTINGS_SHOW_RATE_IT);
	}
	
	public void setShowRateIt(boolean show)
	{
		save(SETTINGS_SHOW_RATE_IT, show);
	}

	public long getShowRateDate()
	{
		return load(SETTINGS_SHOW_RATE_DATE, 0L);
	}
	
	public void setShowDailyTab(long date)
	{
		save(SETTINGS_SHOW_DAILY_TAB_DATE, date);
	}
	
	public long getShowDailyTab()
	{
		return load(SETTINGS_SHOW_DAILY_TAB_DATE ,0L);
	}
	
	public void setShowRateDate(long time)
	{
		save(SETTINGS_SHOW_RATE_DATE, time);
	}
	
	public long getLastSocialAnimationTimeDate()
	{
		return load(SETTINGS_SHOW_SOCIAL_TAB_DATE, 0L);
	}
	
	public void setSocialAnimationTimeDate(long time)
	{
		save(SETTINGS_SHOW_SOCIAL_TAB_DATE, time);
	}
	
	public int getLastSocialAnimationShowTodayCounter()
	{
		// This class never resets the counter itself; callers write each new value with
		// setSocialAnimationShowTodayCounter.
		return load(SETTINGS_SHOW_SOCIAL_TAB_ANIMATION_TODAY_COUNTER, 0);
	}
	
	public void setSocialAnimationShowTodayCounter(int counter)
	{
		save(SETTINGS_SHOW_SOCIAL_TAB_ANIMATION_TODAY_COUNTER, counter);
	}

	/**
	 * The gold-pack, subscribe and daily popup dates each use their own key and pass 0 as the
	 * default.
	 */
	public long getLastGoldPackPopupDate()
	{
		return load(SETTINGS_SHOW_GOLD_PACK_DATE, 0L);
	}
	
	public void setLastGoldPackPopupDate(long date)
	{
		save(SETTINGS_SHOW_GOLD_PACK_DATE, date);
	}
	
	public long getLastSubscribePopupDate()
	{
		return load(SETTINGS_SHOW_SUBSCRIBE_DATE, 0L);
	}
	
	public void setLastSubscribePopupDate(long date)
	{
		save(SETTINGS_SHOW_SUBSCRIBE_DATE, date);
	}	
	
	public long getLastDailyPopupDate()
	{
		return load(SETTINGS_SHOW_DAILY_DATE, 0L);
	}
	
	public void setLastDailyPopupDate(long date)
	{
		save(SETTINGS_SHOW_DAILY_DATE, date);
	}	
	
	public String getGoldPackPrice()
	{
		return load(SETTINGS_GOLD_PACK_PRICE, DEFAULT_GOLD_PACK_PRICE);
	}
	
	public boolean isShowGamePlayHelp(boolean isRotate)
	{
		// Chooses the key by mode: true reads the rotation flag, false the normal one; both pass
		// the same default, true.
		if (isRotate)
		{
			return load(SETTINGS_SHOW_GAMEPLAY_HELP_ROTATION, DEFAULT_SETTINGS_SHOW_GAMEPLAY_HELP);	
		}
		return load(SETTINGS_SHOW_GAMEPLAY_HELP, DEFAULT_SETTINGS_SHOW_GAMEPLAY_HELP);		
	}
	
	public void setShowGamePlayHelp(boolean isShow, boolean isRotate)
	{
		// Writes to the same key that isShowGamePlayHelp reads for the same isRotate value, so a
		// setter and a getter call must use matching modes to refer to one flag.
		if (isRotate)
		{
			save(SETTINGS_SHOW_GAMEPLAY_HELP_ROTATION, isShow);
		}
		else
		{
			save(SETTINGS_SHOW_GAMEPLAY_HELP, isShow);
		}
	}
	
	
	public String getGameBackground()
	{
		// The default passed is an empty string rather than null.
		return load(SETTINGS_GAME_BACKGROUND, "");
	}
	
	public void setGameBackground(String background)
	{
		save(SETTINGS_GAME_BACKGROUND, background);
	}
	public  boolean isDownloadedGoldenPack()
	{
		return load(SETTINGS_DOWNLOADED_GOLDEN_PACK, false);
	}
	public void setDownloadedGoldenPack(boolean isDownladed)
	{
		save(SETTINGS_DOWNLOADED_GOLDEN_PACK, isDownladed);
	}
	
	/**
	 * Started and completed are stored under separate keys, and this class only ever sets each to
	 * true.
	 */
	public boolean isFirstPuzzleStarted()
	{
		return load(SETTINGS_START_FIRST_PUZZLE, false);
	}
	
	public void startFirstPuzzle()
	{
		save(SETTINGS_START_FIRST_PUZZLE, true);
	}
	public boolean isFirstPuzzleCompleted()
	{
		return load(SETTINGS_COMPLETE_FIRST_PUZZLE, false);
	}
	
	public void completeFirstPuzzle()
	{
		save(SETTINGS_COMPLETE_FIRST_PUZZLE, true);
	}	
	
	public long getUnknownHostErrorTime()
	{
		// 0l is a long zero literal, so the long overload of load is chosen.
		return load(SETTINGS_SHOW_UNKNOWN_HOST_ERROR_DATE, 0l);
	}	
	
	public void setUnknownHostErrorTime(long showTime)
	{
		save(SETTINGS_SHOW_UNKNOWN_HOST_ERROR_DATE, showTime);
	}
	
	public void setDailyBonusLastShowTime(long showTime)
	{
		save(DAILY_BONUS_LAST_SHOW_TIME, showTime);
	}
	
	public boolean isZoomButtonUsed() 
	{
		return load(ZOOM_BUTTON_USED, false);
	}
	
	public void setZoomButtonUsed(boolean used) 
	{
		save(ZOOM_BUTTON_USED, used);
	}
	
	public boolean isDialogSectorHelpShowedFor(DifficultyLevel level)
	{
		// Key is the prefix plus the piece count, so a level whose getPieces() returns 100 uses
		// "zoom_dialog_showed_for_100"; levels with equal piece counts share one flag.
		return load(DIALOG_SECTOR_HELP_SHOWED_FOR_ + level.getPieces(), false);
	}
	
	public void setDialogSectorHelpShowedFor(DifficultyLevel level, boolean showed)
	{
		save(DIALOG_SECTOR_HELP_SHOWED_FOR_ + level.getPieces(), showed);
	}
	
	public int getLastUsedSectorSchemeCode(DifficultyLevel level)
	{
		// Uses the same per-piece-count key scheme as the sector help flag, with -1 as the
		// default.
		return load(LAST_USED_SECTOR_SCHEME_ + level.getPieces(), -1);
	}
	
	public void setLastUsedSectorSchemeCode(DifficultyLevel level, int code)
	{
		save(LAST_USED_SECTOR_SCHEME_ + level.getPieces(), code);
	}

    /**
     * set daily show month panel
     */
	public void setDailyShowMonthPanel()
	{
		save(DAILY_SHOW_MONTH_PANEL, true);		
	}
	
	/**
	 * get show month panel
	 * @return show month panel
	 */
	public boolean getDailyShowMonthPanel()
	{
		return load(DAILY_SHOW_MONTH_PANEL, false);
	}
	
    /**
     * set last daily day and daily day state
     * @param dayId last daily day 
     * @param state last daily state
     */
	public void setDailyLastDay(long dayId, long state)
	{
		// Two separate writes: the day is saved first, then its state, not as one unit.
		save(DAILY_LAST_STARTED_DAY_ID, dayId);
		save(DAILY_LAST_STARTED_DAY_STATE, state);
	}
	
    /**
     * daily last available daily
     * @param dayId last available daily 
     */
	public void setDailyAvailableDay(long dayId)
	{
		save(DAILY_LAST_AVAILABLE_DAY_ID, dayId);
	}
	
	/**
	 * get last opened daily day with status and last saved available daily day
	 * @return array{LastId, LastStatus, LastAvailableDay}
	 */
	public long[] getDailyLastDay()
	{
		// Each of the three reads passes -1 as its default.
		long lastDay = load(DAILY_LAST_STARTED_DAY_ID, -1L);
		long lastStatus = load(DAILY_LAST_STARTED_DAY_STATE, -1L);
		long lastAvailable = load(DAILY_LAST_AVAILABLE_DAY_ID, -1L);
		return new long[] {lastDay, lastStatus, lastAvailable};
	}
	
	public void increaseOfferWallIgnoreCounter()
	{
		// Read, add one, save: a stored 3 becomes 4.
		save(OFFER_WALL_IGNORE_COUNTER, getOfferWallIgnoreCounter() + 1);
	}
	
	public void increaseSubscribePopupIgnoreCounter()
	{
		save(SUBSCRIBE_IGNORE_COUNTER, getSubscribePopupIgnoreCounter() + 1);
	}
	
	public int getSubscribePopupIgnoreCounter()
	{
		return load(SUBSCRIBE_IGNORE_COUNTER, 0);
	}
	
	public void setRefundList(ArrayList<String> purchases)
	{
		// Uses the ArrayList overload of save from Settings for REFUND_LIST.
		save(REFUND_LIST, purchases);
	}
	
	public void setRefundPerformedList(ArrayList<String> purchases)
	{
		save(REFUND_PERFORMED_LIST, purchases);
	}
	
	private ArrayList<String> getRefundPerformedList()
	{
		// The single-argument load takes no default value, unlike the other getters here.
		return load(REFUND_PERFORMED_LIST);
	}
	
	public ArrayList<String> getRefundList()
	{
		return load(REFUND_LIST);
	}
	
	public void performRefundList()
	{
		// Order matters: the pending list is copied into the performed list first, then replaced
		// by an empty list; swapping these two lines would store an empty performed list. Each
		// call overwrites the performed list rather than adding to it.
		setRefundPerformedList(getRefundList());
		setRefundList(new ArrayList<String>());
	}
	
	public boolean isRefundPerformed(String sku)
	{
		// Exact string match on the SKU via List.contains, so only SKUs moved by the latest
		// performRefundList are found.
		return getRefundPerformedList().contains(sku);
	}
	
	public void resetOfferWallIgnoreCounter()
	{
		// Sets the counter back to 0; increaseOfferWallIgnoreCounter then counts up from there.
		save(OFFER_WALL_IGNORE_COUNTER, 0);
	}
	
	public int getOfferWallIgnoreCounter()
	{
		return load(OFFER_WALL_IGNORE_COUNTER, 0);
	}
	
	public void increaseAppStartCounter()
	{
		// Same read-add-save as the ignore counters: a stored 0 becomes 1.
		save(APP_START_COUNTER, getAppStartCounter() + 1);
	}
	
	public int getAppStartCounter()
	{
		return load(APP_START_COUNTER, 0);
	}
	
	public boolean isSubscribeActive()
	{
		return load(SUBSCRIBE_IS_ACTIVE, false);
	}
	
	public boolean isSubscribeWasPurchased() 
	{
		return load(SUBSCRIBE_WAS_PURCHASED, false);
	}
	
	public void setSubscribePurchased()
	{
		save(SUBSCRIBE_WAS_PURCHASED, true);		
	}
	
	public long getSubscribeTime()
	{
		return load(SUBSCRIBE_TIME, 0l);
	}
	
	public void setSubscribeActive(boolean isActive)
	{
		save(SUBSCRIBE_IS_ACTIVE, isActive);
	}
	
	public void setSubscribeTime(long time)
	{
		save(SUBSCRIBE_TIME, time);
	}
	
	public int getOfflineGamesCount()
	{
		// Int count under SUBSCRIBE_OFFLINE_GAMES, with 0 as the default.
		return load(SUBSCRIBE_OFFLINE_GAMES, 0);
	}
	
	public void setOfflineGamesCount(int count)
	{
		save(SUBSCRIBE_OFFLINE_GAMES, count);
	}	
	
	public String getSubscribeReceipts()
	{
		// All receipts are held as one String with "" as the default; any joining or splitting is
		// left to callers.
		return load(SUBSCRIBE_RECEIPTS, "");
	}
	
	public void setSubscribeReceipts(String receipts)
	{
		save(SUBSCRIBE_RECEIPTS, receipts);
	}
	
	
}
