package com.jaldavo.sdk.internal;

import androidx.cardview.widget.CardView;

/**
 * Four style ids, non-final, so each read takes the current value.
 */
public final class StyleResIds {
    public static int Base_CardView = 2132082722;
    public static int CardView = 2132083007;
    public static int CardView_Dark = 2132083008;
    public static int CardView_Light = 2132083009;
}
