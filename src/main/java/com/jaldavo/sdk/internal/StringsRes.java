package com.jaldavo.sdk.internal;

/**
 * String resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class StringsRes {
    public static int progress_template = 2132018504;
}
