/*
 * Maps dimension names, mostly for the pack-as-gift popups and the pack-with-decoration image and
 * template, to int values that other code reads by name. The fields are public static but not
 * final, so they are not compile-time constants. Readers see whatever value a field holds at run
 * time, and any code can reassign one.
 */
package app.resources4;

public final class DimenResources {
  /**
   * This is the only entry whose name falls outside the pack-as-gift and pack-with-decoration
   * groups.
   */
  public static int confirm_button_min_width = 2131165992;

  public static int pack_as_gift_button_padding = 2131168943;

  public static int pack_as_gift_description_ts = 2131168953;

  public static int pack_as_gift_popup_description_bottom_padding_b = 2131168954;

  public static int pack_as_gift_popup_ribbon_h = 2131168955;

  public static int pack_as_gift_popup_title_margin_b = 2131168956;

  public static int pack_as_gift_popup_title_padding_b = 2131168957;

  public static int pack_as_gift_popup_title_text_size = 2131168958;

  public static int pack_as_gift_send_popup_h = 2131168959;

  public static int pack_as_gift_send_popup_horizontal_padding = 2131168960;

  public static int pack_as_gift_send_popup_ribbon_w = 2131168961;

  public static int pack_as_gift_send_popup_w = 2131168962;

  public static int pack_as_gift_share_image_text_shadow_h = 2131168963;

  public static int pack_as_gift_share_popup_h = 2131168964;

  public static int pack_as_gift_share_popup_horizontal_padding = 2131168965;

  public static int pack_as_gift_share_popup_ribbon_w = 2131168966;

  public static int pack_as_gift_share_popup_w = 2131168967;

  public static int pack_with_decoration_image_h = 2131168968;

  public static int pack_with_decoration_image_padding_start = 2131168969;

  public static int pack_with_decoration_image_padding_top = 2131168970;

  public static int pack_with_decoration_image_w = 2131168971;

  public static int pack_with_decoration_template_h = 2131168972;

  public static int pack_with_decoration_template_horizontal_offset = 2131168973;
}
