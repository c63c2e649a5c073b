/*
 * Exposes 23 dimension ids from R.dimen as static int fields with the same names, copied when the
 * class initializes. None are final, so an assignment anywhere changes the value for every reader.
 */
package com.jaldavo.sdk.internal;

public final class PackDimenIds {
    /**
     * The only field without the pack_ prefix.
     */
    public static int confirm_button_min_width = R.dimen.confirm_button_min_width;
    /**
     * The next 16 fields, through pack_as_gift_share_popup_w, share the pack_as_gift_ prefix,
     * covering the popup, send_popup and share_popup entries plus a few paddings and text sizes.
     */
    public static int pack_as_gift_button_padding = R.dimen.pack_as_gift_button_padding;
    public static int pack_as_gift_description_ts = R.dimen.pack_as_gift_description_ts;
    public static int pack_as_gift_popup_description_bottom_padding_b = R.dimen.pack_as_gift_popup_description_bottom_padding_b;
    public static int pack_as_gift_popup_ribbon_h = R.dimen.pack_as_gift_popup_ribbon_h;
    public static int pack_as_gift_popup_title_margin_b = R.dimen.pack_as_gift_popup_title_margin_b;
    public static int pack_as_gift_popup_title_padding_b = R.dimen.pack_as_gift_popup_title_padding_b;
    public static int pack_as_gift_popup_title_text_size = R.dimen.pack_as_gift_popup_title_text_size;
    public static int pack_as_gift_send_popup_h = R.dimen.pack_as_gift_send_popup_h;
    public static int pack_as_gift_send_popup_horizontal_padding = R.dimen.pack_as_gift_send_popup_horizontal_padding;
    public static int pack_as_gift_send_popup_ribbon_w = R.dimen.pack_as_gift_send_popup_ribbon_w;
    public static int pack_as_gift_send_popup_w = R.dimen.pack_as_gift_send_popup_w;
    public static int pack_as_gift_share_image_text_shadow_h = R.dimen.pack_as_gift_share_image_text_shadow_h;
    public static int pack_as_gift_share_popup_h = R.dimen.pack_as_gift_share_popup_h;
    public static int pack_as_gift_share_popup_horizontal_padding = R.dimen.pack_as_gift_share_popup_horizontal_padding;
    public static int pack_as_gift_share_popup_ribbon_w = R.dimen.pack_as_gift_share_popup_ribbon_w;
    public static int pack_as_gift_share_popup_w = R.dimen.pack_as_gift_share_popup_w;
    /**
     * The last six fields share the pack_with_decoration_ prefix: image sizes and paddings, then
     * the template height and horizontal offset.
     */
    public static int pack_with_decoration_image_h = R.dimen.pack_with_decoration_image_h;
    public static int pack_with_decoration_image_padding_start = R.dimen.pack_with_decoration_image_padding_start;
    public static int pack_with_decoration_image_padding_top = R.dimen.pack_with_decoration_image_padding_top;
    public static int pack_with_decoration_image_w = R.dimen.pack_with_decoration_image_w;
    public static int pack_with_decoration_template_h = R.dimen.pack_with_decoration_template_h;
    public static int pack_with_decoration_template_horizontal_offset = R.dimen.pack_with_decoration_template_horizontal_offset;
}
