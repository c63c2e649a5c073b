/*
 * Exposes color resource IDs as public static ints that callers can read or reassign. Nine fields
 * are taken from R.color references and four are set from numeric literals. Because none of the
 * fields is final, a reassignment changes the ID that every later reader sees.
 */
package com.jaldavo.sdk.internal;

public final class ResourceIdHolder {
   public static int email_sent_address = R.color.email_sent_address;
   public static int email_sent_address_bg = R.color.email_sent_address_bg;
   public static int email_sent_subtitle_text = R.color.email_sent_subtitle_text;
   public static int register_email_error = R.color.register_email_error;
   public static int register_email_hint = R.color.register_email_hint;
   public static int register_email_privacy_color = 2131101037;
   public static int register_email_subtitle_text = R.color.register_email_subtitle_text;
   public static int register_link_color = 2131101039;
   public static int register_link_pressed = 2131101040;
   public static int save_progress_bg_end = 2131101050;
   public static int save_progress_bg_start = R.color.save_progress_bg_start;
   public static int save_progress_subtitle = R.color.save_progress_subtitle;
   public static int save_progress_text_shadow = R.color.save_progress_text_shadow;
}
