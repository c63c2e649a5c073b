package com.google.android.play.core.grouping.service;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A factory of {@link GroupingApiManager}.
 */
public class GroupingApiManagerFactory {

  private GroupingApiManagerFactory() {}

  /**
   * Creates a {@link GroupingApiManager} instance. The underlying component is created once and
   * reused across all the {@code create} calls.
   */
  @NonNull
  public static GroupingApiManager create(@NonNull Context context) {
    // Every call goes through one shared component, so the context passed on later calls is
    // ignored.
    return ComponentHolder.getComponent(context).getManager();
  }
}
