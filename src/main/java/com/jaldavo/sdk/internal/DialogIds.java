/*
 * Exposes the force-update dialog layout id taken from R.layout.
 */
package com.jaldavo.sdk.internal;

public final class DialogIds {
  public static int dialog_force_update = R.layout.dialog_force_update;
}
