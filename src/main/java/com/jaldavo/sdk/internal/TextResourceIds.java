/*
 * Despite the class name, all six fields copy R.color ids at class initialization; being
 * non-final, they can be reassigned and every reader sees the change.
 */
package com.jaldavo.sdk.internal;

public final class TextResourceIds {
    public static int how_to_gold_ticket_description = R.color.how_to_gold_ticket_description;
    public static int how_to_text_white70 = R.color.how_to_text_white70;
    public static int how_to_title_color_1 = R.color.how_to_title_color_1;
    public static int how_to_title_color_2 = R.color.how_to_title_color_2;
    public static int main_header_title = R.color.main_header_title;
    public static int main_header_title_shadow = R.color.main_header_title_shadow;
}
