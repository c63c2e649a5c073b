/*
 * Maps AppCompat string names to integer resource ids held in public static fields. The last field
 * copies its id from R.string instead of using a literal. The fields are not final, so any code
 * can overwrite an id at runtime, and every later read sees the new value.
 */
package com.jaldavo.sdk.internal;

/**
 * AppCompat string resource identifiers.
 */
public final class AppCompatStringIds {
    /**
     * The literals from here through abc_toolbar_collapse_description step up by one per field,
     * from 2132017187 to 2132017213.
     */
    public static int abc_action_bar_home_description = 2132017187;

    public static int abc_action_bar_up_description = 2132017188;

    public static int abc_action_menu_overflow_description = 2132017189;

    public static int abc_action_mode_done = 2132017190;

    public static int abc_activity_chooser_view_see_all = 2132017191;

    public static int abc_activitychooserview_choose_application = 2132017192;

    public static int abc_capital_off = 2132017193;

    public static int abc_capital_on = 2132017194;

    public static int abc_menu_alt_shortcut_label = 2132017195;

    public static int abc_menu_ctrl_shortcut_label = 2132017196;

    public static int abc_menu_delete_shortcut_label = 2132017197;

    public static int abc_menu_enter_shortcut_label = 2132017198;

    public static int abc_menu_function_shortcut_label = 2132017199;

    public static int abc_menu_meta_shortcut_label = 2132017200;

    public static int abc_menu_shift_shortcut_label = 2132017201;

    public static int abc_menu_space_shortcut_label = 2132017202;

    public static int abc_menu_sym_shortcut_label = 2132017203;

    public static int abc_prepend_shortcut_label = 2132017204;

    public static int abc_search_hint = 2132017205;

    public static int abc_searchview_description_clear = 2132017206;

    public static int abc_searchview_description_query = 2132017207;

    public static int abc_searchview_description_search = 2132017208;

    public static int abc_searchview_description_submit = 2132017209;

    public static int abc_searchview_description_voice = 2132017210;

    public static int abc_shareactionprovider_share_with = 2132017211;

    public static int abc_shareactionprovider_share_with_application = 2132017212;

    public static int abc_toolbar_collapse_description = 2132017213;

    /**
     * Takes its value from R.string.search_menu_title rather than from a literal, so it follows
     * the id that the generated R class assigns.
     */
    public static int search_menu_title = R.string.search_menu_title;
}
