package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class DailyFragmentIds {
    public static int alphaGroup = R.id.alphaGroup;
    public static int buy_button_layout = R.id.buy_button_layout;
    public static int card_0 = R.id.card_0;
    public static int card_1 = R.id.card_1;
    public static int card_2 = R.id.card_2;
    public static int card_3 = R.id.card_3;
    public static int card_4 = R.id.card_4;
    public static int cloud_layout = R.id.cloud_layout;
    public static int daily_placer = R.id.daily_placer;
    public static int daysRecycler = R.id.daysRecycler;
    public static int divider = R.id.divider;
    public static int gradient = 2131428664;
    public static int gradient_top_left = R.id.gradient_top_left;
    public static int gradient_top_right = R.id.gradient_top_right;
    public static int label = R.id.label;
    public static int label_bg = 2131428986;
    public static int label_central = R.id.label_central;
    public static int load_progress = R.id.load_progress;
    public static int mail_back = R.id.mail_back;
    public static int mail_front = R.id.mail_front;
    public static int mail_top_first = R.id.mail_top_first;
    public static int mail_top_second = R.id.mail_top_second;
    public static int monthRecycler = R.id.monthRecycler;
    public static int non_central_label_bg = R.id.non_central_label_bg;
    public static int top_bar = 2131430209;
}
