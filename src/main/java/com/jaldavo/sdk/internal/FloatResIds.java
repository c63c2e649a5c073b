package com.jaldavo.sdk.internal;

/**
 * Integer resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class FloatResIds {
    public static int collect_event_main_top_bias_progress = 2131492882;
}
