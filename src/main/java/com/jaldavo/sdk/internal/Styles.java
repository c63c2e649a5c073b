package com.jaldavo.sdk.internal;

/**
 * Style resource ids, read at run time: the fields are not final. A number is the one the resource
 * table pins (res/values/public.xml); the others are read from R.
 */
public final class Styles {
    public static int LevelUpTheme = 2132083076;
    public static int common_hint_animation = 2132084107;
}
