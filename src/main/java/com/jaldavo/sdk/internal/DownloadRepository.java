package com.jaldavo.sdk.internal;

/**
 * isAvailable takes no download id, so it reports state for the whole repository.
 */
public interface DownloadRepository {
    lk4<AskInfo> query(long downloadId, String title, String description);

    boolean isAvailable();
}
