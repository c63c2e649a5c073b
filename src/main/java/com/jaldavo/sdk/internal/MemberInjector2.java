/*
 * Injects a presenter by writing it directly into the dialog's presenter field.
 */
package com.jaldavo.sdk.internal;

public final class MemberInjector2 {
  public static void injectPresenter(CalriLorDialog instance, ProductView2 presenter) {
    instance.presenter = presenter;
  }
}
