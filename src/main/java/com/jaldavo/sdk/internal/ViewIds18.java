/*
 * Copies view IDs from R.id into same-named static fields, so views such as the agree and
 * learn-more buttons, body text and buttons panel can be found by ID.
 */
package com.jaldavo.sdk.internal;

public final class ViewIds18 {
   public static int agree_button = R.id.agree_button;
   public static int body = R.id.body;
   public static int body_text = R.id.body_text;
   public static int body_text2 = R.id.body_text2;
   public static int buttons_panel = R.id.buttons_panel;
   public static int content = R.id.content;
   public static int head = R.id.head;
   public static int learn_more_button = R.id.learn_more_button;
}
