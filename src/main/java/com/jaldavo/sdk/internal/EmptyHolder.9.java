package com.jaldavo.sdk.internal;

/**
 * This class has no fields or methods, only a public constructor that takes no arguments.
 */
public final class EmptyHolder {

  public EmptyHolder() {
  }

}
