/*
 * Three mutable static ints naming the pack-as-gift send, pack content and pack-with-decoration
 * layouts.
 */
package app.resources4;

public final class LayoutResources {
  public static int fragment_pack_as_gift_send = 2131624233;

  public static int pack_as_gift_pack_content = 2131624612;

  public static int pack_as_gift_pack_with_decoration = 2131624613;
}
