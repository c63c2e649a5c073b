package com.jaldavo.sdk.internal;

public final class CollectEventStringIds {
   /**
    * boost_indicator stands 14 below the collect_event run, which starts at 2132084003. Both must
    * be kept as written.
    */
   public static int boost_indicator = 2132083989;
   public static int collect_event_boost_description = 2132084003;
   public static int collect_event_boost_locked_description = 2132084004;
   public static int collect_event_boost_sale = 2132084005;
   public static int collect_event_boost_sale_shadow = 2132084006;
   public static int collect_event_boost_shadow = 2132084007;
   public static int collect_event_boost_shadow_big = 2132084008;
   public static int collect_event_boost_shadow_min = 2132084009;
   public static int collect_event_boost_shadow_x = 2132084010;
   public static int collect_event_boost_shadow_x_big = 2132084011;
   public static int collect_event_boost_shadow_x_min = 2132084012;
   public static int collect_event_boost_title = 2132084013;
   public static int collect_event_boost_unlocked_description = 2132084014;
   public static int collect_event_boost_unlocked_scaler = 2132084015;
   public static int collect_event_boost_unlocked_scaler_shadow = 2132084016;
   public static int collect_event_boost_unlocked_value = 2132084017;
   public static int collect_event_boost_unlocked_value_shadow = 2132084018;
   public static int collect_event_boost_value = 2132084019;
   public static int collect_event_boost_value_big = 2132084020;
   public static int collect_event_boost_value_min = 2132084021;
   public static int collect_event_boost_value_x = 2132084022;
   public static int collect_event_boost_value_x_big = 2132084023;
   public static int collect_event_boost_value_x_min = 2132084024;
   /**
    * The collect_event fields here rise by one each, from 2132084003 up to collect_event_hint at
    * 2132084026.
    */
   public static int collect_event_description = 2132084025;
   public static int collect_event_hint = 2132084026;
   /**
    * 2132084027 is skipped between collect_event_hint and this field, so the run resumes at
    * 2132084028. Position in the list alone does not give the value.
    */
   public static int collect_event_prize_description = 2132084028;
   public static int collect_event_prize_description_amount = 2132084029;
   public static int collect_event_timer = 2132084030;
   public static int collect_event_timer_description = 2132084031;
   public static int collect_event_timer_progress_description = 2132084032;
   public static int collect_event_title = 2132084033;
   /**
    * event_prizes_title jumps to 2132084111, 78 past collect_event_title. Nothing else in this
    * class fills that range.
    */
   public static int event_prizes_title = 2132084111;
}
