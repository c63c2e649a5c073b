/*
 * Gives integer view id values field names; some fields copy R.id constants and others hold
 * literal integers. The fields are static but not final, so each is set at class initialization,
 * any code may reassign it, and every later reader sees the new value.
 */
package com.jaldavo.sdk.internal;

public final class BuyDialogIds {
  public static int annually_buy_btn = R.id.annually_buy_btn;

  public static int annually_description = R.id.annually_description;

  public static int annually_pb = 2131427503;

  public static int bg = R.id.bg;

  public static int border = R.id.border;

  public static int buy_btn = R.id.buy_btn;

  public static int buy_description = R.id.buy_description;

  public static int buy_pb = 2131427827;

  public static int clock = R.id.clock;

  public static int close_btn = R.id.close_btn;

  public static int discount = R.id.discount;

  /**
   * The discount and info groups each have four gl_ fields, top, bottom, left and right, mixing
   * literal and R.id values.
   */
  public static int discount_bottom = 2131428305;

  public static int discount_gl_bottom = 2131428308;

  public static int discount_gl_left = 2131428309;

  public static int discount_gl_right = 2131428310;

  public static int discount_gl_top = 2131428311;

  public static int discount_top = 2131428316;

  public static int info_bg = R.id.info_bg;

  public static int info_bottom_bg = 2131428850;

  public static int info_gl_bottom = R.id.info_gl_bottom;

  public static int info_gl_left = 2131428854;

  public static int info_gl_right = R.id.info_gl_right;

  public static int info_gl_top = R.id.info_gl_top;

  public static int info_top = R.id.info_top;

  public static int info_top_title = 2131428858;

  public static int monthly_buy_btn = 2131429313;

  public static int monthly_description = 2131429314;

  public static int monthly_pb = 2131429315;

  public static int subtitle = R.id.subtitle;

  public static int timer = R.id.timer;

  public static int title = R.id.title;

  public static int title_bg = R.id.title_bg;

  public static int title_bottom = 2131430081;

  public static int title_top = 2131430091;
}
