package com.rentania.mpuzzle.android;

import com.rentania.mpuzzle.gp.R;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class IdRes {
    public static int days_count = R.id.days_count;
    public static int days_label = R.id.days_label;
    public static int hours_current_digit1 = R.id.hours_current_digit1;
    public static int hours_current_digit2 = R.id.hours_current_digit2;
    public static int hours_label = R.id.hours_label;
    public static int hours_next_digit1 = R.id.hours_next_digit1;
    public static int hours_next_digit2 = R.id.hours_next_digit2;
    public static int image = 2131428864;
    public static int minutes_current_digit1 = R.id.minutes_current_digit1;
    public static int minutes_current_digit2 = R.id.minutes_current_digit2;
    public static int minutes_label = R.id.minutes_label;
    public static int minutes_next_digit1 = R.id.minutes_next_digit1;
    public static int minutes_next_digit2 = R.id.minutes_next_digit2;
    public static int reward_amount = 2131429803;
    public static int seconds_current_digit1 = R.id.seconds_current_digit1;
    public static int seconds_current_digit2 = R.id.seconds_current_digit2;
    public static int seconds_label = R.id.seconds_label;
    public static int seconds_next_digit1 = R.id.seconds_next_digit1;
    public static int seconds_next_digit2 = R.id.seconds_next_digit2;
    public static int time = 2131430162;
    public static int timer = 2131430163;
}
