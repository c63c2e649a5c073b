/*
 * Defines integer event codes in which the tens digit names the ad kind and the ones digit names
 * the event type, for example 24 is an interstitial impression. getEvtType and getNetType split a
 * code into these two digits, and the derived AD_* constants are built with the same helpers. A
 * static initializer fills three SparseArrays that map full codes, event types and ad kinds to
 * report strings. Every lookup goes through SparseArray.get, so a code with no entry yields null
 * rather than an exception.
 */
package com.xi.adhandler;

import android.util.SparseArray;

/**
 * AdEvent
 * Defines constants used for reporting of events for an ad operation.
 */
public final class AdEvent {

    // Config
    public static final int CONFIG_LOADED = 9;

    // Banners
    public static final int BANNER_AD_LOADED = 10;
    public static final int BANNER_AD_FAILED = 11;
    public static final int BANNER_AD_CLICKED = 12;
    public static final int BANNER_AD_CLOSED = 13;
    public static final int BANNER_AD_SHOWN = 14;
    public static final int BANNER_AD_REQUEST = 15;

    // Interstitials
    public static final int INTER_AD_LOADED = 20;
    public static final int INTER_AD_FAILED = 21;
    public static final int INTER_AD_CLICKED = 22;
    public static final int INTER_AD_CLOSED = 23;
    public static final int INTER_AD_SHOWN = 24;
    public static final int INTER_AD_REQUEST = 25;

    // More Apps
    public static final int MORE_APPS_LOADED = 30;
    public static final int MORE_APPS_FAILED = 31;
    public static final int MORE_APPS_CLICKED = 32;
    public static final int MORE_APPS_CLOSED = 33;
    public static final int MORE_APPS_SHOWN = 34;
    public static final int MORE_APPS_REQUEST = 35;

    // Rewarded Videos
    public static final int REWARDED_AD_LOADED = 40;
    public static final int REWARDED_AD_FAILED = 41;
    public static final int REWARDED_AD_CLICKED = 42;
    public static final int REWARDED_AD_CLOSED = 43;
    public static final int REWARDED_AD_SHOWN = 44;
    public static final int REWARDED_AD_REQUEST = 45;
    public static final int REWARDED_AD_COMPLETE = 46;

    // offer wall
    public static final int OFFER_WALL_LOADED = 50;
    public static final int OFFER_WALL_FAILED = 51;
    public static final int OFFER_WALL_CLICKED = 52;
    public static final int OFFER_WALL_CLOSED = 53;
    public static final int OFFER_WALL_SHOWN = 54;
    public static final int OFFER_WALL_REQUEST = 55;

    // EvtTypes
    public static final int AD_LOADED = getEvtType(BANNER_AD_LOADED);
    /**
     * Event-type constants are the ones digit of a banner code, for example 11 % 10 = 1, which
     * also equals 21 % 10, so one type value covers every ad kind.
     */
    public static final int AD_FAILED = getEvtType(BANNER_AD_FAILED);
    public static final int AD_CLICKED = getEvtType(BANNER_AD_CLICKED);
    public static final int AD_CLOSED = getEvtType(BANNER_AD_CLOSED);
    public static final int AD_SHOWN = getEvtType(BANNER_AD_SHOWN);
    public static final int AD_REQUEST = getEvtType(BANNER_AD_REQUEST);
    /**
     * REWARDED_AD_COMPLETE gives 46 % 10 = 6, a type no other ad kind defines.
     */
    public static final int AD_REWARDED = getEvtType(REWARDED_AD_COMPLETE);

    // AdTypes
    public static final int AD_BANNER = getNetType(BANNER_AD_LOADED);
    /**
     * Ad-kind constants are the tens digit: 10 / 10 = 1 for banner, 2 for interstitial, 4 for
     * rewarded and 5 for offer wall; the more-apps kind 3 and CONFIG_LOADED's 9 / 10 = 0 have no
     * constant here.
     */
    public static final int AD_INTER = getNetType(INTER_AD_LOADED);
    public static final int AD_RV = getNetType(REWARDED_AD_LOADED);
    public static final int AD_OFFER = getNetType(OFFER_WALL_LOADED);

    /**
     * Each map is filled once in the static block below and only read afterwards.
     */
    private static SparseArray<String> eventNames;
    private static SparseArray<String> evtTypeNames;
    private static SparseArray<String> netTypeNames;

    static {
        // The int constants above are initialized before this block because they appear earlier in
        // the class, so every key here already holds its value.
        eventNames = new SparseArray<>();

        // CONFIG_LOADED sits outside the tens scheme: its type is 9 and its kind is 0, and neither
        // value has a key in the other two maps.
        eventNames.put(CONFIG_LOADED, "CONFIG_LOADED");

        eventNames.put(BANNER_AD_LOADED, "BANNER_AD_LOADED");
        eventNames.put(BANNER_AD_FAILED, "BANNER_AD_FAILED");
        eventNames.put(BANNER_AD_CLICKED, "BANNER_AD_CLICKED");
        eventNames.put(BANNER_AD_CLOSED, "BANNER_AD_CLOSED");
        eventNames.put(BANNER_AD_SHOWN, "BANNER_AD_SHOWN");
        eventNames.put(BANNER_AD_REQUEST, "BANNER_AD_REQUEST");

        eventNames.put(INTER_AD_LOADED, "INTER_AD_LOADED");
        eventNames.put(INTER_AD_FAILED, "INTER_AD_FAILED");
        eventNames.put(INTER_AD_SHOWN, "INTER_AD_SHOWN");
        eventNames.put(INTER_AD_CLICKED, "INTER_AD_CLICKED");
        eventNames.put(INTER_AD_CLOSED, "INTER_AD_CLOSED");
        eventNames.put(INTER_AD_REQUEST, "INTER_AD_REQUEST");

        eventNames.put(MORE_APPS_LOADED, "MORE_APPS_LOADED");
        eventNames.put(MORE_APPS_FAILED, "MORE_APPS_FAILED");
        eventNames.put(MORE_APPS_SHOWN, "MORE_APPS_SHOWN");
        eventNames.put(MORE_APPS_CLICKED, "MORE_APPS_CLICKED");
        eventNames.put(MORE_APPS_CLOSED, "MORE_APPS_CLOSED");
        eventNames.put(MORE_APPS_REQUEST, "MORE_APPS_REQUEST");

        eventNames.put(REWARDED_AD_LOADED, "REWARDED_AD_LOADED");
        eventNames.put(REWARDED_AD_FAILED, "REWARDED_AD_FAILED");
        eventNames.put(REWARDED_AD_SHOWN, "REWARDED_AD_SHOWN");
        eventNames.put(REWARDED_AD_CLICKED, "REWARDED_AD_CLICKED");
        eventNames.put(REWARDED_AD_CLOSED, "REWARDED_AD_CLOSED");
        eventNames.put(REWARDED_AD_COMPLETE, "REWARDED_AD_COMPLETE");
        eventNames.put(REWARDED_AD_REQUEST, "REWARDED_AD_REQUEST");

        eventNames.put(OFFER_WALL_LOADED, "OFFER_WALL_LOADED");
        eventNames.put(OFFER_WALL_FAILED, "OFFER_WALL_FAILED");
        eventNames.put(OFFER_WALL_SHOWN, "OFFER_WALL_SHOWN");
        eventNames.put(OFFER_WALL_CLICKED, "OFFER_WALL_CLICKED");
        eventNames.put(OFFER_WALL_CLOSED, "OFFER_WALL_CLOSED");
        eventNames.put(OFFER_WALL_REQUEST, "OFFER_WALL_REQUEST");

        // Keys are the ones-digit values 0 through 6, so getEvtTypeStr works for any ad kind.
        evtTypeNames = new SparseArray<>();
        evtTypeNames.put(AD_LOADED, "ad_load");
        evtTypeNames.put(AD_FAILED, "ad_failed");
        evtTypeNames.put(AD_CLICKED, "ad_click");
        evtTypeNames.put(AD_CLOSED, "ad_closed");
        evtTypeNames.put(AD_SHOWN, "ad_impression");
        evtTypeNames.put(AD_REQUEST, "ad_request");
        evtTypeNames.put(AD_REWARDED, "ad_complete");

        netTypeNames = new SparseArray<>();
        netTypeNames.put(AD_BANNER, "banner");
        netTypeNames.put(AD_INTER, "interstitial");
        netTypeNames.put(AD_RV, "rewarded");
        netTypeNames.put(AD_OFFER, "offerwall");
    }

    /**
     * Looks up the full code only, for example 16 has no entry and returns null.
     */
    public static String getEventName(int event) {
        return eventNames.get(event);
    }

    /**
     * Meant for non-negative codes; for a negative code Java's remainder is negative and finds no
     * entry.
     */
    public static int getEvtType(int event) {
        return event % 10;
    }

    /**
     * For example 24 gives 24 % 10 = 4, which maps to "ad_impression".
     */
    public static String getEvtTypeStr(int event) {
        return evtTypeNames.get(getEvtType(event));
    }

    /**
     * Integer division drops the ones digit, so 46 / 10 = 4.
     */
    public static int getNetType(int event) {
        return event / 10;
    }

    /**
     * For example 35 gives 3, which has no entry, so more-apps codes return null.
     */
    public static String getNetTypeStr(int event) {
        return netTypeNames.get(getNetType(event));
    }
}
