package com.rentania.mpuzzle.android;

/**
 * Four consecutive ids, each one more than the last. They are not final, so they are read at run
 * time. The numbers of another build's table are read from R.
 */
public final class FeedAnimIds {
    public static int feed_detail_enter = R.transition.feed_detail_enter;
    public static int feed_detail_exit = R.transition.feed_detail_exit;
    public static int feed_detail_shared_enter = R.transition.feed_detail_shared_enter;
    public static int feed_detail_shared_exit = R.transition.feed_detail_shared_exit;
}
