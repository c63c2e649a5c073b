package com.jaldavo.sdk.internal;

/**
 * Fixed integer ids held in non-final static fields.
 */
public final class LevelUpResourceIds {
    public static int LevelUpTheme = 2132083060;
    public static int levels_up_title = 2132084192;
}
