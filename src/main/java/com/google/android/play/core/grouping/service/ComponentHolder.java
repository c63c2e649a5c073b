/*
 * Lazily builds one process-wide ApiComponent on the first request and returns that same instance
 * afterwards.
 */
package com.google.android.play.core.grouping.service;

import android.content.Context;

import com.google.android.gms.internal.play_grouping.zzq;

final class ComponentHolder {

  private static ApiComponent instance = null;

  /**
   * Synchronized so concurrent first calls build only once; later calls ignore their context
   * argument.
   */
  static synchronized ApiComponent getComponent(Context context) {
    if (instance == null) {
      ComponentBuilder builder = new ComponentBuilder();
      builder.setContext(zzq.zza(context));
      instance = builder.build();
    }
    return instance;
  }
}
