package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class VibrationViewIds {
    public static int custom_amplitude_edit = 2131428224;
    public static int custom_amplitude_title = 2131428225;
    public static int custom_duration_edit = 2131428226;
    public static int custom_duration_title = 2131428227;
    public static int custom_play_btn = 2131428228;
    public static int divider_vibration = 2131428360;
    public static int vibration_title = 2131430296;
}
