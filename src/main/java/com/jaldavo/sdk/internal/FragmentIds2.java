package com.jaldavo.sdk.internal;

public final class FragmentIds2 {
   public static int fragment_email_sent = 2131624200;
   public static int fragment_register_email = 2131624225;
   public static int fragment_save_progress = 2131624226;
}
