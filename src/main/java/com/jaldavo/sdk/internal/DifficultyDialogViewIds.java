package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class DifficultyDialogViewIds {
    public static int animatedHandClickView = 2131427496;
    public static int anniversary_package = 2131427499;
    public static int anniversary_package_container = 2131427500;
    public static int bottom_space = 2131427703;
    public static int button = 2131427791;
    public static int closeIcon = 2131427965;
    public static int difficulty_selection_hint = 2131428301;
    public static int event_image_left = 2131428449;
    public static int event_image_right = 2131428450;
    public static int flag_noads = 2131428558;
    public static int flag_noads_bg = 2131428559;
    public static int flag_noads_text = 2131428560;
    public static int frame = 2131428599;
    public static int frame_container = 2131428602;
    public static int loading = 2131429062;
    public static int privacy_policy_txt = 2131429673;
    public static int puzzle_name_phone = 2131429726;
    public static int puzzle_name_tablet = 2131429727;
    public static int rotateCheckBox = 2131429850;
    public static int story = 2131430040;
    public static int talmeTroTimer = 2131429802;
    public static int warning = 2131430328;
}
