/*
 * Sets a StatisticPresenter on a MyAccountFragment by writing straight into its presenter field.
 */
package com.jaldavo.sdk.internal;

public final class ListenerInjector {
  public static void setListener(MyAccountFragment instance,
      StatisticPresenter newPresenter) {
    instance.presenter = newPresenter;
  }
}
