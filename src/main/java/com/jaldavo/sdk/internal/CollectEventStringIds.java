/*
 * Copies style resource IDs from the R class into static int fields, each taking the R.style entry
 * of the same name, for the collect-event screens' text looks and an event prize title. The fields
 * are plain static ints, not final constants, so each value is read from R when this class is
 * first initialized rather than compiled into callers. Callers read a field here and pass it
 * wherever a style resource ID is expected. Despite the class name, every field holds an R.style
 * ID and none holds an R.string ID.
 */
package com.jaldavo.sdk.internal;

/**
 * The class holds no state beyond the copied IDs, and nothing in this class assigns them again
 * after initialization.
 */
public final class CollectEventStringIds {
   public static int boost_indicator = R.style.boost_indicator;
   public static int collect_event_boost_description = R.style.collect_event_boost_description;
   public static int collect_event_boost_locked_description = R.style.collect_event_boost_locked_description;
   public static int collect_event_boost_sale = R.style.collect_event_boost_sale;
   public static int collect_event_boost_sale_shadow = R.style.collect_event_boost_sale_shadow;
   public static int collect_event_boost_shadow = R.style.collect_event_boost_shadow;
   public static int collect_event_boost_shadow_big = R.style.collect_event_boost_shadow_big;
   public static int collect_event_boost_shadow_min = R.style.collect_event_boost_shadow_min;
   /**
    * The _x, _big and _min variants are separate style IDs with no link to their base entry here,
    * so each one must be looked up on its own.
    */
   public static int collect_event_boost_shadow_x = R.style.collect_event_boost_shadow_x;
   public static int collect_event_boost_shadow_x_big = R.style.collect_event_boost_shadow_x_big;
   public static int collect_event_boost_shadow_x_min = R.style.collect_event_boost_shadow_x_min;
   public static int collect_event_boost_title = R.style.collect_event_boost_title;
   public static int collect_event_boost_unlocked_description = R.style.collect_event_boost_unlocked_description;
   public static int collect_event_boost_unlocked_scaler = R.style.collect_event_boost_unlocked_scaler;
   public static int collect_event_boost_unlocked_scaler_shadow = R.style.collect_event_boost_unlocked_scaler_shadow;
   public static int collect_event_boost_unlocked_value = R.style.collect_event_boost_unlocked_value;
   public static int collect_event_boost_unlocked_value_shadow = R.style.collect_event_boost_unlocked_value_shadow;
   public static int collect_event_boost_value = R.style.collect_event_boost_value;
   public static int collect_event_boost_value_big = R.style.collect_event_boost_value_big;
   public static int collect_event_boost_value_min = R.style.collect_event_boost_value_min;
   public static int collect_event_boost_value_x = R.style.collect_event_boost_value_x;
   public static int collect_event_boost_value_x_big = R.style.collect_event_boost_value_x_big;
   public static int collect_event_boost_value_x_min = R.style.collect_event_boost_value_x_min;
   public static int collect_event_description = R.style.collect_event_description;
   public static int collect_event_hint = R.style.collect_event_hint;
   public static int collect_event_prize_description = R.style.collect_event_prize_description;
   public static int collect_event_prize_description_amount = R.style.collect_event_prize_description_amount;
   public static int collect_event_timer = R.style.collect_event_timer;
   public static int collect_event_timer_description = R.style.collect_event_timer_description;
   public static int collect_event_timer_progress_description = R.style.collect_event_timer_progress_description;
   public static int collect_event_title = R.style.collect_event_title;
   /**
    * This is the only field without the collect_event or boost prefix, yet it still copies an
    * R.style value.
    */
   public static int event_prizes_title = R.style.event_prizes_title;
}
