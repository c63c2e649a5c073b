package com.jaldavo.sdk.internal;

/**
 * Single-method callback: perform takes no input and returns nothing.
 */
public interface Action {

  void perform();
}
