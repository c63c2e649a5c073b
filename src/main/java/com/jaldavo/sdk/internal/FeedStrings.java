package com.jaldavo.sdk.internal;

/**
 * String resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class FeedStrings {
    public static int feed_user_zero_puzzles = 2132017780;
}
