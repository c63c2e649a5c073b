/*
 * Runs one token request against the bound service. It packs the package name, persona and window
 * token into a Bundle and sends it with a TokenCallback that completes the task. The task fails
 * with code 2 when the service is missing and with code 3 when the call throws.
 */
package com.google.android.play.core.grouping.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.play_grouping.zze;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.grouping.protocol.IGroupingApiService;

final class TokenRequestTask extends zze {

  final String persona;
  final IBinder windowToken;
  final TaskCompletionSource<Bundle> taskSource;
  final GroupingApiService service;

  TokenRequestTask(
      GroupingApiService service,
      TaskCompletionSource<?> task,
      String persona,
      IBinder windowToken,
      TaskCompletionSource<Bundle> taskSource) {
    super(task);
    this.persona = persona;
    this.windowToken = windowToken;
    this.taskSource = taskSource;
    this.service = service;
  }

  @Override
  protected final void zza() {
    try {
      Bundle params = new Bundle();
      params.putString("package.name", GroupingApiService.getPackageName(service));
      params.putString("persona", persona);
      params.putBinder("window.token", windowToken);
      // service.client is used without a null check because this task is only created by
      // requestGroupingApiToken after client was found non-null.
      IGroupingApiService api = (IGroupingApiService) service.client.zze();
      if (api != null) {
        TokenCallback callback = new TokenCallback(service, taskSource);
        api.requestGroupingApiToken(params, callback);
      } else {
        // SERVICE_NOT_AVAILABLE
        taskSource.trySetException(new GroupingApiException(2));
      }
    } catch (RemoteException e) {
      // The exception is logged with the persona, then mapped to code 3 so callers see a
      // GroupingApiException.
      GroupingApiService.getLogger().zza(e, "requestGroupingApiToken(%s)", persona);
      // SERVICE_CALL_EXECUTION_FAILURE
      taskSource.trySetException(new GroupingApiException(3));
    }
  }
}
