package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class DimenIds2 {
    public static int randombox_card_height = R.dimen.randombox_card_height;
    public static int randombox_card_margin = R.dimen.randombox_card_margin;
    public static int randombox_card_text = R.dimen.randombox_card_text;
    public static int randombox_card_width = R.dimen.randombox_card_width;
    public static int randombox_centercard_bg_light_height = R.dimen.randombox_centercard_bg_light_height;
    public static int randombox_centercard_bg_light_width = R.dimen.randombox_centercard_bg_light_width;
    public static int randombox_centercard_height = R.dimen.randombox_centercard_height;
    public static int randombox_centercard_text = R.dimen.randombox_centercard_text;
    public static int randombox_centercard_width = R.dimen.randombox_centercard_width;
    public static int randombox_magiccard_height = R.dimen.randombox_magiccard_height;
    public static int randombox_magiccard_width = R.dimen.randombox_magiccard_width;
    public static int randombox_text_ads = R.dimen.randombox_text_ads;
}
