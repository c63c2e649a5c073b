/*
 * Mirrors one string resource id from R into a mutable static.
 */
package com.jaldavo.sdk.internal;

public final class StartupIds {
  public static int androidx_startup = R.string.androidx_startup;
}
