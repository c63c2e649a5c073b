/*
 * Exposes view id resources as static non-final int fields, each copied from R.id when the class
 * initializes.
 */
package com.jaldavo.sdk.internal;

/**
 * An id is only a number: findViewById with it returns null when the inflated layout has no view
 * carrying that id. Fields are kept in name order.
 */
public final class IdResIds {

  public static int alphaGroup = R.id.alphaGroup;

  public static int back = R.id.back;

  public static int btn_open_extra = R.id.btn_open_extra;

  public static int btn_subscribe = R.id.btn_subscribe;

  public static int buy_button = R.id.buy_button;

  public static int buy_button_layout = R.id.buy_button_layout;

  public static int buy_icon = R.id.buy_icon;

  public static int buy_text = R.id.buy_text;

  /**
   * card_0 to card_4 are five separate fields with no array, so code stepping through the cards
   * must name each one.
   */
  public static int card_0 = R.id.card_0;

  public static int card_1 = R.id.card_1;

  public static int card_2 = R.id.card_2;

  public static int card_3 = R.id.card_3;

  public static int card_4 = R.id.card_4;

  public static int cloud_layout = R.id.cloud_layout;

  public static int container = R.id.container;

  public static int daily_image = R.id.daily_image;

  public static int daily_placer = R.id.daily_placer;

  /**
   * daysRecycler uses camelCase like alphaGroup and monthRecycler, while most ids here use
   * underscores. Each field must match its R.id name exactly.
   */
  public static int daysRecycler = R.id.daysRecycler;

  public static int divider = R.id.divider;

  /**
   * The four download_ ids are independent entries, and download_progress is a different id from
   * load_progress.
   */
  public static int download_layout = R.id.download_layout;

  public static int download_progress = R.id.download_progress;

  public static int download_progress_empty = R.id.download_progress_empty;

  public static int download_text = R.id.download_text;

  public static int extra_image = R.id.extra_image;

  public static int first_frame = R.id.first_frame;

  public static int first_text = R.id.first_text;

  public static int frame = R.id.frame;

  public static int front = R.id.front;

  public static int glow_mask = R.id.glow_mask;

  public static int gradient = R.id.gradient;

  public static int gradient_top_left = R.id.gradient_top_left;

  public static int gradient_top_right = R.id.gradient_top_right;

  public static int image = R.id.image;

  public static int label = R.id.label;

  public static int label_bg = R.id.label_bg;

  public static int label_central = R.id.label_central;

  public static int load_progress = R.id.load_progress;

  /**
   * The four mail_ ids, back, front, top_first and top_second, are independent entries; nothing
   * here orders or groups them.
   */
  public static int mail_back = R.id.mail_back;

  public static int mail_front = R.id.mail_front;

  public static int mail_top_first = R.id.mail_top_first;

  public static int mail_top_second = R.id.mail_top_second;

  public static int mask = R.id.mask;

  public static int monthRecycler = R.id.monthRecycler;

  public static int non_central_label_bg = R.id.non_central_label_bg;

  public static int open_extra_description = R.id.open_extra_description;

  public static int second_frame = R.id.second_frame;

  public static int stub = R.id.stub;

  public static int stub_background = R.id.stub_background;

  public static int subscribe_description = R.id.subscribe_description;

  public static int text = R.id.text;

  public static int top_bar = R.id.top_bar;
}
