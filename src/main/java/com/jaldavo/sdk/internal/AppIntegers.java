package com.jaldavo.sdk.internal;

/**
 * Integer resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class AppIntegers {
    public static int pressed_fade_duration = 2131493035;
}
