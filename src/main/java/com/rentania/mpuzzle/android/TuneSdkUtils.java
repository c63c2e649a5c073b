/*
 * Groups static entry points for activity start and resume and for purchase and achievement
 * events, plus two string constants that callers can pass as conversion keys to those event
 * methods.
 */
package com.rentania.mpuzzle.android;

import android.app.Activity;
import android.content.Context;

public class TuneSdkUtils {

    public static final String PUZZLE_PURCHASED = "933313664";
    public static final String PUZZLES_ASSEMBLED = "933313662";

    public static void init(Activity context) {
    }

    public static void onResume(Activity context) {
    }

    public static void sendBuyEvent(Context context, String name, String price, String currency) {
    }

    public static void sendAchivmentEvent(Context context, String packagesPuzzlesCount, String tuneConversionKey) {
    }
}
