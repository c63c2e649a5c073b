/*
 * Provider-style factory that builds a GroupingApiManagerImpl from a provider of
 * GroupingApiService. Each call to zza asks the service provider for a service and wraps it in a
 * new manager.
 */
package com.google.android.play.core.grouping.service;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.play_grouping.zzaa;
import com.google.android.gms.internal.play_grouping.zzw;

/**
 * Factory for {@link GroupingApiManagerImpl}.
 */
public final class GroupingApiManagerImpl_Factory implements zzw<GroupingApiManagerImpl> {

  private final zzaa<GroupingApiService> serviceProvider;

  public GroupingApiManagerImpl_Factory(zzaa<GroupingApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static GroupingApiManagerImpl_Factory create(zzaa<GroupingApiService> serviceProvider) {
    return new GroupingApiManagerImpl_Factory(serviceProvider);
  }

  @Override
  @NonNull
  public GroupingApiManagerImpl zza() {
    // A new manager is created on every call; whether the service is shared depends on the
    // supplied provider.
    return newInstance(serviceProvider.zza());
  }

  @NonNull
  public static GroupingApiManagerImpl newInstance(@NonNull GroupingApiService service) {
    return new GroupingApiManagerImpl(service);
  }
}
