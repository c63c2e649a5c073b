package com.google.android.play.core.grouping.service;

import android.os.Bundle;

import com.google.android.gms.internal.play_grouping.zzp;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * {@code Continuation} which converts requestGroupingApiToken task result bundle
 * with error code to a task throwing a {@link GroupingApiException} or a task returning the
 * response bundle when success.
 */
public final class TokenResultContinuation implements Continuation<Bundle, Task<Bundle>> {

  @Override
  public final Task<Bundle> then(Task<Bundle> task) {
    // Checks run in order: success first, then cancellation (code 3), then the failure's
    // exception.
    if (task.isSuccessful()) {
      Bundle resultBundle = task.getResult();
      // A bundle without an "error" entry reads as 0 and is treated as success.
      int errorCode = resultBundle.getInt("error");
      if (errorCode != GroupingApiService.NO_ERROR) {
        return Tasks.forException(new GroupingApiException(errorCode));
      } else {
        return Tasks.forResult(resultBundle);
      }
    } else if (task.isCanceled()) {
      // SERVICE_CALL_EXECUTION_FAILURE
      return Tasks.forException(new GroupingApiException(3));
    }
    Exception e = task.getException();
    // A failed task with no exception falls back to code 3.
    if (e != null) {
      // This exception type maps to code 2; any other exception passes through unchanged.
      if (e instanceof zzp) {
        // SERVICE_NOT_AVAILABLE
        return Tasks.forException(new GroupingApiException(2));
      }
      return Tasks.forException(e);
    }
    // SERVICE_CALL_EXECUTION_FAILURE
    return Tasks.forException(new GroupingApiException(3));
  }
}
