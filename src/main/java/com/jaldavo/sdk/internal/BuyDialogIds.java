package com.jaldavo.sdk.internal;

public final class BuyDialogIds {
  public static int annually_buy_btn = 2131427501;

  public static int annually_description = 2131427502;

  public static int annually_pb = 2131427503;

  public static int bg = 2131427613;

  public static int border = 2131427668;

  public static int buy_btn = 2131427809;

  public static int buy_description = 2131427813;

  public static int buy_pb = 2131427827;

  public static int clock = 2131427946;

  public static int close_btn = 2131427955;

  public static int discount = 2131428302;

  public static int discount_bottom = 2131428305;

  public static int discount_gl_bottom = 2131428308;

  public static int discount_gl_left = 2131428309;

  public static int discount_gl_right = 2131428310;

  public static int discount_gl_top = 2131428311;

  public static int discount_top = 2131428316;

  public static int info_bg = 2131428849;

  public static int info_bottom_bg = 2131428850;

  public static int info_gl_bottom = 2131428853;

  public static int info_gl_left = 2131428854;

  public static int info_gl_right = 2131428855;

  public static int info_gl_top = 2131428856;

  public static int info_top = 2131428857;

  public static int info_top_title = 2131428858;

  public static int monthly_buy_btn = 2131429313;

  public static int monthly_description = 2131429314;

  public static int monthly_pb = 2131429315;

  public static int subtitle = 2131429962;

  public static int timer = 2131430059;

  public static int title = 2131430076;

  public static int title_bg = 2131430080;

  public static int title_bottom = 2131430081;

  public static int title_top = 2131430091;
}
