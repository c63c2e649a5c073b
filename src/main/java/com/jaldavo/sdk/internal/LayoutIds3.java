package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class LayoutIds3 {
    public static int decor_event_room_dialog = com.jaldavo.sdk.internal.R.layout.decor_event_room_dialog;

    public static int decor_event_room_item_selector_item = com.jaldavo.sdk.internal.R.layout.decor_event_room_item_selector_item;

    public static int decor_event_room_progress_item = com.jaldavo.sdk.internal.R.layout.decor_event_room_progress_item;
}
