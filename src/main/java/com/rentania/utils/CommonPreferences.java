/*
 * Stores three boolean flags in the app's default shared preferences, and each one reads as false
 * until it is written. The puzzle-continue flag can be set and cleared. The two wish-list popup
 * flags can only be set to true here, so nothing in this class unmarks a popup once it is shown.
 * Writes use apply(), so later reads see the new value at once while the disk write happens in the
 * background.
 */
package com.rentania.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class CommonPreferences {
    /**
     * These strings are the keys stored on disk, so renaming one leaves values saved under the old
     * key unread.
     */
    private static final String NEED_PUZZLE_CONTINUE = "need_puzzle_continue";
    private static final String IS_ADD_TO_WISH_LIST_POPUP_SHOWN = "is_add_to_wish_list_popup_shown";
    private static final String IS_REMOVE_FROM_WISH_LIST_POPUP_SHOWN = "is_remove_from_wish_list_popup_shown";

    public static boolean getNeedPuzzleContinue(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(NEED_PUZZLE_CONTINUE, false);
    }

    public static void allowPuzzleContinue(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(NEED_PUZZLE_CONTINUE, true).apply();
    }

    public static void discardPuzzleContinue(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(NEED_PUZZLE_CONTINUE, false).apply();
    }

    public static boolean isAddToWishListPopupShown(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IS_ADD_TO_WISH_LIST_POPUP_SHOWN, false);
    }

    public static void setAddToWishListPopupIsShown(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(IS_ADD_TO_WISH_LIST_POPUP_SHOWN, true).apply();
    }

    public static boolean isRemoveFromWishListPopupShown(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IS_REMOVE_FROM_WISH_LIST_POPUP_SHOWN, false);
    }

    public static void setRemoveFromWishListPopupIsShown(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(IS_REMOVE_FROM_WISH_LIST_POPUP_SHOWN, true).apply();
    }
}
