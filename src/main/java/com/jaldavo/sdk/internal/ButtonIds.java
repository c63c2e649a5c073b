package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class ButtonIds {
    public static int choosePresent = R.id.choosePresent;
    public static int skip = R.id.skip;
}
