/*
 * Holds four color resource values as static int fields, one taken from R.color and three given as
 * literal integers.
 */
package com.jaldavo.sdk.internal;

public final class CardViewColors {

    public static int cardview_dark_background = 2131099797;

    public static int cardview_light_background = R.color.cardview_light_background;

    public static int cardview_shadow_end_color = 2131099799;

    public static int cardview_shadow_start_color = 2131099800;

}
