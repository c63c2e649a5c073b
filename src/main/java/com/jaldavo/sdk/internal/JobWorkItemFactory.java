/*
 * Creates a platform JobWorkItem carrying the given Intent.
 */
package com.jaldavo.sdk.internal;

import android.app.job.JobWorkItem;
import android.content.Intent;

public final class JobWorkItemFactory {
    public static JobWorkItem createWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }
}
