/*
 * Holds card view style ids in mutable static fields; CardView is set from an int literal, while
 * the other three read R.style.
 */
package com.jaldavo.sdk.internal;

import androidx.cardview.widget.CardView;

public final class StyleResIds {
    public static int Base_CardView = R.style.Base_CardView;
    public static int CardView = 2132083007;
    public static int CardView_Dark = R.style.CardView_Dark;
    public static int CardView_Light = R.style.CardView_Light;
}
