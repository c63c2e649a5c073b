/*
 * Holds three layout ids as static ints: one is a literal number and two are read from R.layout.
 */
package com.jaldavo.sdk.internal;

public final class FragmentIds2 {
   public static int fragment_email_sent = 2131624200;
   public static int fragment_register_email = R.layout.fragment_register_email;
   public static int fragment_save_progress = R.layout.fragment_save_progress;
}
