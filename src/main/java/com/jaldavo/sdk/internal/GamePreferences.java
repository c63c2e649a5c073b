/*
 * Keeps the game's saved settings and flags in one lazily created instance over PreferenceStore,
 * with a typed getter and setter for each stored key. Most keys are string constants, and a few
 * are built per difficulty level by appending the level's key. Lists and maps go through getObject
 * and putObject with a Gson TypeToken, so their generic element types survive being read back.
 * Enum-like values are stored as their string or int form and turned back into objects through
 * their fromValue or fromText lookups. Counters are raised by reading the current value and
 * writing it plus one.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.constansts.SettingsCommitException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.rentania.utils.AppContext;
import com.rentania.mpuzzle.android.PromoType;

@Deprecated
public class GamePreferences extends PreferenceStore {

    /**
     * The string values are the keys that data is saved under, not the constant names. Renaming a
     * constant is harmless, but changing a string leaves any value saved under the old string
     * unread.
     */
    private static final String SETTINGS_MUSIC = "settings_music";
    private static final String SETTINGS_SOUND = "settings_sound";
    private static final String SETTINGS_VIBRATION = "settings_vibration";
    private static final String ZOOM_BUTTON_USED = "zoom_button_used";
    private static final String SHOW_SUBSCRIBE_DATE = "show_subscribe_date";
    private static final String SUBSCRIBE_RECEIPTS = "subscribe_receipts";
    private static final String SUBSCRIBE_IS_ACTIVE = "subscribe_is_active";
    private static final String SUBSCRIBE_WAS_PURCHASED = "subscribe_was_purchased";
    private static final String EMAIL_SUBSCRIPTION_POPUP_LAST_SHOWN = "email_subscription_popup_last_shown";
    private static final String NEED_COMPLETED_PACKS_TUTORIAL = "need_completed_packs_tutorial";
    private static final String IS_COMPLETED_PACKS_TUTORIAL_SHOWN = "is_completed_packs_tutorial_shown";
    private static final String RATE_IT_SHOWN_DATE = "rate_it_shown_date";
    private static final String RATE_IT_CLOSED_STATE_TIMES = "rate_it_closed_state_times";
    private static final String APP_START_COUNTER = "app_start_counter";
    private static final String LAST_APP_START_DAY = "last_app_start_day";
    private static final String APP_START_IN_ROW_DAYS = "app_start_in_row_days";
    private static final String GAME_BACKGROUND = "game_background";
    /**
     * The saved key ends in "showed" while the constant says shown. The string must stay as
     * written so that values already stored can still be read.
     */
    private static final String SHARE_AGREEMENT_SHOWN = "share_agreement_showed";
    private static final String LAST_SENT_RETENTION_DAY = "last_sent_retention_day";
    /**
     * There is no trailing underscore here, because isZoomDialogShownFor and setZoomDialogShownFor
     * add "_" before the level key themselves.
     */
    private static final String ZOOM_DIALOG_SHOWED_FOR = "zoom_dialog_showed_for";
    /**
     * This key ends with an underscore and the level key is appended directly, so a level whose
     * key is "easy" is stored under "last_used_sector_scheme_easy".
     */
    private static final String LAST_USED_SECTOR_SCHEME = "last_used_sector_scheme_";
    private static final String NEED_PUZZLE_CONTINUE = "need_puzzle_continue";
    private static final String NEED_PACKAGE_CONTINUE = "need_package_continue";
    private static final String PUZZLE_ID_FOR_CONTINUE = "puzzle_id_for_continue";
    private static final String PACKAGE_ID_FOR_CONTINUE = "package_id_for_continue";
    private static final String PUZZLE_START_SOURCE_FOR_CONTINUE = "puzzle_start_source_for_continue";
    private static final String NEED_TUTORIAL = "need_tutorial";
    private static final String EXTENDED_PROMO_COMPLETED_POPUP_DATE = "extended_promo_completed_popup_date";
    private static final String EXTENDED_PROMO_POPUP_COUNTER = "extended_promo_popup_counter";
    private static final String EXTENDED_PROMO_STARTED_POPUP_DATE = "extended_promo_started_popup_date";
    private static final String EEA_USER = "is_eea_user";
    private static final String GOOGLE_UMP_CONSENT = "google_ump_consent";
    private static final String GDPR_STATE = "gdpr_state";
    private static final String IS_CHECKPOINTS_ACTIVE = "is_checkpoints_active";
    private static final String COMMUNITY_PUZZLE_IS_PLAYED = "community_puzzle_is_played";
    private static final String GAME_NOTIFICATIONS_ACTIVE = "is_game_notifications_active";
    private static final String RATE_IT_STATE = "rate_it_state";
    private static final String RATE_IT_SHOWN_APP_VERSION = "rate_it_shown_app_version";
    private static final String RATE_IT_SOLVED_PUZZLES = "rate_it_solved_puzzles";
    private static final String HIGH_FPS_COUNTER = "high_fps_counter";
    private static final String LOW_FPS_COUNTER = "low_fps_counter";
    private static final String GAME_NEED_CHECK_FPS = "need_check_fps";
    private static final String SUBSCRIPTION_TYPE_BILLING = "subscription_type_billing";
    private static final String SUBSCRIPTION_TYPE_SERVER = "subscription_type_server";
    private static final String SUBSCRIPTION_TO_OFFLINE_GAME = "subscribe_offline_game";
    private static final String SUBSCRIPTION_IGNORE_COUNTER = "subscribe_ignore_counter";
    private static final String IDFA_SENDED = "idfa_sended";
    private static final String SUBSCRIPTION_AUTO_RENEW = "subscription_auto_renew";
    private static final String SKIN_VERSION = "skin_version";
    private static final String SKIN_LAST_MODIFIED_HEADER = "skin_last_modified";
    private static final String FEED_IS_ACTIVE = "is_feed_active";
    private static final String FEED_SHARE_FACEBOOK_AFTER_IMAGE_POST = "feed_share_facebook_after_image_post";
    private static final String SHOP_IS_ACTIVE = "is_shop_active";
    private static final String USER_PHOTO_IS_ACTIVE = "is_user_photo_active";
    private static final String MISSIONS_IS_ACTIVATED = "is_missions_activated";
    private static final String DAILY_LAST_STARTED_DAY_ID = "daily_last_started_day_id";
    private static final String DAILY_SCREEN_LAST_OPEN_DATE = "daily_screen_last_open_date";
    private static final String DAILY_SHOW_MONTH_PANEL = "daily_show_month_panel";
    private static final String VIEWED_VIP_PATTERN_TYPES = "viewed_vip_pattern_types";
    private static final String NEXT_PUZZLES_PROPOSAL_OFFER_INDEX_LAST = "next_puzzles_proposal_offer_index_last";
    private static final String BILLING_SUBSCRIVE_IS_ACTIVE = "billing_subscrive_is_active";
    /**
     * The constant name and the stored string differ. isNeedAutoDownloadedMonthProductInfo and
     * setNeedAutoDownloadedMonthProductInfo both use this key, so they stay in step.
     */
    private static final String NEED_FETCH_BUY_LIMIT_USER_INFO = "need_auto_downloaded_month_product_info";
    private static final String LAST_SAVED_UID_MAP = "uid_map";
    private static final String SHOP_NORMAL_CATEGORY_WAS_VIEWED = "shop_normal_category_was_viewed";
    private static final String PARTNER_PROMO_PUZZLE_PROGRESS = "partner_promo_puzzle_progress";
    private static final String LAST_AUTO_DOWNLOADED_MONTH_PRODUCT = "last_auto_downloaded_month_product";
    private static final String IS_RANDOM_BOX_SHOWN = "is_random_box_shown";
    private static final String RANDOMBOX_IS_ACTIVE = "is_randombox_active";
    private static final String IS_AD_BLOCK_ACTIVE = "is_ad_block_active";
    /**
     * The saved key is spelled "fist_puzzle_completed". markFirstPuzzleCompleted and
     * isFirstPuzzleCompleted both go through this constant, so reads and writes agree.
     */
    private static final String FIRST_PUZZLE_COMPLETED = "fist_puzzle_completed";
    private static final String FIRST_PUZZLE_STARTED = "first_puzzle_started";
    private static final String RANDOMBOX_CALRILOR_LAST_TIME_CHOSEN = "randombox_calrilor_last_time_choosed";
    private static final String RANDOMBOX_OPEN_COUNT = "randombox_open_count";
    private static final String RANDOMBOX_WATCH_ADS_DAYS_COUNT = "randombox_watch_ads_days_count";
    private static final String RANDOMBOX_WATCH_ADS_LAST_TIME = "randombox_watch_ads_last_time";
    private static final String RANDOMBOX_LAST_OPENED_TIME = "randombox_last_opened_time";
    private static final String RANDOMBOX_CALRILOR_SHOW_TIME = "randombox_calrilor_show_time";
    private static final String RANDOMBOX_MAGICCARD_OFFER_SHOW_TIME = "randombox_magiccard_offer_show_time";
    private static final String WAS_RECEIVE_INSTALL_REFERRER = "was_receive_install_referrer";
    /**
     * This string and ACCOUNT_DELETE_IN_PROCESS are also written out as literals in their getters,
     * so a change to either string has to be made in both places.
     */
    private static final String SHOW_GAMEPLAY_HELP_ROTATION = "show_gameplay_help_rotation";
    private static final String ACCOUNT_DELETE_IN_PROCESS = "account_delete_in_process";
    private static final String CONVERSION_SHOWN_OFFERS_COUNT = "conversion_shown_offers_count";
    private static final String CONVERSION_OFFER_SOLVED_PUZZLES = "conversion_offer_solved_puzzles";
    private static final String CONVERSION_OFFER_START_TIME = "conversion_offer_start_time";
    private static final String MAINTENANCE_SCHEDULED_POPUP_SHOWED_TIME = "maintenance_scheduled_popup_showed_time";
    private static final String SHOP_WAS_VISITED = "shop_was_visited";

    /**
     * These keys hold two lists of strings that the setters name as requested and completed refund
     * packages. Both are saved as objects through putObject, and clearRefunds moves the first list
     * into the second.
     */
    private static final String REFUND_PREFS = "refund_prefs";
    private static final String REFUND_PERFORMED_PREFS = "refund_performed_prefs";

    /**
     * This field is reached only through getInstance, whose synchronization covers both the null
     * check and the assignment.
     */
    private static GamePreferences instance;

    /**
     * The constructor is private, so getInstance is the only way to get an instance.
     */
    private GamePreferences(Context context) {
        super(context);
    }

    /**
     * Creates the single instance lazily from the context held by AppContext. It is
     * synchronized so that two concurrent first calls cannot build two instances.
     */
    public static synchronized GamePreferences getInstance() {
        if (instance == null) {
            // The instance is built from the application context that AppContext holds at the
            // first call. Every later call returns this same object.
            instance = new GamePreferences(AppContext.getInstance().getAppContext());
        }
        return instance;
    }

    public boolean isSettingsMusic() {
        // Music, sound and vibration all pass true as the default to getBoolean, while most other
        // flags here pass false.
        return getBoolean(SETTINGS_MUSIC, true);
    }

    public boolean isSettingsSound() {
        return getBoolean(SETTINGS_SOUND, true);
    }

    public boolean isSettingsVibration() {
        return getBoolean(SETTINGS_VIBRATION, true);
    }

    public boolean isZoomButtonUsed() {
        return getBoolean(ZOOM_BUTTON_USED, false);
    }

    public void setZoomButtonUsed(boolean value) {
        putBoolean(ZOOM_BUTTON_USED, value);
    }

    public long getShowSubscribeDate() {
        return getLong(SHOW_SUBSCRIBE_DATE, 0L);
    }

    public String getSubscribeReceipts() {
        // The default passed here is an empty string, not null.
        return getString(SUBSCRIBE_RECEIPTS, "");
    }

    public boolean isSubscribeActive() {
        return getBoolean(SUBSCRIBE_IS_ACTIVE, false);
    }

    public boolean isSubscribeWasPurchased() {
        return getBoolean(SUBSCRIBE_WAS_PURCHASED, false);
    }

    /**
     * Unlike most getters, this one lets the caller choose the default that is passed to getLong.
     */
    public long getEmailSubscriptionPopupLastShown(long value) {
        return getLong(EMAIL_SUBSCRIPTION_POPUP_LAST_SHOWN, value);
    }

    public boolean isCompletedPacksTutorialShown() {
        return getBoolean(IS_COMPLETED_PACKS_TUTORIAL_SHOWN, false);
    }

    public long getRateItShownDate() {
        return getLong(RATE_IT_SHOWN_DATE, 0L);
    }

    public int getRateItClosedStateTimes() {
        return getInt(RATE_IT_CLOSED_STATE_TIMES, 0);
    }

    public int getAppStartCounter() {
        return getInt(APP_START_COUNTER, 0);
    }

    public boolean isFirstAppStart() {
        // This is true both before the first incrementAppStartCounter (count 0) and after it
        // (count 1). It turns false once the count reaches 2.
        return getAppStartCounter() <= 1;
    }

    public long getLastAppStartDay() {
        return getLong(LAST_APP_START_DAY, 0);
    }

    public int getAppStartInRowDays() {
        return getInt(APP_START_IN_ROW_DAYS, 0);
    }

    public String getGameBackground() {
        return getString(GAME_BACKGROUND, "");
    }

    public boolean isShareAgreementShown() {
        return getBoolean(SHARE_AGREEMENT_SHOWN, false);
    }

    public long getLastSentRetentionDay() {
        return getLong(LAST_SENT_RETENTION_DAY, 0L);
    }

    public boolean isZoomDialogShownFor(DifficultyLevel level) {
        // The key is ZOOM_DIALOG_SHOWED_FOR, then an underscore, then the level key, so each
        // difficulty level keeps its own flag. setZoomDialogShownFor builds the same key.
        return getBoolean(ZOOM_DIALOG_SHOWED_FOR + "_" + level.getKey(), false);
    }

    public int getLastUsedSectorScheme(DifficultyLevel level) {
        // -1 is passed as the default, which sets a level with nothing saved apart from any scheme
        // that setLastUsedSectorScheme has stored.
        return getInt(LAST_USED_SECTOR_SCHEME + level.getKey(), -1);
    }

    public void setLastUsedSectorScheme(DifficultyLevel level, int scheme) {
        putInt(LAST_USED_SECTOR_SCHEME + level.getKey(), scheme);
    }

    public boolean isNeedCompletedPacksTutorial() {
        return getBoolean(NEED_COMPLETED_PACKS_TUTORIAL, false);
    }

    /**
     * The continue state is spread over separate keys: this flag, the puzzle id, the package id
     * and the start source. Each has its own setter, so callers must update them together to keep
     * them consistent.
     */
    public boolean isNeedPuzzleContinue() {
        return getBoolean(NEED_PUZZLE_CONTINUE, false);
    }

    public long getPuzzleIdForContinue() {
        // Both continue ids use -1 as the default passed to getLong.
        return getLong(PUZZLE_ID_FOR_CONTINUE, -1);
    }

    public long getPackageIdForContinue() {
        return getLong(PACKAGE_ID_FOR_CONTINUE, -1);
    }

    @Nullable
    public PromoType getPuzzleStartSourceForContinue() {
        PromoType source = null;
        // Passing null as the default lets the check below return null when nothing has been read.
        // Otherwise the text is mapped back through PromoType.Companion.fromText.
        String value = getString(PUZZLE_START_SOURCE_FOR_CONTINUE, null);
        if (value != null) {
            source = PromoType.Companion.fromText(value);
        }
        return source;
    }

    public void setPuzzleStartSourceForContinue(@Nullable PromoType puzzleStartSourceForContinue) {
        // A null source is written as an empty string, not as null.
        String value = puzzleStartSourceForContinue != null ? puzzleStartSourceForContinue.getText() : "";
        putString(PUZZLE_START_SOURCE_FOR_CONTINUE, value);
    }

    public boolean isNeedPackageContinue() {
        return getBoolean(NEED_PACKAGE_CONTINUE, false);
    }

    public boolean isNeedTutorial() {
        return getBoolean(NEED_TUTORIAL, false);
    }

    public void setNeedTutorial(boolean value) {
        putBoolean(NEED_TUTORIAL, value);
    }

    public long getExtendedPromoCompletedPopupDate() {
        return getLong(EXTENDED_PROMO_COMPLETED_POPUP_DATE, 0L);
    }

    public int getExtendedPromoPopupCounter() {
        return getInt(EXTENDED_PROMO_POPUP_COUNTER, 0);
    }

    public boolean isGoogleUmpConsent() {
        ConsentDefaults.Entry defaultEntry = ConsentDefaults.DEFAULT_ENTRY;
        // The default passed is true, as with the sound settings.
        return getBoolean(GOOGLE_UMP_CONSENT, true);
    }

    @Nullable
    public GdprState getGdprState() {
        GdprState gdpr = null;
        // The result is null when the read returns null. Otherwise the stored string goes through
        // GdprState.Companion.fromValue, the reverse of what setGdprState writes.
        String value = getString(GDPR_STATE, null);
        if (value != null) {
            gdpr = GdprState.Companion.fromValue(value);
        }
        return gdpr;
    }

    public boolean isCheckpointsActive() {
        return getBoolean(IS_CHECKPOINTS_ACTIVE, false);
    }

    public boolean isCommunityPuzzleIsPlayed() {
        return getBoolean(COMMUNITY_PUZZLE_IS_PLAYED, false);
    }

    public boolean isInstallReferrerReceived() {
        return getBoolean(WAS_RECEIVE_INSTALL_REFERRER, false);
    }

    public boolean isGameNotificationsActive() {
        return getBoolean(GAME_NOTIFICATIONS_ACTIVE, false);
    }

    @Nullable
    public RatingPromptState getRateItState() {
        // The state is stored as an int. The default 0 is also passed through fromValue, so a
        // missing key yields whatever fromValue gives for 0.
        int value = getInt(RATE_IT_STATE, 0);
        return RatingPromptState.Companion.fromValue(value);
    }

    public int getRateItShownAppVersion() {
        return getInt(RATE_IT_SHOWN_APP_VERSION, 0);
    }

    public int getRateItSolvedPuzzles() {
        return getInt(RATE_IT_SOLVED_PUZZLES, 0);
    }

    public boolean isNeedCheckFps() {
        return getBoolean(GAME_NEED_CHECK_FPS, false);
    }

    public int getHighFpsCounter() {
        return getInt(HIGH_FPS_COUNTER, 0);
    }

    public int getLowFpsCounter() {
        return getInt(LOW_FPS_COUNTER, 0);
    }

    public void incrementHighFpsCounter() {
        // The read and the write are two separate calls, and each call adds one to whatever is
        // stored at that moment. incrementLowFpsCounter works the same way.
        putInt(HIGH_FPS_COUNTER, getHighFpsCounter() + 1);
    }

    public void incrementLowFpsCounter() {
        putInt(LOW_FPS_COUNTER, getLowFpsCounter() + 1);
    }

    public String getDeviceId() {
        // This uses the literal key "device_id" instead of a constant. setDeviceId uses the same
        // literal.
        return getString("device_id", "");
    }

    public void setDeviceId(String deviceId) {
        putString("device_id", deviceId);
    }

    @Nullable
    public SubscriptionType getSubscriptionTypeBilling() {
        SubscriptionType billing = null;
        // The result is null when nothing is read. Otherwise SubscriptionType.fromValue turns the
        // saved string back into a type. The billing and server types are kept under separate
        // keys, so each can be read on its own.
        String value = getString(SUBSCRIPTION_TYPE_BILLING, null);
        if (value != null) {
            billing = SubscriptionType.fromValue(value);
        }
        return billing;
    }

    public void setSubscriptionTypeBilling(@Nullable SubscriptionType subscriptionType) {
        // A null type hands null to putString. setSubscriptionTypeServer does the same.
        String value = subscriptionType != null ? subscriptionType.getValue() : null;
        putString(SUBSCRIPTION_TYPE_BILLING, value);
    }

    @Nullable
    public SubscriptionType getSubscriptionTypeServer() {
        SubscriptionType server = null;
        String value = getString(SUBSCRIPTION_TYPE_SERVER, null);
        if (value != null) {
            server = SubscriptionType.fromValue(value);
        }
        return server;
    }

    public void setSubscriptionTypeServer(@Nullable SubscriptionType subscriptionType) {
        String value = subscriptionType != null ? subscriptionType.getValue() : null;
        putString(SUBSCRIPTION_TYPE_SERVER, value);
    }

    public int getSubscribeOfflineGame() {
        return getInt(SUBSCRIPTION_TO_OFFLINE_GAME, 0);
    }

    public int getSubscribeIgnoreCounter() {
        return getInt(SUBSCRIPTION_IGNORE_COUNTER, 0);
    }

    public boolean isIdfaSent() {
        return getBoolean(IDFA_SENDED, false);
    }

    public int getSubscriptionAutoRenew() {
        // The auto-renew flag, skin version, daily day id and proposal offer index all pass -1 as
        // the default rather than 0.
        return getInt(SUBSCRIPTION_AUTO_RENEW, -1);
    }

    public long getSkinVersion() {
        return getLong(SKIN_VERSION, -1);
    }

    @Nullable
    public String getSkinLastModified() {
        // Null is the default here, so callers have to handle a missing value.
        return getString(SKIN_LAST_MODIFIED_HEADER, null);
    }

    public boolean isFeedActive() {
        return getBoolean(FEED_IS_ACTIVE, false);
    }

    public boolean isVelraNoFacebookAfterImagePost() {
        return getBoolean(FEED_SHARE_FACEBOOK_AFTER_IMAGE_POST, false);
    }

    public boolean isShopActive() {
        return getBoolean(SHOP_IS_ACTIVE, false);
    }

    public boolean isUserPhotoActive() {
        return getBoolean(USER_PHOTO_IS_ACTIVE, false);
    }

    public boolean isMissionsActivated() {
        return getBoolean(MISSIONS_IS_ACTIVATED, false);
    }

    public long getDailyLastStartedDayId() {
        return getLong(DAILY_LAST_STARTED_DAY_ID, -1);
    }

    public String getDailyScreenLastOpenDate() {
        return getString(DAILY_SCREEN_LAST_OPEN_DATE, "");
    }

    public boolean isDailyShowMonthPanel() {
        return getBoolean(DAILY_SHOW_MONTH_PANEL, false);
    }

    public void addViewedVipPatternType(int typeInt) {
        // This reads the current list and appends the id only if it is not already present. It
        // writes the list back only when it changed, so repeated calls with the same id add
        // nothing. add needs the list from getViewedVipPatternTypes to be mutable, and the default
        // ArrayList is.
        List<Integer> ids = getViewedVipPatternTypes();
        if (!ids.contains(typeInt)) {
            ids.add(typeInt);
            putObject(VIEWED_VIP_PATTERN_TYPES, ids);
        }
    }

    public List<Integer> getViewedVipPatternTypes() {
        // The anonymous TypeToken subclass keeps the List<Integer> element type for Gson. A new
        // ArrayList is created as the default on each call.
        return getObject(VIEWED_VIP_PATTERN_TYPES, new TypeToken<List<Integer>>() {}, new ArrayList<>());
    }

    public int getNextPuzzlesProposalOfferIndexLast() {
        return getInt(NEXT_PUZZLES_PROPOSAL_OFFER_INDEX_LAST, -1);
    }

    public boolean isBillingSubscribeActive() {
        return getBoolean(BILLING_SUBSCRIVE_IS_ACTIVE, false);
    }

    public boolean isNeedAutoDownloadedMonthProductInfo() {
        return getBoolean(NEED_FETCH_BUY_LIMIT_USER_INFO, false);
    }

    public String getLastAutoDownloadedMonthProduct() {
        return getString(LAST_AUTO_DOWNLOADED_MONTH_PRODUCT, "");
    }

    public Map<String, String> getUidMap() {
        // The map is read with a HashMap<String, String> type token and a new empty HashMap as the
        // default. setUidMap writes under the same key.
        return getObject(LAST_SAVED_UID_MAP, new TypeToken<HashMap<String, String>>() {}, new HashMap<String, String>());
    }

    public Map<String, Integer> getPartnerPromoProgressCounts() {
        return getObject(PARTNER_PROMO_PUZZLE_PROGRESS, new TypeToken<HashMap<String, Integer>>(){}, new HashMap<>());
    }

    public Map<String, ActionPuzzleProgress> getPartnerPromoPuzzleProgress() {
        return getObject(PARTNER_PROMO_PUZZLE_PROGRESS, new TypeToken<HashMap<String, ActionPuzzleProgress>>() {}, new HashMap<>());
    }

    public boolean isShopWasVisited() {
        return getBoolean(SHOP_WAS_VISITED, false);
    }

    public boolean isFirstPuzzleCompleted() {
        return getBoolean(FIRST_PUZZLE_COMPLETED, false);
    }

    public boolean isFirstPuzzleStarted() {
        return getBoolean(FIRST_PUZZLE_STARTED, false);
    }

    public boolean isRandomBoxShown() {
        return getBoolean(IS_RANDOM_BOX_SHOWN, false);
    }

    /**
     * The mark methods here and below only ever write true. For this key, no method in the class
     * writes false.
     */
    public void markRandomBoxShown() {
        putBoolean(IS_RANDOM_BOX_SHOWN, true);
    }

    public boolean isRandomboxActive() {
        return getBoolean(RANDOMBOX_IS_ACTIVE, false);
    }

    public boolean isRandomboxCalrilorLastTimeChosen() {
        // This flag defaults to true, unlike the other randombox flags, which default to false.
        return getBoolean(RANDOMBOX_CALRILOR_LAST_TIME_CHOSEN, true);
    }

    public int getRandomboxOpenCount() {
        return getInt(RANDOMBOX_OPEN_COUNT, 0);
    }

    public int getRandomboxWatchAdsDaysCount() {
        return getInt(RANDOMBOX_WATCH_ADS_DAYS_COUNT, 0);
    }

    public long getRandomboxWatchAdsLastTime() {
        return getLong(RANDOMBOX_WATCH_ADS_LAST_TIME, 0);
    }

    public long getRandomboxLastOpenedTime() {
        return getLong(RANDOMBOX_LAST_OPENED_TIME, 0);
    }

    public long getRandomboxCalrilorShowTime() {
        return getLong(RANDOMBOX_CALRILOR_SHOW_TIME, 0);
    }

    public long getRandomboxMagicCardOfferShowTime() {
        return getLong(RANDOMBOX_MAGICCARD_OFFER_SHOW_TIME, 0);
    }

    public boolean isShowGameplayHelpRotation() {
        return getBoolean("show_gameplay_help_rotation", true);
    }

    public boolean isAccountDeleteInProcess() {
        return getBoolean("account_delete_in_process", false);
    }

    public int getConversionShownOffersCount() {
        return getInt(CONVERSION_SHOWN_OFFERS_COUNT, 0);
    }

    public int getBraneDorSolvedPuzzles() {
        return getInt(CONVERSION_OFFER_SOLVED_PUZZLES, 0);
    }

    public long getBraneDorStartTime() {
        return getLong(CONVERSION_OFFER_START_TIME, 0);
    }

    public long getMaintenanceScheduledPopupShowedTime() {
        return getLong(MAINTENANCE_SCHEDULED_POPUP_SHOWED_TIME, 0);
    }

    public boolean isEeaUser() {
        return getBoolean(EEA_USER, false);
    }

    public float getBrightnessBackgroundPercent() {
        // The brightness value and its preview both default to 0.5f. Each has its own literal key,
        // which its setter repeats.
        return getFloat("brightness_background_percent", 0.5f);
    }

    public void setBrightnessBackgroundPercent(float percent) {
        putFloat("brightness_background_percent", percent);
    }

    public float getBrightnessBackgroundPreviewPercent() {
        return getFloat("brightness_background_preview_percent", 0.5f);
    }

    public void setBrightnessBackgroundPreviewPercent(float percent) {
        putFloat("brightness_background_preview_percent", percent);
    }

    public List<String> getRefundPrefs() {
        // The list is read with an ArrayList<String> type token and a new empty list as the
        // default. setRefundPrefs writes under the same key.
        return getObject(REFUND_PREFS, new TypeToken<ArrayList<String>>(){}, new ArrayList<>());
    }

    public void setRefundPrefs(List<String> refundRequestedPackages) {
        putObject(REFUND_PREFS, refundRequestedPackages);
    }

    public List<String> getRefundPerformedPrefs() {
        return getObject(REFUND_PERFORMED_PREFS, new TypeToken<ArrayList<String>>(){}, new ArrayList<>());
    }

    public void setRefundPerformedPrefs(List<String> refundCompletedPackages) {
        putObject(REFUND_PERFORMED_PREFS, refundCompletedPackages);
    }

    public void clearRefunds() {
        // The order matters. The requested list is first written to the performed key, replacing
        // whatever was there, and only then is the requested list emptied. Swapping the two lines
        // would store an empty performed list. For example, requested [a, b] and performed [c] end
        // as requested [] and performed [a, b].
        setRefundPerformedPrefs(getRefundPrefs());
        setRefundPrefs(new ArrayList<>());
    }

    public void setSettingsMusic(boolean value) {
        putBoolean(SETTINGS_MUSIC, value);
    }

    public void setSettingsSound(boolean value) {
        putBoolean(SETTINGS_SOUND, value);
    }

    public void setSettingsVibration(boolean value) {
        putBoolean(SETTINGS_VIBRATION, value);
    }

    public void setSubscribePurchased(boolean value) {
        putBoolean(SUBSCRIBE_WAS_PURCHASED, value);
    }

    public void setShowSubscribeDate(long value) {
        putLong(SHOW_SUBSCRIBE_DATE, value);
    }

    public void setSubscribeReceipts(String value) {
        putString(SUBSCRIBE_RECEIPTS, value);
    }

    public void setSubscribeIsActive(boolean value) {
        putBoolean(SUBSCRIBE_IS_ACTIVE, value);
    }

    public void setEmailSubscriptionPopupLastShown(long value) {
        putLong(EMAIL_SUBSCRIPTION_POPUP_LAST_SHOWN, value);
    }

    public void setSubscribeTime(long value) {
        // "subscribe_time" is a literal key shared with getSubscribeTime, which passes 0 as its
        // default.
        putLong("subscribe_time", value);
    }

    public long getSubscribeTime() {
        return getLong("subscribe_time", 0);
    }

    public void setNeedCompletedPacksTutorial(boolean value) {
        putBoolean(NEED_COMPLETED_PACKS_TUTORIAL, value);
    }

    public void setCompletedPacksTutorialShown(boolean value) {
        putBoolean(IS_COMPLETED_PACKS_TUTORIAL_SHOWN, value);
    }

    public void setRateItShownDate(long value) {
        putLong(RATE_IT_SHOWN_DATE, value);
    }

    public void setRateItClosedStateTimes(int value) {
        putInt(RATE_IT_CLOSED_STATE_TIMES, value);
    }

    public void incrementAppStartCounter() {
        // For example, a stored count of 4 becomes 5. A read that returns the default 0 leads to
        // 1, which isFirstAppStart still treats as a first start.
        int value = getAppStartCounter();
        putInt(APP_START_COUNTER, value + 1);
    }

    public void setLastAppStartDay(long value) {
        putLong(LAST_APP_START_DAY, value);
    }

    public void setAppStartInRowDays(int value) {
        putInt(APP_START_IN_ROW_DAYS, value);
    }

    public void incremenetAppStartInRowDays() {
        int value = getAppStartInRowDays();
        // This goes through setAppStartInRowDays, so it writes the same key as a direct set.
        // Nothing in this class resets the streak except setAppStartInRowDays.
        setAppStartInRowDays(value + 1);
    }

    public void setGameBackground(String value) {
        putString(GAME_BACKGROUND, value);
    }

    public void markShareAgreementShown() {
        putBoolean(SHARE_AGREEMENT_SHOWN, true);
    }

    public void setLastSentRetentionDay(long value) {
        putLong(LAST_SENT_RETENTION_DAY, value);
    }

    public void setZoomDialogShownFor(DifficultyLevel difficultyLevel, boolean value) {
        // The key must be built exactly as in isZoomDialogShownFor, or the flag would be written
        // where the getter never looks.
        putBoolean(ZOOM_DIALOG_SHOWED_FOR + "_" + difficultyLevel.getKey(), value);
    }

    public void setNeedPuzzleContinue(boolean value) {
        putBoolean(NEED_PUZZLE_CONTINUE, value);
    }

    public void setPuzzleIdForContinue(long value) {
        putLong(PUZZLE_ID_FOR_CONTINUE, value);
    }

    public void setPackageIdForContinue(long value) {
        putLong(PACKAGE_ID_FOR_CONTINUE, value);
    }

    public void setNeedPackageContinue(boolean value) {
        putBoolean(NEED_PACKAGE_CONTINUE, value);
    }

    public void setExtendedPromoCompletedPopupDate(long value) {
        putLong(EXTENDED_PROMO_COMPLETED_POPUP_DATE, value);
    }

    public void setExtendedPromoPopupCounter(int value) {
        putInt(EXTENDED_PROMO_POPUP_COUNTER, value);
    }

    public void setExtendedPromoStartedPopupDate(long value) {
        putLong(EXTENDED_PROMO_STARTED_POPUP_DATE, value);
    }

    public void setGoogleUmpConsent(boolean value) {
        putBoolean(GOOGLE_UMP_CONSENT, value);
    }

    public void setGdprState(GdprState gdprState) {
        // gdprState is dereferenced, so a null argument throws NullPointerException.
        putString(GDPR_STATE, gdprState.getValue());
    }

    public void setCheckpointsActive(boolean value) {
        putBoolean(IS_CHECKPOINTS_ACTIVE, value);
    }

    public void setCommunityPuzzleIsPlayed(boolean value) {
        putBoolean(COMMUNITY_PUZZLE_IS_PLAYED, value);
    }

    public void setGameNotificationsActive(boolean value) {
        putBoolean(GAME_NOTIFICATIONS_ACTIVE, value);
    }

    public void setRateItState(RatingPromptState value) {
        // This stores the int from getValue, which getRateItState maps back through fromValue.
        putInt(RATE_IT_STATE, value.getValue());
    }

    public void setRateItShownAppVersion(int value) {
        putInt(RATE_IT_SHOWN_APP_VERSION, value);
    }

    public void setRateItSolvedPuzzles(int value) {
        putInt(RATE_IT_SOLVED_PUZZLES, value);
    }

    public void incrementRateItSolvedPuzzles() {
        // For example, 2 recorded solved puzzles become 3. setRateItSolvedPuzzles can set the
        // count directly.
        setRateItSolvedPuzzles(getRateItSolvedPuzzles() + 1);
    }

    public void setNeedCheckFps(boolean value) {
        putBoolean(GAME_NEED_CHECK_FPS, value);
    }

    public void setSubscribeOfflineGame(int value) {
        putInt(SUBSCRIPTION_TO_OFFLINE_GAME, value);
    }

    public void incrementSubscribeIgnoreCounter() {
        putInt(SUBSCRIPTION_IGNORE_COUNTER, getSubscribeIgnoreCounter() + 1);
    }

    public void toggleSettingsMusic() {
        // This reads the flag and writes its negation. Because the default is true, the first
        // toggle with nothing stored writes false.
        setSettingsMusic(!isSettingsMusic());
    }

    public void toggleSettingsSound() {
        setSettingsSound(!isSettingsSound());
    }

    public void markIdfaSent() {
        putBoolean(IDFA_SENDED, true);
    }

    public void setSubscriptionAutoRenew(int value) {
        putInt(SUBSCRIPTION_AUTO_RENEW, value);
    }

    public void setSkinLastModified(String value) {
        putString(SKIN_LAST_MODIFIED_HEADER, value);
    }

    public void setSkinVersion(long value) {
        putLong(SKIN_VERSION, value);
    }

    public void setFeedActive(boolean value) {
        putBoolean(FEED_IS_ACTIVE, value);
    }

    public void setVelraNoFacebookAfterImagePost(boolean value) {
        putBoolean(FEED_SHARE_FACEBOOK_AFTER_IMAGE_POST, value);
    }

    public void setShopActive(boolean value) {
        putBoolean(SHOP_IS_ACTIVE, value);
    }

    public void setUserPhotoActive(boolean value) {
        putBoolean(USER_PHOTO_IS_ACTIVE, value);
    }

    public void setMissionsActivated(boolean value) {
        putBoolean(MISSIONS_IS_ACTIVATED, value);
    }

    public void setDailyLastStartedDayId(long value) {
        putLong(DAILY_LAST_STARTED_DAY_ID, value);
    }

    public void setDailyScreenLastOpenDate(String value) {
        putString(DAILY_SCREEN_LAST_OPEN_DATE, value);
    }

    public void markDailyShowMonthPanel() {
        putBoolean(DAILY_SHOW_MONTH_PANEL, true);
    }

    public void setNextPuzzlesProposalOfferIndexLast(int value) {
        putInt(NEXT_PUZZLES_PROPOSAL_OFFER_INDEX_LAST, value);
    }

    public void setBillingSubscribeActive(boolean enabled) {
        putBoolean(BILLING_SUBSCRIVE_IS_ACTIVE, enabled);
    }

    public void setNeedAutoDownloadedMonthProductInfo(boolean value) {
        putBoolean(NEED_FETCH_BUY_LIMIT_USER_INFO, value);
    }

    public void setLastAutoDownloadedMonthProduct(String s) {
        putString(LAST_AUTO_DOWNLOADED_MONTH_PRODUCT, s);
    }

    public void setUidMap(Map<String, String> uidMap) {
        putObject(LAST_SAVED_UID_MAP, uidMap);
    }

    public void setPartnerPromoPuzzleProgress(Map<String, ActionPuzzleProgress> progressMap) {
        putObject(PARTNER_PROMO_PUZZLE_PROGRESS, progressMap);
    }

    public void markShopNormalCategoryViewed(boolean value) {
        putBoolean(SHOP_NORMAL_CATEGORY_WAS_VIEWED, value);
    }

    public void setShopWasVisited(boolean value) {
        putBoolean(SHOP_WAS_VISITED, value);
    }

    public void markFirstPuzzleCompleted() {
        putBoolean(FIRST_PUZZLE_COMPLETED, true);
    }

    public void markFirstPuzzleStarted() {
        putBoolean(FIRST_PUZZLE_STARTED, true);
    }

    public void setRandomboxCalrilorLastTimeChosen(boolean value) {
        putBoolean(RANDOMBOX_CALRILOR_LAST_TIME_CHOSEN, value);
    }

    /**
     * The open-count and watch-ads-days setters are private, so outside code can only raise these
     * counters by one through the increment methods.
     */
    private void setRandomboxOpenCount(int value) {
        putInt(RANDOMBOX_OPEN_COUNT, value);
    }

    public void incrementRandomboxOpenCount() {
        setRandomboxOpenCount(getRandomboxOpenCount() + 1);
    }

    private void setRandomboxWatchAdsDaysCount(int value) {
        putInt(RANDOMBOX_WATCH_ADS_DAYS_COUNT, value);
    }

    public void incrementRandomboxWatchAdsDaysCount() {
        // This adds one on every call without checking RANDOMBOX_WATCH_ADS_LAST_TIME, so callers
        // decide when a new day counts.
        setRandomboxWatchAdsDaysCount(getRandomboxWatchAdsDaysCount() + 1);
    }

    public void setRandomboxWatchAdsLastTime(long timeStamp) {
        putLong(RANDOMBOX_WATCH_ADS_LAST_TIME, timeStamp);
    }

    public void setRandomboxLastOpenedTime(long timeStamp) {
        putLong(RANDOMBOX_LAST_OPENED_TIME, timeStamp);
    }

    public void setRandomboxCalrilorShowTime(long timeStamp) {
        putLong(RANDOMBOX_CALRILOR_SHOW_TIME, timeStamp);
    }

    public void setRandomboxMagicCardOfferShowTime(long timeStamp) {
        putLong(RANDOMBOX_MAGICCARD_OFFER_SHOW_TIME, timeStamp);
    }

    public void setRandomboxActive(boolean enabled) {
        putBoolean(RANDOMBOX_IS_ACTIVE, enabled);
    }

    public void setAccountDeleteInProcess(boolean isInProcess) {
        putBoolean(ACCOUNT_DELETE_IN_PROCESS, isInProcess);
    }

    public void setConversionShownOffersCount(int count) {
        putInt(CONVERSION_SHOWN_OFFERS_COUNT, count);
    }

    public void incrementConversionShownOffersCount() {
        // For example, 2 shown offers become 3.
        setConversionShownOffersCount(getConversionShownOffersCount() + 1);
    }

    public void setBraneDorSolvedPuzzles(int count) {
        putInt(CONVERSION_OFFER_SOLVED_PUZZLES, count);
    }

    public void incrementBraneDorSolvedPuzzles() {
        setBraneDorSolvedPuzzles(getBraneDorSolvedPuzzles() + 1);
    }

    public void setBraneDorStartTime(long time) {
        putLong(CONVERSION_OFFER_START_TIME, time);
    }

    public void setMaintenanceScheduledPopupShowedTime(long time) {
        putLong(MAINTENANCE_SCHEDULED_POPUP_SHOWED_TIME, time);
    }

    public void setEeaUser(boolean isEea) {
        putBoolean(EEA_USER, isEea);
    }

    public void setIsAdBlockActive(boolean isAdBlockActive) throws SettingsCommitException {
        // Unlike the other setters, this one goes through commitBoolean and declares
        // SettingsCommitException, so callers must handle that exception from the write.
        commitBoolean(IS_AD_BLOCK_ACTIVE, isAdBlockActive);
    }

    public boolean isAdBlockActive() {
        return getBoolean(IS_AD_BLOCK_ACTIVE, false);
    }

    public void markInstallReferrerReceived() {
        putBoolean(WAS_RECEIVE_INSTALL_REFERRER, true);
    }

    public void setShowGameplayHelpRotation(boolean value) {
        // This writes through the SHOW_GAMEPLAY_HELP_ROTATION constant, while
        // isShowGameplayHelpRotation reads the same string as a literal with a default of true.
        putBoolean(SHOW_GAMEPLAY_HELP_ROTATION, value);
    }

}
