/*
 * Turns flags and enum values into fixed English label strings; each method is a pure lookup with
 * no shared state.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.social.helpers.SocialSource;

public class DisplayLabels {
    public static final long[] oddDivisors = {1, 3, 5, 7};

    public static String onOffLabel(boolean on) {
        return on ? "On" : "Off";
    }

    public static String newOrContinueLabel(boolean isNew) {
        return isNew ? "New" : "Continue";
    }


    /**
     * Labels are not the enum constant names (TOURNAMENT gives "Championship"), so renaming a
     * constant leaves its label unchanged. A null argument throws NullPointerException from the
     * switch, and any value without a case throws IllegalArgumentException.
     */
    public static String getSourceName(SocialSource section) {
        switch (section) {
            case BONUS_MISSION:
                return "BonusMission";
            case PROFILE:
                return "Profile";
            case APP_START:
                return "AppStart";
            case SOCIAL:
                return "Social";
            case NEWS:
                return "News";
            case SHARE:
                return "Share";
            case TOURNAMENT:
                return "Championship";
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Unlike the other lookups, a value with no case here throws IncompatibleClassChangeError,
     * which is an Error rather than an exception, so a catch of Exception will not stop it. FLORAL
     * maps to "Plants" and MANDALA to "Figured".
     */
    public static String getStyleName(PatternType style) {
        switch (style) {
            case DEFAULT:
                return "Standart";
            case RADIAL:
                return "Radial";
            case FLORAL:
                return "Plants";
            case ANIMAL:
                return "Animals";
            case MANDALA:
                return "Figured";
            case CIRCLE:
                return "Circle";
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    public static String getModeName(PurchaseMode mode) {
        switch (mode) {
            case AUTO:
                return "Auto";
            case USER:
                return "User";
            default:
                throw new IllegalArgumentException();
        }
    }

    public static String friendsOrGlobalLabel(boolean friends) {
        return friends ? "Friends" : "Global";
    }
}
