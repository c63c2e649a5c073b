package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids read at runtime. The fields are static but not final, so each read sees
 * the current value rather than a copy inlined at compile time. Each value must match the packaged
 * resource table, and changing a field here does not change the resource it refers to.
 */
public final class PackDimenIds {
    public static int confirm_button_min_width = 2131165971;
    public static int pack_as_gift_button_padding = 2131168709;
    public static int pack_as_gift_description_ts = 2131168719;
    public static int pack_as_gift_popup_description_bottom_padding_b = 2131168720;
    public static int pack_as_gift_popup_ribbon_h = 2131168721;
    public static int pack_as_gift_popup_title_margin_b = 2131168722;
    public static int pack_as_gift_popup_title_padding_b = 2131168723;
    public static int pack_as_gift_popup_title_text_size = 2131168724;
    public static int pack_as_gift_send_popup_h = 2131168725;
    public static int pack_as_gift_send_popup_horizontal_padding = 2131168726;
    public static int pack_as_gift_send_popup_ribbon_w = 2131168727;
    public static int pack_as_gift_send_popup_w = 2131168728;
    public static int pack_as_gift_share_image_text_shadow_h = 2131168729;
    public static int pack_as_gift_share_popup_h = 2131168730;
    public static int pack_as_gift_share_popup_horizontal_padding = 2131168731;
    public static int pack_as_gift_share_popup_ribbon_w = 2131168732;
    public static int pack_as_gift_share_popup_w = 2131168733;
    public static int pack_with_decoration_image_h = 2131168734;
    public static int pack_with_decoration_image_padding_start = 2131168735;
    public static int pack_with_decoration_image_padding_top = 2131168736;
    public static int pack_with_decoration_image_w = 2131168737;
    public static int pack_with_decoration_template_h = 2131168738;
    public static int pack_with_decoration_template_horizontal_offset = 2131168739;
}
