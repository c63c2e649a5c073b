package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class MissionCardIds {
    public static int ad_btn = 2131427431;
    public static int ad_message = 2131427438;
    public static int bg = 2131427625;
    public static int cards_gl = 2131427886;
    public static int cards_layout = 2131427887;
    public static int cards_scroll = 2131427889;
    public static int checkpoints_layout = 2131427935;
    public static int chest = 2131427936;
    public static int clock = 2131427959;
    public static int close_btn = 2131427968;
    public static int clouds = 2131427978;
    public static int description = 2131428270;
    public static int difficulty_text = 2131428303;
    public static int info_area = 2131428889;
    public static int info_btn = 2131428893;
    public static int key_value = 2131428983;
    public static int left_gl = 2131429021;
    public static int level_text = 2131429037;
    public static int list = 2131429047;
    public static int loading = 2131429062;
    public static int play_btn = 2131429629;
    public static int progress = 2131429681;
    public static int reward_title = 2131429820;
    public static int reward_value = 2131429821;
    public static int right_gl = 2131429836;
    public static int ruby_1 = 2131429858;
    public static int ruby_2 = 2131429859;
    public static int ruby_3 = 2131429860;
    public static int ruby_4 = 2131429861;
    public static int super_mission_checkpoints_layout = 2131430065;
    public static int super_mission_checkpoints_marks_layout = 2131430066;
    public static int super_mission_clock = 2131430067;
    public static int super_mission_description = 2131430068;
    public static int super_mission_group = 2131430069;
    public static int super_mission_key_icon = 2131430070;
    public static int super_mission_keys = 2131430071;
    public static int super_mission_keys_bg = 2131430072;
    public static int super_mission_progress = 2131430073;
    public static int super_mission_progress_bg = 2131430074;
    public static int super_mission_progress_glow = 2131430075;
    public static int super_mission_progress_space = 2131430076;
    public static int super_mission_timer = 2131430077;
    public static int super_mission_timer_bg = 2131430078;
    public static int tab_layout = 2131430087;
    public static int tabs_holder = 2131430094;
    public static int timer = 2131430163;
    public static int timer_bg = 2131430170;
    public static int title = 2131430181;
    public static int wait_message = 2131430327;
    public static int water = 2131430330;
    public static int wave = 2131430331;
}
