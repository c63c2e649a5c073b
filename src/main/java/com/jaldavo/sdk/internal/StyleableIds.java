package com.jaldavo.sdk.internal;

/**
 * Attribute arrays and indexes, read at run time: the fields are not final. A number is the one
 * the resource table pins (res/values/public.xml); the others are read from R.
 */
public final class StyleableIds {
    public static int[] ClickableTextView = R.styleable.ClickableTextView;
    public static int ClickableTextView_underline = R.styleable.ClickableTextView_underline;
    public static int[] CoverCardView = R.styleable.CoverCardView;
    public static int CoverCardView_brightness = R.styleable.CoverCardView_brightness;
    public static int[] NotificationPuzzleView = R.styleable.NotificationPuzzleView;
    public static int NotificationPuzzleView_minified = R.styleable.NotificationPuzzleView_minified;
}
