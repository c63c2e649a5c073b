/*
 * Routes game and purchase analytics to several back ends. Instance methods forward to the
 * Facebook, Firebase and AppsFlyer managers passed to the five-argument constructor. The
 * no-argument constructor leaves those fields null, so on such an instance only the static methods
 * work. The static methods build parameter maps and send them through AppFlayerUtils, some also
 * through FacebookAnalyticsUtils. Milestone events fill a count into a format string and are sent
 * only when the count is a threshold listed for that format.
 */
package com.rentania.utils.analytics;

import android.content.Context;

import androidx.annotation.Nullable;

import com.rentania.utils.ResUtils;
import com.rentania.utils.StringUtils;
import com.rentania.utils.ad.provider.AdFormat;
import com.facebook.appevents.AppEventsConstants;

import java.util.HashMap;
import java.util.Map;

public class BaseAnalyticsManager {

    private static final String EVENT_PUZZLE_COMPLETE = "puzzle_complete";
    private static final String EVENT_PACK_DOWNLOADED = "pack_downloaded";
    private static final String EVENT_AD_WATCHED = "Ad_Watched";
    private static final String EVENT_5_PUZZLES_ASSEMBLED = "5 puzzles assembled";
    private static final String EVENT_MEDIUM_OR_HARD_PUZZLE_SOLVED = "medium_or_hard_puzzle_solved";
    private static final String EVENT_FB_LOGIN = "fb_login";
    private static final String EVENT_FIRST_PUZZLE_COMPLETED = "first_puzzle_completed";
    private static final int MIN_PUZZLES_ASSEMBLED = 5;

    private static final String VALUE_EVENT_GOT_LVL = "got_lvl_%s";
    private static final String VALUE_EVENT_HAVE_COINS = "haveCoins_%s";
    private static final String VALUE_EVENT_PUZZLES_ASSEMBLED = "%s_puzzles_assembled";
    private static final String VALUE_EVENT_WATCH_ADS = "watch_ads_%s";
    private static final String VALUE_EVENT_LARGE_PUZZLES_ASSEMBLED = "%s_puzzles_large";

    /**
     * The keys are the format strings themselves, so any format passed to isPossibleEventValue
     * must be one of these five. An unknown key gives null, and the loop there throws
     * NullPointerException. For example, level 7 sends "got_lvl_7" and level 8 sends nothing. The
     * coins array must stay ascending, because getHaveCoinsEventValue scans it from the end to
     * find the largest threshold.
     */
    private static final Map<String, int[]> EVENTS_POSSIBLE_VALUES = new HashMap<String, int[]>() {{
        put(VALUE_EVENT_GOT_LVL, new int[]{2, 5, 7, 10, 15, 20});
        put(VALUE_EVENT_HAVE_COINS, new int[]{100, 600, 3000});
        put(VALUE_EVENT_PUZZLES_ASSEMBLED, new int[]{10, 15, 20, 25, 30});
        put(VALUE_EVENT_WATCH_ADS, new int[]{10, 20, 30, 50});
        put(VALUE_EVENT_LARGE_PUZZLES_ASSEMBLED, new int[]{10});
    }};

    private Context context;
    private AnalyticsEventLogger facebookAnalyticsManager;
    private FirebaseAnalyticsHelper firebaseAnalyticsHelper;
    private AppsFlyerManager appsFlyerManager;

    public BaseAnalyticsManager() {
    }

    /**
     * The instance form sends each event to the back ends that track it: Facebook, Firebase and
     * AppsFlyer. The Evrito manager keeps its own events and is not used here.
     */
    public BaseAnalyticsManager(Context context, EvritoAnalyticsManager evritoAnalyticsManager,
                                AnalyticsEventLogger facebookAnalyticsManager,
                                FirebaseAnalyticsHelper firebaseAnalyticsHelper,
                                AppsFlyerManager appsFlyerManager) {
        this.context = context;
        this.facebookAnalyticsManager = facebookAnalyticsManager;
        this.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
        this.appsFlyerManager = appsFlyerManager;
    }

    /**
     * The three managers are called in turn, so an exception in an earlier one stops the later
     * ones.
     */
    public void sendLevelUp(int level) {
        facebookAnalyticsManager.newLevelAchieved(level);
        firebaseAnalyticsHelper.sendLevelUpEvent(level);
        appsFlyerManager.sendLevelAchievedEvent(context, level);
    }

    public void sendBuyEvent(double price, String productId, String currency) {
        facebookAnalyticsManager.sendBuyEvent(price, productId, currency);
    }

    public void sendSubscribeEvent(String orderId, String currency, double price) {
        facebookAnalyticsManager.logSubscribeEvent(orderId, currency, price);
    }

    public void sendStartTrialEvent(String orderId, String currency) {
        facebookAnalyticsManager.logStartTrialEvent(orderId, currency);
    }

    public void sendFbLoginEvent(String userId) {
        appsFlyerManager.sendEvent(context, EVENT_FB_LOGIN, userId);
    }

    /**
     * Uses the context argument, not the one stored at construction.
     */
    public void sendFirstPuzzleCompleted(Context context) {
        appsFlyerManager.sendEvent(context, EVENT_FIRST_PUZZLE_COMPLETED);
    }

    public void trackPackDownloaded(String productId, String source) {
        sendPackDownloadedEvent(productId, source);
    }

    /**
     * Facebook logs the impression first; AppsFlyer then gets an Ad_Watched event with the
     * format's analytics value as Ad_Type.
     */
    public void sendAdWatchedEvent(Context cxt, String networkName, AdFormat type, @Nullable String location) {
        facebookAnalyticsManager.logAdImpression(networkName, type);
        sendAdShownEvent(cxt, networkName, type.getAnalyticsValue(), location);
    }

    public static void sendPuzzleCompletedEvent(Context context, String game, String pack, String level, boolean rotate, int numSectors) {
        Map<String, Object> event = new HashMap<>();
        event.put("TypeOfPuzzle", game);
        event.put("PackID", pack);
        event.put("PuzzleID ", level);
        event.put("Rotation", rotate);
        event.put("Difficulty", numSectors);
        AppFlayerUtils.sendEvent(context, EVENT_PUZZLE_COMPLETE, event);
    }

    public static void sendPackDownloadedEvent(String pack, String source) {
        Map<String, Object> param = new HashMap<>();
        param.put("PackID", pack);
        param.put("Source ", source);
        AppFlayerUtils.sendEvent(ResUtils.getInstance().getAppContext(), EVENT_PACK_DOWNLOADED, param);
    }

    public static void sendAdShownEvent(Context context, Object source, String label, @Nullable String fromLocation) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("Network", source);
        eventValue.put("Ad_Type", label);
        if(fromLocation != null) {
            eventValue.put("FromLocation", fromLocation);
        }
        // Reads the current session id from the EvritoAnalyticsManager singleton, so each ad event
        // carries the session it happened in.
        eventValue.put("SessionId", EvritoAnalyticsManager.getInstance().sessionId);

        AppFlayerUtils.sendEvent(context, EVENT_AD_WATCHED, eventValue);
    }

    public static void sendPuzzlesAssembledEvent(Context context, int count) {
        // At a count of exactly five, Facebook gets an unlocked-achievement event and AppsFlyer a
        // matching event with description "true". The threshold event below finds 5 absent from
        // its list and adds nothing. A count of 10 skips this block and sends
        // "10_puzzles_assembled".
        if(count == MIN_PUZZLES_ASSEMBLED) {
            FacebookAnalyticsUtils.sendEvent(AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT, EVENT_5_PUZZLES_ASSEMBLED);
            AppFlayerUtils.sendEvent(context, EVENT_5_PUZZLES_ASSEMBLED, "true");
        }

        sendValueEvent(context, VALUE_EVENT_PUZZLES_ASSEMBLED, count);
    }

    public static void sendMediumOrHardPuzzleAssembledEvent(Context context) {
        AppFlayerUtils.sendEvent(context, EVENT_MEDIUM_OR_HARD_PUZZLE_SOLVED, new HashMap<>());
    }

    public static void sendLargePuzzlesAssembledEvent(Context context, int count) {
        sendValueEvent(context, VALUE_EVENT_LARGE_PUZZLES_ASSEMBLED, count);
    }

    public static void sendBuyEvent(Context context, String price, String productId, String currency) {
        // The price is cleaned once and the same string goes to both back ends. Facebook parses it
        // with Double.valueOf, so a string that still fails to parse throws there, and AppsFlyer
        // never gets the purchase.
        String priceStr = StringUtils.removeSpecialSymbols(price);
        FacebookAnalyticsUtils.sendBuyEvent(priceStr, productId, currency);
        AppFlayerUtils.sendBuyEvent(context, priceStr, productId, currency);
    }

    public static void sendOpenedFromPushEvent(Context context) {
        AppFlayerUtils.sendOpenedFromPushEvent(context);
    }

    public static void sendGotLevelEvent(Context context, int level) {
        sendValueEvent(context, VALUE_EVENT_GOT_LVL, level);
    }

    public static void sendHaveCoinsEvent(Context context, int balance, int spent) {
        int eventValue = getHaveCoinsEventValue(balance, spent);
        // A result of zero means no threshold was crossed, so nothing is sent. The value comes
        // from the threshold list itself, so it skips the membership check.
        if(eventValue > 0) {
            sendParameterizedEvent(context, VALUE_EVENT_HAVE_COINS, eventValue);
        }
    }

    public static void sendWatchAdsEvent(Context context, int count) {
        sendValueEvent(context, VALUE_EVENT_WATCH_ADS, count);
    }

    private static void sendValueEvent(Context context, String eventFormat, int value) {
        if(isPossibleEventValue(eventFormat, value)) {
            sendParameterizedEvent(context, eventFormat, value);
        }
    }

    private static void sendParameterizedEvent(Context context, String eventFormat, int value) {
        // For example, "%s_puzzles_assembled" with 15 gives the event name "15_puzzles_assembled",
        // sent with an empty parameter map.
        String event = String.format(eventFormat, value);
        Map<String, Object> eventValue = new HashMap<>();
        AppFlayerUtils.sendEvent(context, event, eventValue);
    }

    private static boolean isPossibleEventValue(String eventFormat, int value) {
        int[] vals = EVENTS_POSSIBLE_VALUES.get(eventFormat);
        for (int possibleValue : vals) {
            if (possibleValue == value) {
                return true;
            }
        }
        return false;
    }

    private static int getHaveCoinsEventValue(int balance, int spent) {
        // For example, balance 700 and spent 200 give diff 500. 3000 fails because the balance is
        // below it; 600 passes because 500 < 600 <= 700, so 600 is returned. With a balance of 50
        // no threshold is reached and 0 is returned.
        int diff = balance - spent;

        //looking for the biggest possible value reached by balance but not by balance minus spent
        final int[] vals = EVENTS_POSSIBLE_VALUES.get(VALUE_EVENT_HAVE_COINS);
        for (int i = vals.length -1; i >=0 ; i--) {
            int currVal = vals[i];
            if(diff < currVal && balance >= currVal) {
                return currVal;
            }
        }

        return 0;
    }
}
