/*
 * Issues grouping API token requests to a bound remote service and returns them as Tasks. The
 * constructor keeps the caller's package name and creates a connection client only when
 * zzs.zza(context) is true; otherwise every request fails at once. A request queues a
 * TokenRequestTask on the client, whose callback completes a shared TaskCompletionSource.
 * TokenResultContinuation then turns the result bundle's error code into either success or a
 * GroupingApiException.
 */
package com.google.android.play.core.grouping.service;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.play_grouping.zzd;
import com.google.android.gms.internal.play_grouping.zzo;
import com.google.android.gms.internal.play_grouping.zzq;
import com.google.android.gms.internal.play_grouping.zzs;
import com.google.android.gms.internal.play_grouping.zzu;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

/**
 * A client to request token for Grouping API.
 */
public class GroupingApiService {

  private static final zzd LOGGER = new zzd("GroupingnApiService");

  /**
   * Null when zzs.zza rejected the context; requestGroupingApiToken checks this before any use.
   */
  @Nullable final zzo client;

  public static final int NO_ERROR = 0;

  private final String packageName;

  public GroupingApiService(@NonNull Context context) {
    this.packageName = context.getPackageName();
    if (zzs.zza(context)) {
      this.client =
          new zzo(
              zzq.zza(context),
              LOGGER,
              "GroupingnApiService",
              ServiceIntents.bindIntent,
              new ServiceBinderConverter(),
              null);
    } else {
      this.client = null;
    }
  }

  static zzd getLogger() {
    return LOGGER;
  }

  static String getPackageName(GroupingApiService service) {
    return service.packageName;
  }

  @NonNull
  public Task<Bundle> requestGroupingApiToken(
      @NonNull String persona, @NonNull IBinder windowToken) {
    if (client == null) {
      // SERVICE_NOT_FOUND
      return Tasks.forException(new GroupingApiException(1));
    }
    TaskCompletionSource<Bundle> taskSource = new TaskCompletionSource<>();
    // The same completion source is passed as both task arguments of the constructor, so the
    // request task and its callback settle one task.
    client.zzs(
        new TokenRequestTask(this, taskSource, persona, windowToken, taskSource), taskSource);
    return taskSource.getTask().continueWithTask(zzu.zza(), new TokenResultContinuation());
  }
}
