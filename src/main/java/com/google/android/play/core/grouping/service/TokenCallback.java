/*
 * Receives the remote service's reply to one token request and completes that request's task with
 * the returned bundle.
 */
package com.google.android.play.core.grouping.service;

import android.os.Bundle;

import com.google.android.gms.internal.play_grouping.zzo;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.grouping.protocol.IGroupingApiServiceCallback;

final class TokenCallback extends IGroupingApiServiceCallback.Stub {

  final GroupingApiService service;
  private final TaskCompletionSource<Bundle> taskSource;

  TokenCallback(GroupingApiService service, TaskCompletionSource<Bundle> taskSource) {
    this.service = service;
    this.taskSource = taskSource;
  }

  @Override
  public final void onRequestGroupingApiToken(Bundle result) {
    zzo client = service.client;
    if (client != null) {
      // Hands the source back to the client before the result is set; this step is skipped when
      // there is no client.
      client.zzu(taskSource);
    }
    // trySetResult leaves an already completed task unchanged instead of throwing.
    taskSource.trySetResult(result);
  }
}
