/*
 * Two mutable static ints naming drawable entries for the pack-as-gift and pack-with-decoration
 * views.
 */
package app.resources4;

public final class DrawableResources {
  public static int pack_as_gift_share_image_text_shadow = 2131232286;

  public static int pack_with_decoration_template = 2131232291;
}
