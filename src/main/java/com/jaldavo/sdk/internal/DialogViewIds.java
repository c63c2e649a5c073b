package com.jaldavo.sdk.internal;

/**
 * IDs for dialog views, not final, so readers get the run-time value. The values do not follow
 * declaration order: smile (2131429863) sorts below smile_bg (2131429864), though it is declared
 * after it.
 */
public final class DialogViewIds {
  public static int buttons_barrier = 2131427801;

  public static int cancel_btn = 2131427838;

  public static int close = 2131427950;

  public static int close_btn = 2131427955;

  public static int delimiter_1_bottom = 2131428243;

  public static int delimiter_1_top = 2131428244;

  public static int delimiter_2_bottom = 2131428245;

  public static int delimiter_2_top = 2131428246;

  public static int description = 2131428256;

  public static int description_txt = 2131428270;

  public static int feedback_edt = 2131428500;

  public static int guidelineBorderLeft = 2131428644;

  public static int guidelineBorderRight = 2131428645;

  public static int guidelineBottom = 2131428646;

  public static int guidelineLeft = 2131428647;

  public static int guidelineRight = 2131428648;

  public static int guidelineTop = 2131428649;

  public static int hand = 2131428652;

  public static int loading_layout = 2131428980;

  public static int rate_it_button = 2131429672;

  public static int rating_bar = 2131429674;

  public static int root_container = 2131429749;

  public static int send_btn = 2131429813;

  public static int smile_bg = 2131429864;

  public static int smile = 2131429863;

  public static int title = 2131430076;

  public static int title_txt = 2131430092;
}
