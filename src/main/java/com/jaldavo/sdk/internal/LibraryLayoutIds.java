/*
 * Holds 44 layout ids as static int fields under layout names. The 28 abc_ fields are literal
 * numbers, and the other 16 are copied from R.layout when the class initializes. None are final,
 * so an assignment anywhere changes the value for every reader.
 */
package com.jaldavo.sdk.internal;

public final class LibraryLayoutIds {
    /**
     * These literals rise by one per line in the listed order, from 2131623936 to 2131623963;
     * being literals, they do not follow any change to R.layout.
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
    /**
     * From here each value is read from R.layout, so it matches whatever that class holds when
     * this one initializes.
     */
    public static int hs__chat_activity_layout = R.layout.hs__chat_activity_layout;
    public static int hs__debug_layout = R.layout.hs__debug_layout;
    public static int hs__helpcenter_layout = R.layout.hs__helpcenter_layout;
    public static int hs__loading_view_layout = R.layout.hs__loading_view_layout;
    public static int hs__retry_view_layout = R.layout.hs__retry_view_layout;
    public static int hs__webchat_fragment_layout = R.layout.hs__webchat_fragment_layout;
    public static int notification_action = R.layout.notification_action;
    public static int notification_action_tombstone = R.layout.notification_action_tombstone;
    public static int notification_template_custom_big = R.layout.notification_template_custom_big;
    public static int notification_template_icon_group = R.layout.notification_template_icon_group;
    public static int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
    public static int notification_template_part_time = R.layout.notification_template_part_time;
    public static int select_dialog_item_material = R.layout.select_dialog_item_material;
    public static int select_dialog_multichoice_material = R.layout.select_dialog_multichoice_material;
    public static int select_dialog_singlechoice_material = R.layout.select_dialog_singlechoice_material;
    public static int support_simple_spinner_dropdown_item = R.layout.support_simple_spinner_dropdown_item;
}
