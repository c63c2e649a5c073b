/*
 * Assigns the given GdprPresenter to the target fragment's presenter field.
 */
package com.jaldavo.sdk.internal;

public final class RouteSetter {
   public static void setRoute(GdprDialogFragment target, GdprPresenter route) {
      target.presenter = route;
   }
}
