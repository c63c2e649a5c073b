/*
 * Holds named int values in public static fields and declares no methods; callers read a field
 * such as DrawableIds.abc_btn_check_material to get its number. The values rise strictly from
 * 2131230792 to 2131232675 with gaps, so no two fields share a value. The whole range also lies
 * below every value in ViewIds and LayoutIds, so a number from this class cannot collide with one
 * from those. Because the fields are public and not final, any code may reassign one, and each
 * read sees the current value.
 */
package app.resources7;

/**
 * The class is final, so it cannot be subclassed, but it keeps the implicit public constructor;
 * since every field is static, an instance adds nothing. The fields are not compile-time
 * constants, so they cannot serve as switch case labels or annotation values.
 */
public final class DrawableIds {

    /**
     * This is the smallest value in the class, and the fields are listed in ascending numeric
     * order.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230792;
    public static int abc_action_bar_item_background_material = 2131230793;
    public static int abc_btn_borderless_material = 2131230794;
    public static int abc_btn_check_material = 2131230795;
    /**
     * No field holds 2131230796, the number between abc_btn_check_material and this one, so the
     * values cannot be stepped through by adding one.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 2131230797;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230798;
    public static int abc_btn_colored_material = 2131230799;
    public static int abc_btn_default_mtrl_shape = 2131230800;
    public static int abc_btn_radio_material = 2131230801;
    /**
     * 2131230802 is skipped here as well; each _000 and _015 pair sits on consecutive values,
     * 2131230797 to 2131230798 and 2131230803 to 2131230804.
     */
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230803;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230804;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230805;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230806;
    public static int abc_cab_background_internal_bg = 2131230807;
    public static int abc_cab_background_top_material = 2131230808;
    public static int abc_cab_background_top_mtrl_alpha = 2131230809;
    public static int abc_control_background_material = 2131230810;
    public static int abc_dialog_material_background = 2131230811;
    public static int abc_edit_text_material = 2131230812;
    public static int abc_ic_ab_back_material = 2131230813;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230814;
    public static int abc_ic_clear_material = 2131230815;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230816;
    public static int abc_ic_go_search_api_material = 2131230817;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230818;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230819;
    public static int abc_ic_menu_overflow_material = 2131230820;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230821;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230822;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230823;
    public static int abc_ic_search_api_material = 2131230824;
    public static int abc_ic_voice_search_api_material = 2131230825;
    public static int abc_item_background_holo_dark = 2131230826;
    public static int abc_item_background_holo_light = 2131230827;
    public static int abc_list_divider_material = 2131230828;
    public static int abc_list_divider_mtrl_alpha = 2131230829;
    public static int abc_list_focused_holo = 2131230830;
    public static int abc_list_longpressed_holo = 2131230831;
    public static int abc_list_pressed_holo_dark = 2131230832;
    public static int abc_list_pressed_holo_light = 2131230833;
    public static int abc_list_selector_background_transition_holo_dark = 2131230834;
    public static int abc_list_selector_background_transition_holo_light = 2131230835;
    public static int abc_list_selector_disabled_holo_dark = 2131230836;
    public static int abc_list_selector_disabled_holo_light = 2131230837;
    public static int abc_list_selector_holo_dark = 2131230838;
    public static int abc_list_selector_holo_light = 2131230839;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230840;
    public static int abc_popup_background_mtrl_mult = 2131230841;
    public static int abc_ratingbar_indicator_material = 2131230842;
    public static int abc_ratingbar_material = 2131230843;
    public static int abc_ratingbar_small_material = 2131230844;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230845;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230846;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230847;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230848;
    public static int abc_scrubber_track_mtrl_alpha = 2131230849;
    public static int abc_seekbar_thumb_material = 2131230850;
    public static int abc_seekbar_tick_mark_material = 2131230851;
    public static int abc_seekbar_track_material = 2131230852;
    public static int abc_spinner_mtrl_am_alpha = 2131230853;
    public static int abc_spinner_textfield_background_material = 2131230854;
    /**
     * The values jump from 2131230854 to 2131230857, leaving two numbers unassigned in between.
     */
    public static int abc_switch_thumb_material = 2131230857;
    public static int abc_switch_track_mtrl_alpha = 2131230858;
    public static int abc_tab_indicator_material = 2131230859;
    public static int abc_tab_indicator_mtrl_alpha = 2131230860;
    public static int abc_text_cursor_material = 2131230861;
    /**
     * Three values, 2131230862 to 2131230864, are skipped after abc_text_cursor_material.
     */
    public static int abc_textfield_activated_mtrl_alpha = 2131230865;
    public static int abc_textfield_default_mtrl_alpha = 2131230866;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230867;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230868;
    public static int abc_textfield_search_material = 2131230869;
    public static int abc_vector_test = 2131230870;
    /**
     * The hs__ fields form one consecutive run, 2131231630 to 2131231634, far above the abc_ block
     * that ends at 2131230870.
     */
    public static int hs__chat_icon = 2131231630;
    public static int hs__cross_icon = 2131231631;
    public static int hs__error_icon = 2131231632;
    public static int hs__no_internet_icon = 2131231633;
    public static int hs__reload_icon = 2131231634;
    /**
     * The notification_ and notify_ fields span 2131232237 to 2131232275 with irregular gaps;
     * notification_bg through notification_bg_normal_pressed take the only long contiguous run,
     * 2131232243 to 2131232248.
     */
    public static int notification_action_background = 2131232237;
    public static int notification_bg = 2131232243;
    public static int notification_bg_low = 2131232244;
    public static int notification_bg_low_normal = 2131232245;
    public static int notification_bg_low_pressed = 2131232246;
    public static int notification_bg_normal = 2131232247;
    public static int notification_bg_normal_pressed = 2131232248;
    public static int notification_icon_background = 2131232254;
    public static int notification_template_icon_bg = 2131232267;
    public static int notification_template_icon_low_bg = 2131232268;
    public static int notification_tile_bg = 2131232269;
    public static int notify_panel_notification_icon_bg = 2131232275;
    /**
     * The two tooltip fields hold the largest values, 2131232674 and 2131232675, which still stay
     * below the smallest ViewIds value, 2131427404.
     */
    public static int tooltip_frame_dark = 2131232674;
    public static int tooltip_frame_light = 2131232675;

}
