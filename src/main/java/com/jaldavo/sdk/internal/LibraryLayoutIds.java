package com.jaldavo.sdk.internal;

/**
 * Layout resource ids, listed by name. Each value must equal the id in the packaged resources; a
 * mismatch inflates a different layout or throws Resources.NotFoundException. The fields are
 * public, static and not final, so any code can reassign them and every reader sees the change.
 * They also cannot be used as switch case labels.
 */
public final class LibraryLayoutIds {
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
    public static int hs__chat_activity_layout = 2131624262;
    public static int hs__debug_layout = 2131624263;
    public static int hs__helpcenter_layout = 2131624264;
    public static int hs__loading_view_layout = 2131624265;
    public static int hs__retry_view_layout = 2131624266;
    public static int hs__webchat_fragment_layout = 2131624267;
    public static int notification_action = 2131624554;
    public static int notification_action_tombstone = 2131624555;
    public static int notification_template_custom_big = 2131624575;
    public static int notification_template_icon_group = 2131624576;
    public static int notification_template_part_chronometer = 2131624580;
    public static int notification_template_part_time = 2131624581;
    public static int select_dialog_item_material = 2131624684;
    public static int select_dialog_multichoice_material = 2131624685;
    public static int select_dialog_singlechoice_material = 2131624686;
    public static int support_simple_spinner_dropdown_item = 2131624726;
}
