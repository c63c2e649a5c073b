package com.jaldavo.sdk.internal;

public final class DialogIds2 {
  public static int fragment_dialog_feedback = 2131624187;
  
  public static int fragment_dialog_rate_it = 2131624194;
}
