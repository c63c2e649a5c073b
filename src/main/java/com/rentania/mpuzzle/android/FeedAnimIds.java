package com.rentania.mpuzzle.android;

/**
 * Four consecutive ids, each one more than the last. They are not final, so they are read at run
 * time.
 */
public final class FeedAnimIds {
    public static int feed_detail_enter = 2132213760;
    public static int feed_detail_exit = 2132213761;
    public static int feed_detail_shared_enter = 2132213762;
    public static int feed_detail_shared_exit = 2132213763;
}
