/*
 * Declares a download query returning a Single<AskInfo>, plus an availability flag.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.Single;

public interface DownloadRepository {
    Single<AskInfo> query(long downloadId, String title, String description);

    boolean isAvailable();
}
