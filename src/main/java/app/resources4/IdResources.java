/*
 * Named int values for view ids such as close and confirm buttons, titles and their backgrounds,
 * descriptions, progress and the pack image. Like the sibling resource classes, the fields are
 * static but not final, so every read sees the current run-time value.
 */
package app.resources4;

public final class IdResources {
  public static int close_btn = 2131427968;

  public static int confirm_btn = 2131428125;

  public static int content_bg = 2131428149;

  public static int description_bottom = 2131428273;

  public static int description_top = 2131428283;

  public static int get_progress = 2131428631;

  public static int pack_as_gift_pack_content = 2131429573;

  public static int pack_as_gift_pack_with_decoration = 2131429574;

  public static int pack_image = 2131429580;

  public static int pack_with_decoration_template = 2131429587;

  public static int title = 2131430181;

  public static int title_bg = 2131430185;
}
