/*
 * Exposes two layout ids, taken from R.layout, as non-final static ints.
 */
package com.jaldavo.sdk.internal;

public final class DialogIds2 {
  public static int fragment_dialog_feedback = R.layout.fragment_dialog_feedback;
  
  public static int fragment_dialog_rate_it = R.layout.fragment_dialog_rate_it;
}
