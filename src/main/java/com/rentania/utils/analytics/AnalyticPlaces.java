/*
 * Holds fixed string labels, one per source an action can come from, such as a popup, message,
 * section, deep link or push notification; code uses the constants, while the string values are
 * the text itself.
 */
package com.rentania.utils.analytics;

public class AnalyticPlaces
{
    public static final String FROM_LOCATION_LEVEL_POPUP = "LevelRewardPopup";
    public static final String FROM_LOCATION_IN_GAME_MESSAGE = "InGameMessage";
    public static final String FROM_LOCATION_CATEGORY = "Category";
    public static final String FROM_LOCATION_FEATURED = "FeaturedSection";
    public static final String FROM_LOCATION_ADS_SECTION = "AdsSection";
    public static final String FROM_LOCATION_DEEP_LINK = "DeepLink";
    public static final String FROM_LOCATION_PUSH_NOTIFICATION = "PushNotification";
}
