package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

/** A Runnable that passes anything thrown by onRun to onError. */
public interface SafeRunnable extends Runnable {

  /** Runs onRun and passes any throwable to onError; anything onError throws is ignored. */
  @Override
  default void run() {
    try {
      onRun();
    } catch (Throwable e) {
      try {
        onError(e);
      } catch (Throwable ignored) {
        // Nothing to handle
      }
    }
  }

  /** The code to execute in place of run. */
  void onRun() throws Throwable;

  /** Handles an exception that arises from onRun. */
  void onError(@NonNull Throwable e) throws Throwable;
}
