/*
 * Assigns a CloseClickListener straight into a MissionTutorialFragment's presenter field.
 */
package com.jaldavo.sdk.internal;

public final class ReferenceInjector {
  public static void setReference(MissionTutorialFragment instance,
      CloseClickListener newPresenter) {
    instance.presenter = newPresenter;
  }
}
