/*
 * Implements GroupingApiManager by passing each token request unchanged to an injected
 * GroupingApiService, which does the binding and the error mapping.
 */
package com.google.android.play.core.grouping.service;

import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.tasks.Task;

/**
 * A client to request token for Grouping API.
 */
public class GroupingApiManagerImpl implements GroupingApiManager {

  private final GroupingApiService service;

  GroupingApiManagerImpl(GroupingApiService service) {
    this.service = service;
  }

  @Override
  public Task<Bundle> requestGroupingApiToken(String persona, IBinder windowToken) {
    return service.requestGroupingApiToken(persona, windowToken);
  }
}
