package com.jaldavo.sdk.internal;

/**
 * Integer resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class FloatResources {
    public static int level_up_card_rotation = 2131492946;
}
