/*
 * Persists the game's preferences and progress flags as one process-wide singleton on top of the
 * inherited load, save, commit, loadFromJson and saveAsJson helpers. Each getter and setter pair
 * shares a fixed string key, and the getter passes the default used when nothing has been stored
 * yet. Collections are stored as JSON through Gson type tokens. Enums are stored by their key,
 * name or id. Counters are raised by reading the stored value and writing it back plus one.
 * Callers get the object only through getInstance, and every key string must stay as written, or
 * values already saved on devices will no longer be found.
 */
package com.rentania.mpuzzle.android.constansts;

import android.content.Context;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.PromoType;
import com.rentania.mpuzzle.android.activities.GdprConsentManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItState;
import com.rentania.mpuzzle.android.game.fragments.packageselector.CollectionSettings;
import com.rentania.utils.AppContext;
import com.rentania.utils.ad.provider.ConsentStatus;
import com.rentania.utils.analytics.SubscribeSource;
import com.google.gson.reflect.TypeToken;

import app.pattern.DifficultyLevel;
import app.puzzle.model.ExtendedActionPuzzleProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Хранение параметров игры
 * 
 */
@Deprecated
public class GameSettings extends Settings2
{
	/**
	 * Set only inside getInstance on the first call, and then reused for the life of the process.
	 */
	private static GameSettings instance;

	/**
	 * Private, so getInstance is the only way to get an instance.
	 */
	private GameSettings(Context context) {
		super(context);
	}
	
	/**
	 * The lock only covers creating the instance, so two threads racing on the first call still
	 * get the same object; the reads and writes that follow are not under this lock.
	 */
	public synchronized static GameSettings getInstance() 
	{
		if (instance == null)
		{
			// Builds on the context held by AppContext, so AppContext must already be set up
			// before the first call.
			instance = new GameSettings(AppContext.getInstance().getAppContext());
		}
		return instance;
	}

	public boolean isMusicEnabled()
	{
		// Defaults to true, so music is on for a user who has never touched the setting.
		return load("settings_music", true);
	}

	public void invertMusicEnabled()
	{
		// Reads the stored flag and writes back its opposite; with nothing stored yet, the default
		// true is read and false is saved.
		setMusicEnabled(!isMusicEnabled());
	}

	public void setMusicEnabled(boolean musicEnabled)
	{
		save("settings_music", musicEnabled);
	}

	public boolean isSoundEnabled()
	{
		return load("settings_sound", true);
	}

	public void invertSoundEnabled()
	{
		setSoundEnabled(!isSoundEnabled());
	}

	public void setSoundEnabled(boolean soundEnabled)
	{
		save("settings_sound", soundEnabled);
	}

	public boolean isVibrationEnabled()
	{
		return load("settings_vibration", true);
	}

	public void setVibrationEnabled(boolean vibrationEnabled)
	{
		save("settings_vibration", vibrationEnabled);
	}

	public int getLastUsedSectorSchemeCode(DifficultyLevel difficult)
	{
		// The key ends in the piece count of the difficulty, so each piece count keeps its own
		// code; for example, a level whose getPieces() gives 100 uses
		// "last_used_sector_scheme_100", and -1 comes back when that level has no saved code.
		return load("last_used_sector_scheme_" + difficult.getPieces(), -1);
	}

	public void setLastUsedSectorSchemeCode(DifficultyLevel difficultLevel, int lastUsedCode)
	{
		save("last_used_sector_scheme_" + difficultLevel.getPieces(), lastUsedCode);
	}

	public Map<String, CollectionSettings> getPackageSelectorFoldersSettings()
	{
		// The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds
		// CollectionSettings values instead of untyped maps; an empty HashMap is the fallback.
		TypeToken<HashMap<String, CollectionSettings>> type = new TypeToken<HashMap<String, CollectionSettings>>() {};
		return loadFromJson("pack_selector_folders_settings", type, new HashMap<>());
	}
	
	public void setPackageSelectorFoldersSettings(Map<String, CollectionSettings> foldersSettings)
	{
		// The whole map is written as one JSON value, so callers change the map returned by the
		// getter and pass all of it back here.
		saveAsJson("pack_selector_folders_settings", foldersSettings);
	}

	public boolean isDialogSectorHelpShowedFor(DifficultyLevel difficultyLevel)
	{
		// Stored per piece count like the sector scheme code, under its own key prefix, and
		// separate from the zoom_button_used flag.
		return load("zoom_dialog_showed_for_" + difficultyLevel.getPieces(), false);
	}

	public void setDialogSectorHelpShowedFor(DifficultyLevel difficultyLevel, boolean showed)
	{
		save("zoom_dialog_showed_for_" + difficultyLevel.getPieces(), showed);
	}

	public boolean isZoomButtonUsed()
	{
		return load("zoom_button_used", false);
	}

	public void setZoomButtonUsed(boolean isUsed)
	{
		save("zoom_button_used", isUsed);
	}

	public String getGameBackground()
	{
		// An empty string means no background has been chosen.
		return load("game_background", "");
	}

	public void setGameBackground(String gameBackground)
	{
		save("game_background", gameBackground);
	}

	public boolean isSubscribeWasPurchased()
	{
		return load("subscribe_was_purchased", false);
	}

	public void setSubscribeWasPurchased(boolean subscribeWasPurchased)
	{
		save("subscribe_was_purchased", subscribeWasPurchased);
	}

	public int getAppStartCounter()
	{
		// Raised by increaseAppStartCounter and read by isFirstSession; 0 until the first
		// increase.
		return load("app_start_counter", 0);
	}

	public void setExtendedPromoCompletedPopupTime(long time)
	{
		save("extended_promo_completed_popup_date", time);
	}

	public long getExtendedPromoCompletedPopupTime()
	{
		return load("extended_promo_completed_popup_date", 0L);
	}


	public void setExtendedPromoPopupCounter(int value)
	{
		save("extended_promo_popup_counter", value);
	}

	public int getExtendedPromoPopupCounter()
	{
		return load("extended_promo_popup_counter", 0);
	}

	public void setExtendedPromoStartedPopupTime(long time)
	{
		save("extended_promo_started_popup_date", time);
	}

	public long getExtendedPromoStartedPopupTime()
	{
		return load("extended_promo_started_popup_date", 0L);
	}

	public void increaseAppStartCounter()
	{
		// Read-then-write: a stored 4 becomes 5, and an unset counter becomes 1.
		save("app_start_counter", getAppStartCounter() + 1);
	}

	public boolean isFirstSession()
	{
		// Counts 0 and 1 as the first session, so the first launch stays the first session whether
		// or not the counter has been raised yet; after a second increase the counter reads 2 and
		// this returns false.
		final int appStartCounter = getAppStartCounter();
		return appStartCounter <= 1;
	}

	public void increaseHighFpsCounter()
	{
		// Both FPS counters start at 0 and only go up here; nothing in this class resets them.
		save("high_fps_counter", getHighFpsCounter() + 1);
	}

	public void increaseLowFpsCounter()
	{
		save("low_fps_counter", getLowFpsCounter() + 1);
	}

	public void setNeedCheckFps(boolean doCheck)
	{
		save("need_check_fps", doCheck);
	}

	public boolean needCheckFps()
	{
		// Off by default, so FPS checks run only after something calls setNeedCheckFps(true).
		return load("need_check_fps", false);
	}

	public int getHighFpsCounter()
	{
		return load("high_fps_counter", 0);
	}

	public int getLowFpsCounter()
	{
		return load("low_fps_counter", 0);
	}

	public int getOfflineGamesCount()
	{
		// Stored under a key with a subscribe prefix even though the accessors talk about offline
		// games.
		return load("subscribe_offline_game", 0);
	}

	public void setOfflineGamesCount(int count)
	{
		save("subscribe_offline_game", count);
	}

	public boolean isCandyEventSolvePuzzleShown()
	{
		return load("is_candy_event_solve_puzzle_shown", false);
	}

	public void saveCandyEventSolvePuzzleShown()
	{
		// Only ever writes true; this class has no way to clear the flag again.
		save("is_candy_event_solve_puzzle_shown", true);
	}

	public boolean isCommunityPuzzlePlayed()
	{
		return load("community_puzzle_is_played", false);
	}

	public void setCommunityPuzzlePlayed(boolean isPlayed)
	{
		save("community_puzzle_is_played", isPlayed);
	}

	public boolean needPuzzleContinue()
	{
		// Works together with the puzzle id below: the flag says whether to continue, and the id
		// says which puzzle.
		return load("need_puzzle_continue", false);
	}

	public void setNeedPuzzleContinue(boolean continuePuzzle)
	{
		save("need_puzzle_continue", continuePuzzle);
	}

	public long getPuzzleIdForContinue()
	{
		// -1 means no puzzle id has been saved.
		return load("puzzle_id_for_continue", -1L);
	}

	public void setPuzzleIdForContinue(long puzzleId)
	{
		save("puzzle_id_for_continue", puzzleId);
	}
	
	public boolean getDailyShowMonthPanel() {
		return load("daily_show_month_panel", false);
	}
	
	/**
	 * Takes no argument and always stores true, so once set, the month panel flag stays on.
	 */
	public void setDailyShowMonthPanel() {
		save("daily_show_month_panel", true);
	}

	public long getDailyLastDay()
	{
		// -1 means no daily day id has been stored yet.
		return load("daily_last_started_day_id", -1L);
	}

	public void setDailyLastDay(long dailyLastDay)
	{
		save("daily_last_started_day_id", dailyLastDay);
	}

	public String getDailyScreenLastOpenDate()
	{
		// An empty string means the daily screen has never been opened, as far as this store
		// knows.
		return load("daily_screen_last_open_date", "");
	}

	public void setDailyScreenLastOpenDate(String date)
	{
		save("daily_screen_last_open_date", date);
	}

	public boolean isVelraNoAgreementShowed()
	{
		return load("share_agreement_showed", false);
	}

	public void saveVelraNoAgreementShowed()
	{
		// A one-way flag under the key share_agreement_showed, set to true and never cleared here.
		save("share_agreement_showed", true);
	}

	public int getLastShowedCandyProgress()
	{
		return load("last_showed_candy_progress", 0);
	}

	public void saveLastShowedCandyProgress(int lastShowedCandyProgress)
	{
		save("last_showed_candy_progress", lastShowedCandyProgress);
	}

	public boolean needShowGamePlayRotationHelp()
	{
		// Defaults to true, so the rotation help shows until something stores false.
		return load("show_gameplay_help_rotation", true);
	}

	public void setNeedShowGamePlayRotationHelp(boolean needShow)
	{
		save("show_gameplay_help_rotation", needShow);
	}

	public boolean getHaveFirstLaunchReward()
	{
		return load("have_first_launch_reward", false);
	}

	public void setHaveFirstLaunchReward(boolean haveFirstLaunchReward)
	{
		save("have_first_launch_reward", haveFirstLaunchReward);
	}

	@Nullable
	public ConsentStatus getGDPRState()
	{
		// Stored as the consent status's internal name; a null default means an unset key gives
		// null instead of any status.
		String gdprState = load("gdpr_state", null);
		// Only a stored name is passed to enumOf, so setGDPRState must keep writing
		// getInternalName for values to read back.
		return (gdprState != null) ? ConsentStatus.Companion.enumOf(gdprState) : null;
	}

	public void setGDPRState(ConsentStatus consentStatus)
	{
		// consentStatus is dereferenced, so null cannot be passed here; the getter's null only
		// means nothing was ever saved.
		save("gdpr_state", consentStatus.getInternalName());
	}

	public boolean wasReceiveInstallReferrer()
	{
		return load("was_receive_install_referrer", false);
	}

	public void setWasReceiveInstallReferrer()
	{
		save("was_receive_install_referrer", true);
	}

	public int getSolvedPuzzlesAmountFromInstall()
	{
		return load("rate_it_solved_puzzles", 0);
	}

	public void setSolvedPuzzlesAmountFromInstall(int solvedPuzzlesAmount)
	{
		save("rate_it_solved_puzzles", solvedPuzzlesAmount);
	}
	
	public void increaseSolvedPuzzlesAmountFromInstall()
	{
		// Read-then-write increment; from an unset key the first call stores 1.
		setSolvedPuzzlesAmountFromInstall(getSolvedPuzzlesAmountFromInstall() + 1);
	}

	public long getRateItShownDate()
	{
		return load("rate_it_shown_date", 0L);
	}

	public void setRateItShownDate(long rateItShownDate)
	{
		save("rate_it_shown_date", rateItShownDate);
	}

	public int getRateItClosedStateTimes()
	{
		return load("rate_it_closed_state_times", 0);
	}

	public void setRateItClosedStateTimes(int rateItClosedStateTimes)
	{
		save("rate_it_closed_state_times", rateItClosedStateTimes);
	}

	public int getRateItShownAppVersion()
	{
		return load("rate_it_shown_app_version", 0);
	}

	public void setRateItShownAppVersion(int rateItShownAppVersion)
	{
		save("rate_it_shown_app_version", rateItShownAppVersion);
	}

	public void setRateItState(RateItState rateItState)
	{
		// Stored as the state's integer id, not its name.
		save("rate_it_state", rateItState.getId());
	}

	@Nullable
	public RateItState getRateItState()
	{
		// With nothing stored, id 0 is passed to getById, and the result may be null.
		int id = load("rate_it_state", 0);
		return RateItState.Companion.getById(id);
	}

	public SubscribeSource getSubscriptionTypeBilling()
	{
		// Stored as the source key; the getter returns null when nothing was saved, or when the
		// setter was given null.
		String subscriptionType = load("subscription_type_billing", null);
		return (subscriptionType != null) ? SubscribeSource.findByKey(subscriptionType) : null;
	}

	public void setSubscriptionTypeBilling(@Nullable SubscribeSource subscribeSource)
	{
		// A null source is saved as null, which the getter then turns back into a null result.
		save("subscription_type_billing", subscribeSource != null ? subscribeSource.getKey() : null);
	}

	public SubscribeSource getSubscriptionTypeServer()
	{
		String subscriptionType = load("subscription_type_server", null);
		return (subscriptionType != null) ? SubscribeSource.findByKey(subscriptionType) : null;
	}

	public void setSubscriptionTypeServer(@Nullable SubscribeSource subscribeSource)
	{
		// Same scheme as the billing type, under a separate key, so the server's and billing's
		// views of the subscription are kept apart.
		save("subscription_type_server", subscribeSource != null ? subscribeSource.getKey() : null);
	}

	public boolean isFirstPuzzleStarted()
	{
		return load("first_puzzle_started", false);
	}

	public void startFirstPuzzle()
	{
		save("first_puzzle_started", true);
	}
	
	public boolean isFirstPuzzleCompleted()
	{
		// This key is spelled differently from the method name; it has to stay exactly as written
		// so flags already saved are still read.
		return load("fist_puzzle_completed", false);
	}

	public void completeFirstPuzzle()
	{
		save("fist_puzzle_completed", true);
	}

	public void setShopWasVisited(boolean visited)
	{
		save("shop_was_visited", visited);
	}

	public boolean shopWasVisited()
	{
		return load("shop_was_visited", false);
	}

	public void setshopNormalCategoryWasViewed(boolean visited)
	{
		save("shop_normal_category_was_viewed", visited);
	}

	public boolean shopNormalCategoryWasViewed()
	{
		return load("shop_normal_category_was_viewed", false);
	}

	public void addViewedVipPatternType(int patternType)
	{
		// Reads the whole list, changes it in memory, and writes it back only when the value was
		// not there yet.
		List<Integer> patternTypes = getViewedVipPatternTypes();
		// Duplicates are skipped and cause no write: with [3] stored, adding 3 changes nothing,
		// and adding 5 saves [3, 5].
		if (!patternTypes.contains(patternType))
		{
			patternTypes.add(patternType);
			saveAsJson("viewed_vip_pattern_types", patternTypes);
		}
	}

	public List<Integer> getViewedVipPatternTypes()
	{
		TypeToken<List<Integer>> type = new TypeToken<List<Integer>>() {};
		// Falls back to an empty ArrayList when the key is unset, which addViewedVipPatternType
		// then adds to.
		return loadFromJson("viewed_vip_pattern_types", type, new ArrayList<>());
	}

	public String getGoldPackPrice()
	{
		// The fallback price string is used until some other price has been saved under this key.
		return load("gold_pack_price", "4.99$");
	}

	@Deprecated
	public long getLastGoldPackPopupDate()
	{
		// Marked deprecated; it keeps its own key, apart from the subscribe popup date below.
		return load("show_gold_pack_date", 0L);
	}

	@Deprecated
	public void setLastGoldPackPopupDate(long lastDate)
	{
		save("show_gold_pack_date", lastDate);
	}

	public long getLastSubscribePopupDate()
	{
		return load("show_subscribe_date", 0L);
	}

	public void setLastSubscribePopupDate(long lastDate)
	{
		save("show_subscribe_date", lastDate);
	}
	public int getSubscribePopupIgnoreCounter()
	{
		return load("subscribe_ignore_counter", 0);
	}

	public void increaseSubscribePopupIgnoreCounter()
	{
		// Read-then-write increment; this class has no setter to reset it.
		save("subscribe_ignore_counter", getSubscribePopupIgnoreCounter() + 1);
	}
	
	public float getBrightnessBackgroundPercent()
	{
		// Both brightness values default to 0.5f and are kept separately: one for the game, one
		// for the preview.
		return load("brightness_background_percent", 0.5f);
	}

	public void setBrightnessBackgroundPercent(float percent)
	{
		save("brightness_background_percent", percent);
	}

	public float getBrightnessBackgroundPreviewPercent()
	{
		return load("brightness_background_preview_percent", 0.5f);
	}

	public void setBrightnessBackgroundPreviewPercent(float percent)
	{
		save("brightness_background_preview_percent", percent);
	}

	public boolean needPackageContinue()
	{
		// Together with getPackageIdForContinue, this marks a package to resume; -1 there means no
		// package id is saved.
		return load("need_package_continue", false);
	}

	public void setNeedPackageContinue(boolean value)
	{
		save("need_package_continue", value);
	}

	public boolean needTutorialPuzzle()
	{
		return load("need_tutorial", false);
	}

	public void setNeedTutorialPuzzle(boolean value)
	{
		save("need_tutorial", value);
	}
	
	public long getPackageIdForContinue()
	{
		return load("package_id_for_continue", -1L);
	}

	public void setPackageIdForContinue(long packageId)
	{
		save("package_id_for_continue", packageId);
	}

	public void setCanResetPushToken(boolean value)
	{
		save("can_reset_push_token", value);
	}

	public boolean canResetPushToken()
	{
		// Defaults to true, unlike most flags here, so resetting the push token is allowed until
		// false is stored.
		return load("can_reset_push_token", true);
	}

	public boolean isAgeGateAllowed()
	{
		return load("age_gate_allowed", false);
	}

	public void setAgeGateAllowed(boolean value)
	{
		save("age_gate_allowed", value);
	}

	public Map<String, String> getFailedDownloads()
	{
		TypeToken<HashMap<String, String>> type = new TypeToken<HashMap<String, String>>() {};
		// The whole map of failed downloads is read and written as one JSON value; an unset key
		// gives an empty map.
		return loadFromJson("failed_download_products", type, new HashMap<String, String>());
	}
	
	public void setFailedDownloads(Map<String, String> failedIds)
	{
		saveAsJson("failed_download_products", failedIds);
	}

	public int getNextPuzzlesProposalOfferIndexLast()
	{
		// -1 means no offer index has been stored yet.
		return load("next_puzzles_proposal_offer_index_last", -1);
	}

	public void setNextPuzzlesProposalOfferIndexLast(int nextPuzzlesProposalOfferIndexLast)
	{
		save("next_puzzles_proposal_offer_index_last", nextPuzzlesProposalOfferIndexLast);
	}

	public int getSubscriptionAutoRenew()
	{
		// -1 is the default, a third value next to whatever codes the setter stores.
		return load("subscription_auto_renew", -1);
	}

	public void setSubscriptionAutoRenew(int subscriptionAutoRenew)
	{
		save("subscription_auto_renew", subscriptionAutoRenew);
	}

	public long getEmailSubscriptionPopupLastShown(long defaultValue)
	{
		// The caller chooses the fallback, so different callers can treat "never shown" in
		// different ways.
		return load("email_subscription_popup_last_shown", defaultValue);
	}

	public void setEmailSubscriptionPopupLastShown(long emailSubscriptionPopupLastShown)
	{
		save("email_subscription_popup_last_shown", emailSubscriptionPopupLastShown);
	}

	public boolean getRandomboxCalriLorLastTimeChoose()
	{
		// Defaults to true.
		return load("randombox_calrilor_last_time_choosed", true);
	}

	public int getRandomboxOpenCount()
	{
		return load("randombox_open_count", 0);
	}

	/**
	 * Private; callers change this count only through incRandomboxOpenCount, one step at a time.
	 */
	private void saveRandomboxOpenCount(int count)
	{
		save("randombox_open_count", count);
	}

	/**
	 * Private; reached only through incRandomboxWatchAdsDaysCount.
	 */
	private void saveRandomboxWatchAdsDaysCount(int count)
	{
		save("randombox_watch_ads_days_count", count);
	}

	public long getRandomboxCalriLorShowTime()
	{
		return load("randombox_calrilor_show_time", 0L);
	}

	public boolean isRandomboxActive()
	{
		return load("is_randombox_active", false);
	}

	public boolean isAccountDeleteInProcess()
	{
		return load("account_delete_in_process", false);
	}

	public void setAccountDeleteInProcess(boolean isDelete)
	{
		save("account_delete_in_process", isDelete);
	}

	public long getRandomboxLastOpenedTime()
	{
		return load("randombox_last_opened_time", 0L);
	}

	public int getRandomboxWatchAdsDaysCount()
	{
		// Starts at 0 and is raised by one per call to incRandomboxWatchAdsDaysCount.
		return load("randombox_watch_ads_days_count", 0);
	}
	
	public long getRandomboxWatchAdsTime()
	{
		return load("randombox_watch_ads_last_time", 0L);
	}

	public long getRandomboxMagiccardOfferShowTime()
	{
		return load("randombox_magiccard_offer_show_time", 0L);
	}

	public void setRandomboxActive(boolean active)
	{
		// These feature flags all default to false, so each feature reads as off until its setter
		// stores true.
		save("is_randombox_active", active);
	}

	public boolean isRandomBoxShown()
	{
		return load("is_random_box_shown", false);
	}

	public void setRandomBoxShown()
	{
		// Takes no argument and only ever writes true.
		save("is_random_box_shown", true);
	}

	public boolean isShopActive()
	{
		return load("is_shop_active", false);
	}

	public boolean isServerSubscribeActive()
	{
		return load("subscribe_is_active", false);
	}

	public void setServerSubscribeActive(boolean active)
	{
		save("subscribe_is_active", active);
	}

	public boolean isBillingSubsribeActive()
	{
		// This key's spelling differs from the method name, and changing either string breaks the
		// pairing between getter and setter.
		return load("billing_subscrive_is_active", false);
	}

	public void setBillingSubscribeActive(boolean active)
	{
		save("billing_subscrive_is_active", active);
	}

	public boolean isCheckpointsActive()
	{
		return load("is_checkpoints_active", false);
	}

	public void setCheckpointsActive(boolean active)
	{
		save("is_checkpoints_active", active);
	}

	public void setShopActive(boolean active)
	{
		save("is_shop_active", active);
	}

	public boolean isMissionsActivated()
	{
		return load("is_missions_activated", false);
	}

	public void setIsMissionsActivated(boolean activated)
	{
		save("is_missions_activated", activated);
	}

	public boolean isGameNotificationsActive()
	{
		return load("is_game_notifications_active", false);
	}

	public void setGameNotificationsActive(boolean active)
	{
		save("is_game_notifications_active", active);
	}

	public boolean isFeedActive()
	{
		return load("is_feed_active", false);
	}

	public void setFeedActive(boolean feedActive)
	{
		save("is_feed_active", feedActive);
	}

	public boolean isUserPhotoActive()
	{
		return load("is_user_photo_active", false);
	}

	public void setUserPhotoActive(boolean userPhotoActive)
	{
		save("is_user_photo_active", userPhotoActive);
	}

	public boolean isCompletedPacksTutorialShown()
	{
		return load("is_completed_packs_tutorial_shown", false);
	}

	public void setCompletedPacksTutorialShown(boolean shown)
	{
		save("is_completed_packs_tutorial_shown", shown);
	}

	public boolean needCompletedPacksTutorial()
	{
		return load("need_completed_packs_tutorial", false);
	}

	public void setNeedCompletedPacksTutorial(boolean need)
	{
		save("need_completed_packs_tutorial", need);
	}

	public void setAppStartInRowDays(int days)
	{
		save("app_start_in_row_days", days);
	}

	public void increaseAppStartInRowDays()
	{
		// Read-then-write increment on the streak; setAppStartInRowDays is how it gets set back to
		// a lower value.
		setAppStartInRowDays(getAppStartInRowDays() + 1);
	}

	public long getLastAppStartDay()
	{
		// 0 means no start day has been saved; the day id is stored exactly as given.
		return load("last_app_start_day", 0L);
	}

	public void setLastAppStartDay(long dayId)
	{
		save("last_app_start_day", dayId);
	}

	public int getAppStartInRowDays()
	{
		return load("app_start_in_row_days", 0);
	}

	public void incRandomboxOpenCount()
	{
		// Goes through the private saver, so the count moves up by exactly one per call.
		saveRandomboxOpenCount(getRandomboxOpenCount() + 1);
	}

	public void incRandomboxWatchAdsDaysCount()
	{
		saveRandomboxWatchAdsDaysCount(getRandomboxWatchAdsDaysCount() + 1);
	}

	public void setRandomboxWatchAdsTime(long time)
	{
		save("randombox_watch_ads_last_time", time);
	}

	public void setRandomboxCalriLorShowTime(long time)
	{
		save("randombox_calrilor_show_time", time);
	}

	public void setRandomboxLastOpenedTime(long time)
	{
		save("randombox_last_opened_time", time);
	}

	public void setRandomboxMagiccardOfferShowTime(long time)
	{
		save("randombox_magiccard_offer_show_time", time);
	}

	public void setRandomboxCalriLorLastTimeChoose(boolean isPositive)
	{
		save("randombox_calrilor_last_time_choosed", isPositive);
	}

	public void setIdfaSended()
	{
		// Only ever writes true.
		save("idfa_sended", true);
	}

	public boolean isIdfaSended()
	{
		return load("idfa_sended", false);
	}

	public String getLastAutoDownloadedMonthProduct()
	{
		// An empty string means no month product has been auto-downloaded yet.
		return load("last_auto_downloaded_month_product", "");
	}

	public void setLastAutoDownloadedMonthProduct(String productId)
	{
		save("last_auto_downloaded_month_product", productId);
	}

	public boolean getNeedAutoDownloadedMonthProductInfo()
	{
		return load("need_auto_downloaded_month_product_info", false);
	}

	public void setNeedAutoDownloadedMonthProductInfo(boolean needProductInfo)
	{
		save("need_auto_downloaded_month_product_info", needProductInfo);
	}

	public void performRefundList()
	{
		// Order matters: the pending list is copied into the performed list before the pending
		// list is emptied, because emptying it first would save an empty performed list; the
		// performed list is replaced, not added to, so pending ["a","b"] and performed ["c"] end
		// up as performed ["a","b"] and pending [].
		setRefundPerformedList(getRefundList());
		setRefundList(new ArrayList<>());
	}

	public List<String> getRefundList()
	{
		TypeToken<ArrayList<String>> type = new TypeToken<ArrayList<String>>() {};
		// An unset key gives an empty list, so performRefundList on a fresh install saves two
		// empty lists.
		return loadFromJson("refund_prefs", type, new ArrayList<>());
	}

	public void setRefundList(List<String> packageId)
	{
		saveAsJson("refund_prefs", packageId);
	}

	public List<String> getRefundPerformedList()
	{
		TypeToken<ArrayList<String>> type = new TypeToken<ArrayList<String>>() {};
		return loadFromJson("refund_performed_prefs", type, new ArrayList<>());
	}

	public void setRefundPerformedList(List<String> packageId)
	{
		saveAsJson("refund_performed_prefs", packageId);
	}

	public long getServerSubscribeTime()
	{
		// 0 means no server subscribe time has been saved.
		return load("subscribe_time", 0L);
	}

	public void setServerSubscribeTime(long lastTime)
	{
		save("subscribe_time", lastTime);
	}

	public String getSubscribeReceipts()
	{
		// The receipts are kept as one string; an empty string means none are saved.
		return load("subscribe_receipts", "");
	}

	public void setSubscribeReceipts(String receipts)
	{
		save("subscribe_receipts", receipts);
	}

	public long getBraneDorStartTime()
	{
		// The BraneDor accessors share a key prefix with the conversion offer counter below, but
		// each uses its own key.
		return load("conversion_offer_start_time", 0L);
	}

	public void setBraneDorStartTime(long offerStartDate)
	{
		save("conversion_offer_start_time", offerStartDate);
	}

	public String getDeviceId()
	{
		return load("device_id", "");
	}

	public void setDeviceId(String deviceId)
	{
		save("device_id", deviceId);
	}

	public Map<String, String> getDeviceUidMap()
	{
		TypeToken<HashMap<String, String>> type = new TypeToken<HashMap<String, String>>() {};
		// Read and written as one JSON map; an unset key gives an empty map.
		return loadFromJson("uid_map", type, new HashMap<String, String>());
	}

	public void setDeviceUidMap(Map<String, String> uidMap)
	{
		saveAsJson("uid_map", uidMap);
	}

	public int getBraneDorSolvedPuzzles()
	{
		return load("conversion_offer_solved_puzzles", 0);
	}

	public void setBraneDorSolvedPuzzles(int braneDorSolvedPuzzles)
	{
		save("conversion_offer_solved_puzzles", braneDorSolvedPuzzles);
	}

	public void increaseBraneDorSolvedPuzzles()
	{
		// Read-then-write increment of the solved puzzle count, starting from 0.
		setBraneDorSolvedPuzzles(getBraneDorSolvedPuzzles() + 1);
	}

	public int getConversionShownOffersCount()
	{
		return load("conversion_shown_offers_count", 0);
	}

	public void setConversionShownOffersCount(int offersCount)
	{
		save("conversion_shown_offers_count", offersCount);
	}

	public void increaseConversionShownOffersCount()
	{
		// Same read-then-write increment, applied to the shown offers count.
		setConversionShownOffersCount(getConversionShownOffersCount() + 1);
	}

	public long getLastSentRetentionDay()
	{
		// 0 means no retention day has been sent yet.
		return load("last_sent_retention_day", 0L);
	}

	public void setLastSentRetentionDay(long retentionTime)
	{
		save("last_sent_retention_day", retentionTime);
	}

	public long getUnknownHostErrorTime()
	{
		return load("show_unknown_host_error_date", 0L);
	}

	public void setUnknownHostErrorTime(long time)
	{
		save("show_unknown_host_error_date", time);
	}

	@Nullable
	public String getSkinLastModified()
	{
		// A null default, so callers can tell "never saved" apart from any stored value.
		return load("skin_last_modified", null);
	}

	public void setSkinLastModified(String lastModified)
	{
		save("skin_last_modified", lastModified);
	}

	public long getSkinVersion()
	{
		// -1 means no skin version is stored; incSkinVersion from that state stores 0.
		return load("skin_version", -1L);
	}

	public void setSkinVersion(long skinVersion)
	{
		save("skin_version", skinVersion);
	}

	public void incSkinVersion()
	{
		setSkinVersion(getSkinVersion() + 1);
	}

	public long getMaintenanceScheduledPopupShowedTime()
	{
		// 0 means the maintenance popup time has never been saved.
		return load("maintenance_scheduled_popup_showed_time", 0L);
	}

	public void setMaintenanceScheduledPopupShowedTime(long time)
	{
		save("maintenance_scheduled_popup_showed_time", time);
	}

	public boolean isAdBlockActive()
	{
		return load("is_ad_block_active", false);
	}

	public void setAdBlockActiveSync(boolean active) throws SettingsCommitException
	{
		// The only setter here that goes through commit instead of save; it declares
		// SettingsCommitException and passes it to the caller, so the caller has to handle a
		// failed write.
		commit("is_ad_block_active", active);
	}

	public Map<String, ExtendedActionPuzzleProgress> getPartnerActionsProgress()
	{
		final TypeToken<HashMap<String, ExtendedActionPuzzleProgress>> type = new TypeToken<HashMap<String, ExtendedActionPuzzleProgress>>() {};
		// Reads the newer progress objects under the same key as getOldPartnerActionsProgress;
		// which reader fits depends on the format last written.
		return loadFromJson("partner_promo_puzzle_progress", type, new HashMap<>());
	}

	/**
	 * Reads the partner promo progress in its older format (plain integers),
	 * stored under the same key as {@link #getPartnerActionsProgress()}.
	 */
	public Map<String, Integer> getOldPartnerActionsProgress()
	{
		final TypeToken<HashMap<String, Integer>> type = new TypeToken<HashMap<String, Integer>>() {};
		return loadFromJson("partner_promo_puzzle_progress", type, new HashMap<>());
	}

	public void savePartnerActionsProgress(Map<String, ExtendedActionPuzzleProgress> progress)
	{
		// Writes the ExtendedActionPuzzleProgress form, replacing whatever format was stored under
		// the shared key.
		saveAsJson("partner_promo_puzzle_progress", progress);
	}

	public boolean hasGoogleUMPConsent()
	{
		// The consent manager's companion is read but its value is not used
		GdprConsentManager.Companion companion = GdprConsentManager.Companion;
		// Defaults to true, so consent counts as given until false is stored.
		return load("google_ump_consent", true);
	}

	public void saveHasGoogleUMPConsent(boolean hasGoogleUMPConsent)
	{
		save("google_ump_consent", hasGoogleUMPConsent);
	}

	public boolean isEEAUser()
	{
		// Defaults to false until something saves the region result.
		return load("is_eea_user", false);
	}

	public void setIsEEAUser(boolean isEEAUser)
	{
		save("is_eea_user", isEEAUser);
	}

	public boolean isVelraNoFacebookAfterImagePost()
	{
		return load("feed_share_facebook_after_image_post", false);
	}

	public void setVelraNoFacebookAfterImagePost(boolean enabled)
	{
		save("feed_share_facebook_after_image_post", enabled);
	}

	@Nullable
	public PromoType getPuzzleStartSourceForContinue()
	{
		// Returns null only when the key was never written; a stored string, even an empty one,
		// goes through fromText.
		String startSource = load("puzzle_start_source_for_continue", null);
		return (startSource != null) ? PromoType.Companion.fromText(startSource) : null;
	}

	public void setPuzzleStartSourceForContinue(@Nullable PromoType promoType)
	{
		// A null promo type is saved as an empty string, not null, so the getter then passes "" to
		// fromText instead of returning null directly.
		save("puzzle_start_source_for_continue", promoType != null ? promoType.getText() : "");
	}
}
