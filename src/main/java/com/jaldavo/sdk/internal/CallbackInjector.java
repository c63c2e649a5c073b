/*
 * Assigns a PuzzleView3 callback directly to the callback field of a Target2 instance.
 */
package com.jaldavo.sdk.internal;

public final class CallbackInjector {
  public static void setCallback(Target2 instance, PuzzleView3 callback) {
    instance.callback = callback;
  }
}
