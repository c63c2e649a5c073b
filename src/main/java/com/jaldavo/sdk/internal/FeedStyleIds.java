package com.jaldavo.sdk.internal;

public final class FeedStyleIds {
  public static int DialogConfirmDeleteAnimation_Window = 2132083011;

  public static int DialogConfirmDeleteTheme = 2132083012;

  public static int feed_big_hint_text = 2132084113;

  public static int feed_confirm_delete_btn_delete = 2132084114;

  public static int feed_detail_item_corners = 2132084115;

  public static int feed_image_picker_buttons_title = 2132084116;

  public static int feed_image_picker_center_buttons_camera_btn = 2132084117;

  public static int feed_image_picker_center_buttons_gallery_btn = 2132084118;

  public static int feed_image_picker_item_title = 2132084119;

  public static int feed_item_corners = 2132084120;

  public static int feed_share_popup_description = 2132084121;
}
