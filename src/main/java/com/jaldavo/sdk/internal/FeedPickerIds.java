package com.jaldavo.sdk.internal;

public final class FeedPickerIds {
    public static int feed_picker_cells_on_page_count=2132017736;
}
