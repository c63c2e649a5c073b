/*
 * Copies R.id view IDs used by dialog layouts into static int fields set at class initialization.
 * Callers pass them to findViewById or ViewBindings.findChildViewById, as the binding classes here
 * do.
 */
package com.jaldavo.sdk.internal;

/**
 * IDs for dialog views, not final, so readers get the run-time value.
 */
public final class DialogViewIds {
  public static int buttons_barrier = R.id.buttons_barrier;

  public static int cancel_btn = R.id.cancel_btn;

  /**
   * close and close_btn are different IDs, and a lookup finds only the one the inflated layout
   * declares, so asking for the other returns null.
   */
  public static int close = R.id.close;

  public static int close_btn = R.id.close_btn;

  public static int delimiter_1_bottom = R.id.delimiter_1_bottom;

  public static int delimiter_1_top = R.id.delimiter_1_top;

  public static int delimiter_2_bottom = R.id.delimiter_2_bottom;

  public static int delimiter_2_top = R.id.delimiter_2_top;

  public static int description = R.id.description;

  public static int description_txt = R.id.description_txt;

  public static int feedback_edt = R.id.feedback_edt;

  /**
   * The border guidelines have IDs separate from guidelineLeft and guidelineRight, so a layout may
   * declare either pair without clashing.
   */
  public static int guidelineBorderLeft = R.id.guidelineBorderLeft;

  public static int guidelineBorderRight = R.id.guidelineBorderRight;

  public static int guidelineBottom = R.id.guidelineBottom;

  public static int guidelineLeft = R.id.guidelineLeft;

  public static int guidelineRight = R.id.guidelineRight;

  public static int guidelineTop = R.id.guidelineTop;

  public static int hand = R.id.hand;

  public static int loading_layout = R.id.loading_layout;

  public static int rate_it_button = R.id.rate_it_button;

  public static int rating_bar = R.id.rating_bar;

  public static int root_container = R.id.root_container;

  public static int send_btn = R.id.send_btn;

  public static int smile_bg = R.id.smile_bg;

  public static int smile = R.id.smile;

  /**
   * title and title_txt, like description and description_txt, are distinct IDs under the same
   * rule as close and close_btn.
   */
  public static int title = R.id.title;

  public static int title_txt = R.id.title_txt;
}
