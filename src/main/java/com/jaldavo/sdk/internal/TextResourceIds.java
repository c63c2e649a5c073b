package com.jaldavo.sdk.internal;

/**
 * Fields are public, static and non-final, so any code may reassign them.
 */
public final class TextResourceIds {
    public static int how_to_gold_ticket_description = 2131100107;
    public static int how_to_text_white70 = 2131100108;
    public static int how_to_title_color_1 = 2131100109;
    public static int how_to_title_color_2 = 2131100110;
    public static int main_header_title = 2131100593;
    public static int main_header_title_shadow = 2131100594;
}
