/*
 * Factory that builds a new GroupingApiService from the Context its provider returns, either on
 * each zza call or directly through newInstance.
 */
package com.google.android.play.core.grouping.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.play_grouping.zzaa;
import com.google.android.gms.internal.play_grouping.zzw;

/**
 * Factory for {@link GroupingApiService}.
 */
public final class GroupingApiService_Factory implements zzw<GroupingApiService> {

  private final zzaa<Context> contextProvider;

  public GroupingApiService_Factory(zzaa<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static GroupingApiService_Factory create(zzaa<Context> contextProvider) {
    return new GroupingApiService_Factory(contextProvider);
  }

  @Override
  @NonNull
  public GroupingApiService zza() {
    // The context is fetched from the provider on every call, so each call repeats the
    // constructor's package lookup and client setup.
    return newInstance(contextProvider.zza());
  }

  @NonNull
  public static GroupingApiService newInstance(@NonNull Context context) {
    return new GroupingApiService(context);
  }
}
