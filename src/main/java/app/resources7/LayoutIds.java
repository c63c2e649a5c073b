/*
 * Holds int values in public static fields that callers read by name, such as
 * LayoutIds.abc_screen_simple, and declares no methods. The values ascend strictly from 2131623936
 * to 2131624755, so none repeat, and the whole range lies above every value in DrawableIds and
 * ViewIds. The fields are not final, so they can be reassigned at run time and are not
 * compile-time constants.
 */
package app.resources7;

public final class LayoutIds {

    /**
     * The abc_ fields take the unbroken run 2131623936 to 2131623963, one value per field.
     */
    public static int abc_action_bar_title_item = 2131623936;
    public static int abc_action_bar_up_container = 2131623937;
    public static int abc_action_menu_item_layout = 2131623938;
    public static int abc_action_menu_layout = 2131623939;
    public static int abc_action_mode_bar = 2131623940;
    public static int abc_action_mode_close_item_material = 2131623941;
    public static int abc_activity_chooser_view = 2131623942;
    public static int abc_activity_chooser_view_list_item = 2131623943;
    public static int abc_alert_dialog_button_bar_material = 2131623944;
    public static int abc_alert_dialog_material = 2131623945;
    public static int abc_alert_dialog_title_material = 2131623946;
    public static int abc_cascading_menu_item_layout = 2131623947;
    public static int abc_dialog_title_material = 2131623948;
    public static int abc_expanded_menu_layout = 2131623949;
    public static int abc_list_menu_item_checkbox = 2131623950;
    public static int abc_list_menu_item_icon = 2131623951;
    public static int abc_list_menu_item_layout = 2131623952;
    public static int abc_list_menu_item_radio = 2131623953;
    public static int abc_popup_menu_header_item_layout = 2131623954;
    public static int abc_popup_menu_item_layout = 2131623955;
    public static int abc_screen_content_include = 2131623956;
    public static int abc_screen_simple = 2131623957;
    public static int abc_screen_simple_overlay_action_mode = 2131623958;
    public static int abc_screen_toolbar = 2131623959;
    public static int abc_search_dropdown_item_icons_2line = 2131623960;
    public static int abc_search_view = 2131623961;
    public static int abc_select_dialog_material = 2131623962;
    public static int abc_tooltip = 2131623963;
    public static int hs__chat_activity_layout = 2131624276;
    public static int hs__debug_layout = 2131624277;
    /**
     * This has the same name as ViewIds.hs__helpcenter_layout but a different value, 2131624278
     * against 2131428724, so the name alone is ambiguous across the two classes.
     */
    public static int hs__helpcenter_layout = 2131624278;
    public static int hs__loading_view_layout = 2131624279;
    public static int hs__retry_view_layout = 2131624280;
    public static int hs__webchat_fragment_layout = 2131624281;
    /**
     * From here the values are sparse: 2131624583 to 2131624584, 2131624603 to 2131624604 and
     * 2131624608 to 2131624609 are the only adjacent pairs before the select_dialog run.
     */
    public static int notification_action = 2131624583;
    public static int notification_action_tombstone = 2131624584;
    public static int notification_template_custom_big = 2131624603;
    public static int notification_template_icon_group = 2131624604;
    public static int notification_template_part_chronometer = 2131624608;
    public static int notification_template_part_time = 2131624609;
    public static int select_dialog_item_material = 2131624712;
    public static int select_dialog_multichoice_material = 2131624713;
    public static int select_dialog_singlechoice_material = 2131624714;
    public static int support_simple_spinner_dropdown_item = 2131624755;

}
