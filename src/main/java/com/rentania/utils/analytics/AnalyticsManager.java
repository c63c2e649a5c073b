/*
 * Passes analytics events to the base manager and also reports purchases and the "5 puzzles
 * assembled" milestone to Tune and Crashlytics Answers. init sets up Tune, then the base manager,
 * then starts a background thread that reads package and completion counts from DBPackageInfo and
 * sends them as one "Application started" event. Every event goes through the five-argument
 * sendEvent, which always calls sendBaseEvent first and then, by matching the event name, calls
 * sendBuyEvent or sendAssembledEvent. A purchase map must carry the three BUY_EVENT_* keys, and
 * its revenue text is cleaned into a plain number before any tracker sees it.
 */
package com.rentania.utils.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.rentania.mpuzzle.android.TuneSdkUtils;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.mpuzzle.packages.TypePackage;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PurchaseEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnalyticsManager extends BaseAnalyticsManager {

    /**
     * Keys that sendBuyEvent reads from its map. The revenue entry must be present, because
     * calling replaceAll on a missing value throws NullPointerException.
     */
    public static String BUY_EVENT_REVENUE = "revenue";
    public static String BUY_EVENT_PRODUCT = "product";
    public static String BUY_EVENT_CURRENCY_CODE = "currency_code";

    /**
     * Order: Tune first, then the base manager, and only then the startup statistics, which are
     * sent through the base manager from another thread.
     */
    public static void init(Activity activity, String flurryAppId) {
        TuneSdkUtils.init(activity);
        BaseAnalyticsManager.init(activity, flurryAppId);
        BaseAnalyticsManager analyticsManager = new AnalyticsManager();
        pushInitStatisticAsync(analyticsManager);
    }

    public static void onResume(Activity activity) {
        // Tune
        TuneSdkUtils.onResume(activity);
    }

    /**
     * "Event log" matches neither case in sendEvent's switch, so these log events reach only the
     * base manager, with a null context.
     */
    public static void sendLogEvent(String eventValue1) {
        sendEvent(null, "Event log", eventValue1, null, null);
    }

    public static void sendLogEvent(String eventValue1, Map<String, String> eventMap1) {
        sendEvent(null, "Event log", eventValue1, eventMap1, null);
    }

    public static void sendEvent(final Context context, final String eventName, final Map<String, String> eventMap1) {
        sendEvent(context, eventName, null, eventMap1, null);
    }

    /**
     * The event name is a fixed string, so Tune and the base manager get the same label that
     * sendEvent's switch uses to route here.
     */
    public static void sendBuyEvent(final Context context, final Map<String, String> eventMap1) {
        final String eventName = "Puzzle purchased";
        String revenueString = eventMap1.get(BUY_EVENT_REVENUE);
        String product = eventMap1.get(BUY_EVENT_PRODUCT);
        String currencyCode = eventMap1.get(BUY_EVENT_CURRENCY_CODE);

        // A decimal comma becomes a dot, so "4,99" is read as 4.99 by the pattern below and by
        // BigDecimal.
        revenueString = revenueString.replaceAll(",", ".");

        // keep the last numeric part of the price string
        Pattern p = Pattern.compile("[-]?[0-9]*\\.?,?[0-9]+");
        Matcher m = p.matcher(revenueString);
        // Only the last numeric match is kept. For example, "US$ 4.99" gives "4.99". With no
        // digits at all the string stays as it is, and the BigDecimal constructor below throws
        // NumberFormatException.
        while (m.find()) {
            revenueString = m.group();
        }

        // The base manager gets the cleaned revenue text along with the raw product and currency
        // code from the map.
        sendBaseBuyEvent(context, revenueString, product, currencyCode);

        // Tune
        try {
            // A Tune failure is only logged, so the Crashlytics purchase below is still reported.
            TuneSdkUtils.sendBuyEvent(context, product, eventName, revenueString);
        } catch (Exception e) {
            Log.e("TuneSdkUtils", e.toString());
        }

        // Crashlytic
        Currency currency;
        // The currency sent to Crashlytics comes from the device locale, not from the
        // currency_code entry. When the locale's country has no supported currency,
        // Currency.getInstance throws and USD is used instead.
        try {
            currency = Currency.getInstance(Locale.getDefault());
        } catch (Exception e) {
            currency = Currency.getInstance("USD");
        }
        Answers.getInstance().logPurchase(new PurchaseEvent()
                .putItemPrice(new BigDecimal(revenueString))
                .putCurrency(currency)
                .putItemId(product)
                .putSuccess(true));
    }


    public static void sendAssembledEvent(final Context context) {
        sendBaseAssembledEvent(context);

        //Crashlytics
        Answers.getInstance().logCustom(new CustomEvent("5 puzzles assembled"));
    }

    /**
     * eventName must not be null, because a switch on a null String throws NullPointerException.
     * For "Puzzle purchased" the base manager is called twice, once through sendBaseEvent and once
     * through sendBaseBuyEvent inside sendBuyEvent.
     */
    public static void sendEvent(final Context context, final String eventName, final String eventValue1, final Map<String, String> eventMap1, final String eventValue2) {
        sendBaseEvent(context, eventName, eventValue1, eventMap1, eventValue2);
        switch (eventName) {
            case "Puzzle purchased":
                sendBuyEvent(context, eventMap1);
                break;
            case "5 puzzles assembled":
                sendAssembledEvent(context);
                break;
        }
    }

    /**
     * The thread is started and never joined, so the database reads happen off the caller's thread
     * and init returns before the statistics are sent.
     */
    public static void pushInitStatisticAsync(final BaseAnalyticsManager analyticsManager) {
        Thread myThread = new Thread((new Runnable() {
            @Override
            public void run() {
                pushInitFlurryStatistic(analyticsManager);
            }
        }));
        myThread.start();
    }

    private static void pushInitFlurryStatistic(final BaseAnalyticsManager analyticsManager) {
        final DBPackageInfo db = DBPackageInfo.getInstance();
        final int packsCount = db.getPackagesCount();
        // With no packages nothing is sent, which also keeps the division below from running with
        // a zero divisor.
        if (packsCount > 0) {
            ArrayList<PackageInfo> userPacks = db.getPackageInfos(TypePackage.USER);
            int userPuzzlesCount = 0;
            int userPucksCount = userPacks.size();
            for (PackageInfo info : userPacks) {
                userPuzzlesCount += info.getCountPuzzles();
            }

            final int puzzlesCompleted = db.getCompletedAtAnyLevelPuzzlesCount();

            final int puzzlesCompleted_35diff = db.getCompletedPuzzlesCount(DifficultyLevel.BEGINNER);
            final int puzzlesCompleted_70diff = db.getCompletedPuzzlesCount(DifficultyLevel.ADVANCED);
            final int puzzlesCompleted_140diff = db.getCompletedPuzzlesCount(DifficultyLevel.PROFESSIONAL);
            final int puzzlesCompleted_280diff = db.getCompletedPuzzlesCount(DifficultyLevel.MASTER);
            final int puzzlesCompleted_630diff = db.getCompletedPuzzlesCount(DifficultyLevel.GRANDMASTER);

            final Map<String, String> map = new HashMap<>();

            // This is a ratio, not a percentage, and it is taken over packages rather than
            // puzzles. For example, 6 completed puzzles in 4 packages gives 1.5.
            final float percent_completed = (float) puzzlesCompleted / packsCount;

            // Each count is turned into a String by appending an empty string, because the event
            // map holds only strings.
            map.put("Count of created folders", userPucksCount + "");
            map.put("Count of Packs", packsCount + "");
            map.put("Count of created puzzle's", userPuzzlesCount + "");
            map.put("Grouped counters of created folders", GroupCounter.groupFoldsers(userPucksCount) + "");
            map.put("Grouped counters of created puzzle's", GroupCounter.groupPuzzles(userPuzzlesCount) + "");
            map.put("Percent of completed puzzles", percent_completed + "");
            map.put("Difficulty of completed puzzles 35", puzzlesCompleted_35diff + "");
            map.put("Difficulty of completed puzzles 70", puzzlesCompleted_70diff + "");
            map.put("Difficulty of completed puzzles 140", puzzlesCompleted_140diff + "");
            map.put("Difficulty of completed puzzles 280", puzzlesCompleted_280diff + "");
            map.put("Difficulty of completed puzzles 630", puzzlesCompleted_630diff + "");
            map.put("Difficulty of completed puzzles 630", puzzlesCompleted_630diff + "");

            BaseAnalyticsManager.sendBaseLogEvent("Application started", map);
        }
    }
}
