/*
 * Exposes the feed and delete-dialog style resource IDs as static int fields copied from R.style,
 * so other code can reach them through this class.
 */
package com.jaldavo.sdk.internal;

public final class FeedStyleIds {
  /**
   * The fields are not final, so each value is read from R.style when the class initializes and
   * can still be reassigned at runtime.
   */
  public static int DialogConfirmDeleteAnimation_Window = R.style.DialogConfirmDeleteAnimation_Window;

  public static int DialogConfirmDeleteTheme = R.style.DialogConfirmDeleteTheme;

  public static int feed_big_hint_text = R.style.feed_big_hint_text;

  public static int feed_confirm_delete_btn_delete = R.style.feed_confirm_delete_btn_delete;

  public static int feed_detail_item_corners = R.style.feed_detail_item_corners;

  public static int feed_image_picker_buttons_title = R.style.feed_image_picker_buttons_title;

  public static int feed_image_picker_center_buttons_camera_btn = R.style.feed_image_picker_center_buttons_camera_btn;

  public static int feed_image_picker_center_buttons_gallery_btn = R.style.feed_image_picker_center_buttons_gallery_btn;

  public static int feed_image_picker_item_title = R.style.feed_image_picker_item_title;

  public static int feed_item_corners = R.style.feed_item_corners;

  public static int feed_share_popup_description = R.style.feed_share_popup_description;
}
