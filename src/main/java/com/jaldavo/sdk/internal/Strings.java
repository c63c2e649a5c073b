package com.jaldavo.sdk.internal;

/**
 * String resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class Strings {
    public static int common_error_message = 2132017473;
    public static int feed_confirm_delete = 2132017749;
    public static int pack_single_images = 2132018392;
    public static int percent = 2132018408;
    public static int product_lock_hint = 2132018502;
    public static int ps_item_started = 2132018523;
    public static int showcase_subscription_7_days_btn = 2132018725;
    public static int showcase_subscription_offer_discount = 2132018726;
    public static int subscribe = 2132018753;
    public static int tutorial_puzzles_selector_hint = 2132019070;
}
