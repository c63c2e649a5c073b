/*
 * Copies R.dimen values into static int fields, assigned once when the class is initialised. They
 * are not final, so they are not compile-time constants: each read goes through the field instead
 * of being inlined, and any code can assign a new value.
 */
package com.jaldavo.sdk.internal;

public final class DimensionIds {
    public static int common_button_size_middle = R.dimen.common_button_size_middle;
    public static int common_close_btn_m_r = R.dimen.common_close_btn_m_r;
    public static int common_close_btn_m_t = R.dimen.common_close_btn_m_t;
    public static int common_size_big = R.dimen.common_size_big;
    public static int common_size_granularity = R.dimen.common_size_granularity;
    public static int common_size_middle = R.dimen.common_size_middle;
    public static int common_size_min = R.dimen.common_size_min;
    public static int common_size_small = R.dimen.common_size_small;
    public static int common_text_size_big = R.dimen.common_text_size_big;
    public static int oval_button_text_size = R.dimen.oval_button_text_size;
    public static int small_oval_button_32 = R.dimen.small_oval_button_32;
}
