package com.jaldavo.sdk.internal;

/**
 * Integer ids held in non-final static fields.
 */
public final class LevelUpResourceIds {
    public static int LevelUpTheme = R.style.LevelUpTheme;
    public static int levels_up_title = R.style.levels_up_title;
}
