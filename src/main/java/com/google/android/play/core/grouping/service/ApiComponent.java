/*
 * Wires the grouping client's object graph from a Context: a context provider feeds the service
 * factory, whose provider feeds the manager factory, and getManager reads the resulting manager
 * through that last provider.
 */
package com.google.android.play.core.grouping.service;

import android.content.Context;

import com.google.android.gms.internal.play_grouping.zzv;
import com.google.android.gms.internal.play_grouping.zzx;
import com.google.android.gms.internal.play_grouping.zzy;

final class ApiComponent {

  private final zzy contextProvider;
  private final zzy serviceProvider;
  private final zzy managerProvider;

  ApiComponent(Context context) {
    contextProvider = zzx.zzb(context);
    serviceProvider = GroupingApiService_Factory.create(contextProvider);
    managerProvider = zzv.zzb(GroupingApiManagerImpl_Factory.create(serviceProvider));
  }

  public final GroupingApiManager getManager() {
    return (GroupingApiManager) managerProvider.zza();
  }
}
