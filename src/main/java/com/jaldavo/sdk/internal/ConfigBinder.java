/*
 * Injection helper that stores the given CategorySearchView in the fragment's presenter field.
 */
package com.jaldavo.sdk.internal;

public final class ConfigBinder {
  public static void setDelegate(CategoryFragment receiver, CategorySearchView delegate) {
    receiver.presenter = delegate;
  }
}
