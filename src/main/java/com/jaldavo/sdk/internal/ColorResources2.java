package com.jaldavo.sdk.internal;

/**
 * Colour resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class ColorResources2 {
    public static int tournament_announcement_join_level = 2131101198;
}
