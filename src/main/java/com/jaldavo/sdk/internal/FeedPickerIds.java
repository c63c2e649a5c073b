/*
 * Copies one string resource ID from R into a public, non-final static field.
 */
package com.jaldavo.sdk.internal;

public final class FeedPickerIds {
    public static int feed_picker_cells_on_page_count=R.string.feed_picker_cells_on_page_count;
}
