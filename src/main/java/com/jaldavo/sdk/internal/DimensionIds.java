package com.jaldavo.sdk.internal;

public final class DimensionIds {
    public static int common_button_size_middle = 2131165946;
    public static int common_close_btn_m_r = 2131165947;
    public static int common_close_btn_m_t = 2131165948;
    public static int common_size_big = 2131165956;
    public static int common_size_granularity = 2131165957;
    public static int common_size_middle = 2131165958;
    public static int common_size_min = 2131165959;
    public static int common_size_small = 2131165960;
    public static int common_text_size_big = 2131165961;
    public static int oval_button_text_size = 2131168708;
    public static int small_oval_button_32 = 2131169625;
}
