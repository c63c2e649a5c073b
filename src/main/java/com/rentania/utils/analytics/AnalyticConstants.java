/*
 * Defines the string labels that analytics events use for ad reason and screen of origin, and maps
 * a reward's location to its label. Each label set except the FROM_LOCATION_* group sits under a
 * @StringDef annotation. These annotations have SOURCE retention, so lint checks arguments at
 * build time and nothing limits the strings at run time.
 */
package com.rentania.utils.analytics;

import androidx.annotation.StringDef;

import com.rentania.utils.ad.RewardInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AnalyticConstants {

    public static final String INTER_REASON_START = "Start";
    public static final String INTER_REASON_QUEUE = "Queue";

    public static final String INTER_FROM_LOCATION_GAME = "Game";
    public static final String INTER_FROM_LOCATION_MENU = "Menu";

    public static final String REWARD_FROM_LOCATION_GAME = "AfterGame";
    public static final String REWARD_FROM_LOCATION_MONTHLY = "MonthlyPuzzles";
    public static final String REWARD_FROM_LOCATION_COINS = "CoinsPopup";
    public static final String REWARD_FROM_LOCATION_ENERGY = "EnergyPopup";
    public static final String REWARD_FROM_LOCATION_DAILY = "DailyBonus";
    public static final String REWARD_FROM_LOCATION_UNKNOWN = "Unknown";

    public static final String FROM_LOCATION_IN_GAME_MESSAGE = "InGameMessage";
    public static final String FROM_LOCATION_DEEP_LINK = "DeepLink";
    public static final String FROM_LOCATION_PUSH_NOTIFICATION = "PushNotification";
    public static final String FROM_LOCATION_MAIN_LIST = "MainList";
    public static final String FROM_LOCATION_CATEGORY = "Category";
    public static final String FROM_LOCATION_ADS_SECTION = "AdsSection";
    public static final String FROM_LOCATION_WISHES = "WishList";
    public static final String FROM_LOCATION_LEVEL_POPUP = "LevelRewardPopup";

    @StringDef({INTER_REASON_START, INTER_REASON_QUEUE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface InterReason {}

    @StringDef({INTER_FROM_LOCATION_GAME, INTER_FROM_LOCATION_MENU})
    @Retention(RetentionPolicy.SOURCE)
    public @interface InterLocation {}

    /**
     * RewardLocation covers all six reward labels, including the Unknown fallback that getLocation
     * returns.
     */
    @StringDef({REWARD_FROM_LOCATION_GAME, REWARD_FROM_LOCATION_MONTHLY, REWARD_FROM_LOCATION_COINS,
        REWARD_FROM_LOCATION_ENERGY, REWARD_FROM_LOCATION_DAILY, REWARD_FROM_LOCATION_UNKNOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RewardLocation {}

    /**
     * Any enum value without a case here falls through to REWARD_FROM_LOCATION_UNKNOWN. A null
     * location makes the enum switch throw NullPointerException. For example, PLAY_DAILY_PUZZLE is
     * reported as "MonthlyPuzzles".
     */
    public static String getLocation(RewardInfo rewardInfo) {
        switch (rewardInfo.getLocation()) {
            case DAILY_BONUS: {
                return REWARD_FROM_LOCATION_DAILY;
            }
            case GAME_SCREEN_REWARD: {
                return REWARD_FROM_LOCATION_GAME;
            }
            case COINS_POPUP: {
                return REWARD_FROM_LOCATION_COINS;
            }
            case ENERGY_POPUP: {
                return REWARD_FROM_LOCATION_ENERGY;
            }
            case PLAY_DAILY_PUZZLE: {
                return REWARD_FROM_LOCATION_MONTHLY;
            }
        }
        return REWARD_FROM_LOCATION_UNKNOWN;
    }
}
