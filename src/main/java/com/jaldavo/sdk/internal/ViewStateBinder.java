/*
 * Static helper that assigns a StatusView directly to the statusView field of a StatusViewOwner.
 */
package com.jaldavo.sdk.internal;

public final class ViewStateBinder {

  public static void setState(StatusViewOwner view, StatusView status) {
    view.statusView = status;
  }
}
