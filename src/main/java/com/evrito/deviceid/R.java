package com.evrito.deviceid;

public final class R {
  private R() {}

  public static final class attr {
    public static int alpha = 2130968638;
    public static int font = 2130969223;
    public static int fontProviderAuthority = 2130969226;
    public static int fontProviderCerts = 2130969227;
    public static int fontProviderFetchStrategy = 2130969229;
    public static int fontProviderFetchTimeout = 2130969230;
    public static int fontProviderPackage = 2130969231;
    public static int fontProviderQuery = 2130969232;
    public static int fontProviderSystemFontFamily = 2130969233;
    public static int fontStyle = 2130969234;
    public static int fontVariationSettings = 2130969235;
    public static int fontWeight = 2130969236;
    public static int lStar = 2130969374;
    public static int nestedScrollViewStyle = 2130969641;
    public static int queryPatterns = 2130969739;
    public static int shortcutMatchRequired = 2130969843;
    public static int ttcIndex = 2130970167;

    private attr() {}
  }

  public static final class color {
    public static int androidx_core_ripple_material_light = com.rentania.mpuzzle.gp.R.color.androidx_core_ripple_material_light;
    public static int androidx_core_secondary_text_default_material_light = com.rentania.mpuzzle.gp.R.color.androidx_core_secondary_text_default_material_light;
    public static int notification_action_color_filter = com.rentania.mpuzzle.gp.R.color.notification_action_color_filter;
    public static int notification_icon_bg_color = com.rentania.mpuzzle.gp.R.color.notification_icon_bg_color;

    private color() {}
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131165962;
    public static int compat_button_inset_vertical_material = 2131165963;
    public static int compat_button_padding_horizontal_material = 2131165964;
    public static int compat_button_padding_vertical_material = 2131165965;
    public static int compat_control_corner_material = com.rentania.mpuzzle.gp.R.dimen.compat_control_corner_material;
    public static int compat_notification_large_icon_max_height = com.rentania.mpuzzle.gp.R.dimen.compat_notification_large_icon_max_height;
    public static int compat_notification_large_icon_max_width = com.rentania.mpuzzle.gp.R.dimen.compat_notification_large_icon_max_width;
    public static int notification_action_icon_size = 2131168606;
    public static int notification_action_text_size = 2131168607;
    public static int notification_big_circle_margin = 2131168609;
    public static int notification_content_margin_start = 2131168611;
    public static int notification_large_icon_height = 2131168657;
    public static int notification_large_icon_width = 2131168658;
    public static int notification_main_column_padding_top = 2131168659;
    public static int notification_media_narrow_margin = 2131168660;
    public static int notification_right_icon_size = 2131168667;
    public static int notification_right_side_padding_top = 2131168668;
    public static int notification_small_icon_background_padding = 2131168669;
    public static int notification_small_icon_size_as_large = 2131168670;
    public static int notification_subtext_size = 2131168671;
    public static int notification_top_pad = 2131168679;
    public static int notification_top_pad_large_text = 2131168680;

    private dimen() {}
  }

  public static final class drawable {
    public static int notification_action_background = com.rentania.mpuzzle.gp.R.drawable.notification_action_background;
    public static int notification_bg = com.rentania.mpuzzle.gp.R.drawable.notification_bg;
    public static int notification_bg_low = com.rentania.mpuzzle.gp.R.drawable.notification_bg_low;
    public static int notification_bg_low_normal = com.rentania.mpuzzle.gp.R.drawable.notification_bg_low_normal;
    public static int notification_bg_low_pressed = com.rentania.mpuzzle.gp.R.drawable.notification_bg_low_pressed;
    public static int notification_bg_normal = com.rentania.mpuzzle.gp.R.drawable.notification_bg_normal;
    public static int notification_bg_normal_pressed = com.rentania.mpuzzle.gp.R.drawable.notification_bg_normal_pressed;
    public static int notification_icon_background = com.rentania.mpuzzle.gp.R.drawable.notification_icon_background;
    public static int notification_template_icon_bg = com.rentania.mpuzzle.gp.R.drawable.notification_template_icon_bg;
    public static int notification_template_icon_low_bg = com.rentania.mpuzzle.gp.R.drawable.notification_template_icon_low_bg;
    public static int notification_tile_bg = com.rentania.mpuzzle.gp.R.drawable.notification_tile_bg;
    public static int notify_panel_notification_icon_bg = com.rentania.mpuzzle.gp.R.drawable.notify_panel_notification_icon_bg;

    private drawable() {}
  }

  public static final class id {
    public static int accessibility_action_clickable_span = 2131427363;
    public static int accessibility_custom_action_0 = 2131427364;
    public static int accessibility_custom_action_1 = 2131427365;
    public static int accessibility_custom_action_10 = 2131427366;
    public static int accessibility_custom_action_11 = 2131427367;
    public static int accessibility_custom_action_12 = 2131427368;
    public static int accessibility_custom_action_13 = 2131427369;
    public static int accessibility_custom_action_14 = 2131427370;
    public static int accessibility_custom_action_15 = 2131427371;
    public static int accessibility_custom_action_16 = 2131427372;
    public static int accessibility_custom_action_17 = 2131427373;
    public static int accessibility_custom_action_18 = 2131427374;
    public static int accessibility_custom_action_19 = 2131427375;
    public static int accessibility_custom_action_2 = 2131427376;
    public static int accessibility_custom_action_20 = 2131427377;
    public static int accessibility_custom_action_21 = 2131427378;
    public static int accessibility_custom_action_22 = 2131427379;
    public static int accessibility_custom_action_23 = 2131427380;
    public static int accessibility_custom_action_24 = 2131427381;
    public static int accessibility_custom_action_25 = 2131427382;
    public static int accessibility_custom_action_26 = 2131427383;
    public static int accessibility_custom_action_27 = 2131427384;
    public static int accessibility_custom_action_28 = 2131427385;
    public static int accessibility_custom_action_29 = 2131427386;
    public static int accessibility_custom_action_3 = 2131427387;
    public static int accessibility_custom_action_30 = 2131427388;
    public static int accessibility_custom_action_31 = 2131427389;
    public static int accessibility_custom_action_4 = 2131427390;
    public static int accessibility_custom_action_5 = 2131427391;
    public static int accessibility_custom_action_6 = 2131427392;
    public static int accessibility_custom_action_7 = 2131427393;
    public static int accessibility_custom_action_8 = 2131427394;
    public static int accessibility_custom_action_9 = 2131427395;
    public static int action_container = com.rentania.mpuzzle.gp.R.id.action_container;
    public static int action_divider = com.rentania.mpuzzle.gp.R.id.action_divider;
    public static int action_image = com.rentania.mpuzzle.gp.R.id.action_image;
    public static int action_text = com.rentania.mpuzzle.gp.R.id.action_text;
    public static int actions = com.rentania.mpuzzle.gp.R.id.actions;
    public static int async = com.rentania.mpuzzle.gp.R.id.async;
    public static int blocking = com.rentania.mpuzzle.gp.R.id.blocking;
    public static int chronometer = com.rentania.mpuzzle.gp.R.id.chronometer;
    public static int dialog_button = com.rentania.mpuzzle.gp.R.id.dialog_button;
    public static int forever = com.rentania.mpuzzle.gp.R.id.forever;
    public static int icon = com.rentania.mpuzzle.gp.R.id.icon;
    public static int icon_group = com.rentania.mpuzzle.gp.R.id.icon_group;
    public static int info = com.rentania.mpuzzle.gp.R.id.info;
    public static int italic = com.rentania.mpuzzle.gp.R.id.italic;
    public static int line1 = com.rentania.mpuzzle.gp.R.id.line1;
    public static int line3 = com.rentania.mpuzzle.gp.R.id.line3;
    public static int normal = com.rentania.mpuzzle.gp.R.id.normal;
    public static int notification_background = com.rentania.mpuzzle.gp.R.id.notification_background;
    public static int notification_main_column = com.rentania.mpuzzle.gp.R.id.notification_main_column;
    public static int notification_main_column_container = com.rentania.mpuzzle.gp.R.id.notification_main_column_container;
    public static int right_icon = com.rentania.mpuzzle.gp.R.id.right_icon;
    public static int right_side = com.rentania.mpuzzle.gp.R.id.right_side;
    public static int tag_accessibility_actions = 2131429991;
    public static int tag_accessibility_clickable_spans = 2131429992;
    public static int tag_accessibility_heading = 2131429993;
    public static int tag_accessibility_pane_title = 2131429994;
    public static int tag_on_apply_window_listener = 2131429997;
    public static int tag_on_receive_content_listener = com.rentania.mpuzzle.gp.R.id.tag_on_receive_content_listener;
    public static int tag_on_receive_content_mime_types = com.rentania.mpuzzle.gp.R.id.tag_on_receive_content_mime_types;
    public static int tag_screen_reader_focusable = 2131430001;
    public static int tag_state_description = 2131430003;
    public static int tag_transition_group = com.rentania.mpuzzle.gp.R.id.tag_transition_group;
    public static int tag_unhandled_key_event_manager = com.rentania.mpuzzle.gp.R.id.tag_unhandled_key_event_manager;
    public static int tag_unhandled_key_listeners = com.rentania.mpuzzle.gp.R.id.tag_unhandled_key_listeners;
    public static int tag_window_insets_animation_callback = 2131430007;
    public static int text = com.rentania.mpuzzle.gp.R.id.text;
    public static int text2 = com.rentania.mpuzzle.gp.R.id.text2;
    public static int time = com.rentania.mpuzzle.gp.R.id.time;
    public static int title = com.rentania.mpuzzle.gp.R.id.title;
    public static int view_tree_lifecycle_owner = com.rentania.mpuzzle.gp.R.id.view_tree_lifecycle_owner;

    private id() {}
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = com.rentania.mpuzzle.gp.R.integer.status_bar_notification_info_maxnum;

    private integer() {}
  }

  public static final class layout {
    public static int custom_dialog = com.rentania.mpuzzle.gp.R.layout.custom_dialog;
    public static int notification_action = com.rentania.mpuzzle.gp.R.layout.notification_action;
    public static int notification_action_tombstone = com.rentania.mpuzzle.gp.R.layout.notification_action_tombstone;
    public static int notification_template_custom_big = com.rentania.mpuzzle.gp.R.layout.notification_template_custom_big;
    public static int notification_template_icon_group = com.rentania.mpuzzle.gp.R.layout.notification_template_icon_group;
    public static int notification_template_part_chronometer = com.rentania.mpuzzle.gp.R.layout.notification_template_part_chronometer;
    public static int notification_template_part_time = com.rentania.mpuzzle.gp.R.layout.notification_template_part_time;

    private layout() {}
  }

  public static final class string {
    public static int app_name = com.rentania.mpuzzle.gp.R.string.app_name;
    public static int status_bar_notification_info_overflow = com.rentania.mpuzzle.gp.R.string.status_bar_notification_info_overflow;

    private string() {}
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = com.rentania.mpuzzle.gp.R.style.TextAppearance_Compat_Notification;
    public static int TextAppearance_Compat_Notification_Info = com.rentania.mpuzzle.gp.R.style.TextAppearance_Compat_Notification_Info;
    public static int TextAppearance_Compat_Notification_Line2 = com.rentania.mpuzzle.gp.R.style.TextAppearance_Compat_Notification_Line2;
    public static int TextAppearance_Compat_Notification_Time = com.rentania.mpuzzle.gp.R.style.TextAppearance_Compat_Notification_Time;
    public static int TextAppearance_Compat_Notification_Title = com.rentania.mpuzzle.gp.R.style.TextAppearance_Compat_Notification_Title;
    public static int Widget_Compat_NotificationActionContainer = com.rentania.mpuzzle.gp.R.style.Widget_Compat_NotificationActionContainer;
    public static int Widget_Compat_NotificationActionText = com.rentania.mpuzzle.gp.R.style.Widget_Compat_NotificationActionText;

    private style() {}
  }

  public static final class styleable {
    public static int Capability_queryPatterns;
    public static int Capability_shortcutMatchRequired = 1;
    public static int ColorStateListItem_alpha = 3;
    public static int ColorStateListItem_android_alpha = 1;
    public static int ColorStateListItem_android_color;
    public static int ColorStateListItem_android_lStar = 2;
    public static int ColorStateListItem_lStar = 4;
    public static int FontFamilyFont_android_font;
    public static int FontFamilyFont_android_fontStyle = 2;
    public static int FontFamilyFont_android_fontVariationSettings = 4;
    public static int FontFamilyFont_android_fontWeight = 1;
    public static int FontFamilyFont_android_ttcIndex = 3;
    public static int FontFamilyFont_font = 5;
    public static int FontFamilyFont_fontStyle = 6;
    public static int FontFamilyFont_fontVariationSettings = 7;
    public static int FontFamilyFont_fontWeight = 8;
    public static int FontFamilyFont_ttcIndex = 9;
    public static int FontFamily_fontProviderAuthority;
    public static int FontFamily_fontProviderCerts = 1;
    public static int FontFamily_fontProviderFallbackQuery = 2;
    public static int FontFamily_fontProviderFetchStrategy = 3;
    public static int FontFamily_fontProviderFetchTimeout = 4;
    public static int FontFamily_fontProviderPackage = 5;
    public static int FontFamily_fontProviderQuery = 6;
    public static int FontFamily_fontProviderSystemFontFamily = 7;
    public static int GradientColorItem_android_color;
    public static int GradientColorItem_android_offset = 1;
    public static int GradientColor_android_centerColor = 7;
    public static int GradientColor_android_centerX = 3;
    public static int GradientColor_android_centerY = 4;
    public static int GradientColor_android_endColor = 1;
    public static int GradientColor_android_endX = 10;
    public static int GradientColor_android_endY = 11;
    public static int GradientColor_android_gradientRadius = 5;
    public static int GradientColor_android_startColor;
    public static int GradientColor_android_startX = 8;
    public static int GradientColor_android_startY = 9;
    public static int GradientColor_android_tileMode = 6;
    public static int GradientColor_android_type = 2;
    public static int[] Capability = {2130969739, 2130969843};
    public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968638, 2130969374};
    public static int[] FontFamily = {2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231,
        2130969232, 2130969233};
    public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969223, 2130969234,
        2130969235, 2130969236, 2130970167};
    public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
        16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] GradientColorItem = {16843173, 16844052};

    private styleable() {}
  }
}
