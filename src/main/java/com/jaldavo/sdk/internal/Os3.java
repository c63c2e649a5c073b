package com.jaldavo.sdk.internal;

/**
 * Colour resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class Os3 {
    public static int dialog_difficulty_selection_level_advanced_color = 2131100002;
    public static int dialog_difficulty_selection_level_beginner_color = 2131100003;
    public static int dialog_difficulty_selection_level_grandmaster_color = 2131100004;
    public static int dialog_difficulty_selection_level_kids_color = 2131100005;
    public static int dialog_difficulty_selection_level_legend_color = 2131100006;
    public static int dialog_difficulty_selection_level_master_color = 2131100007;
    public static int dialog_difficulty_selection_level_professional_color = 2131100008;
}
