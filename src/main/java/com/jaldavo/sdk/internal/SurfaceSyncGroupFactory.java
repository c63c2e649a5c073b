/*
 * Static helper that constructs a named Android SurfaceSyncGroup and returns it.
 */
package com.jaldavo.sdk.internal;

import android.window.SurfaceSyncGroup;

public final class SurfaceSyncGroupFactory {
  public static SurfaceSyncGroup create(String name) {
    return new SurfaceSyncGroup(name);
  }
}
