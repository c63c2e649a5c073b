package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class ResIds {
    public static int decor_event_how_to_bottom_text_padding_b = 2131166297;
    public static int decor_event_how_to_bottom_text_padding_t = 2131166298;
    public static int decor_event_how_to_bottom_text_ts = 2131166299;
    public static int decor_event_how_to_description_max_w = 2131166300;
    public static int decor_event_how_to_description_padding_b = 2131166301;
    public static int decor_event_how_to_description_padding_t = 2131166302;
    public static int decor_event_how_to_description_ts = 2131166303;
    public static int decor_event_how_to_title_ts = 2131166305;
    public static int decor_event_room_item_selector_m_b = 2131166332;
    public static int decor_event_room_item_selector_m_t = 2131166333;
}
