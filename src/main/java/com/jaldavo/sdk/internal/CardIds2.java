package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class CardIds2 {
    public static int chest = 2131427936;
    public static int water = 2131430330;
    public static int wave = 2131430331;
}
