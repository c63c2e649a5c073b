package com.jaldavo.sdk.internal;

public final class SyneZaDimens {
    public static int compose_popup_height = 2131165969;
    public static int compose_popup_width = 2131165970;
}
