package com.jaldavo.sdk.internal;

/**
 * Style resource ids, read at run time: the fields are not final. A number is the one the resource
 * table pins (res/values/public.xml); the others are read from R.
 */
public final class StyleIds {
    public static int TournamentRewardTheme = 2132083624;
    public static int common_hint_animation = 2132084107;
    public static int randombox_ad_tutorial_text = R.style.randombox_ad_tutorial_text;
}
