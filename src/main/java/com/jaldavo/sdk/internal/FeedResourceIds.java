/*
 * Holds four feed integer resource ids as fixed literal values rather than R references; the
 * fields are static and not final.
 */
package com.jaldavo.sdk.internal;

public final class FeedResourceIds {
    public static int feed_empty_buttons_count = 2131492914;
    public static int feed_picker_packages_rows = 2131492915;
    public static int feed_picker_puzzles_rows = 2131492916;
    public static int feed_puzzle_rows = 2131492917;
}
