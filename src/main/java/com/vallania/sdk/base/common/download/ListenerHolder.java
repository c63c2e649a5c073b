/*
 * Carries one download listener, held strongly or weakly. The constructor sets exactly one field,
 * and readers use the strong one first, then the weak one.
 */
package com.vallania.sdk.base.common.download;

import java.lang.ref.WeakReference;

public final class ListenerHolder {
    public FileDownloadManager.FileDownloadListener listener;
    public WeakReference<FileDownloadManager.FileDownloadListener> weakListener;

    public ListenerHolder(FileDownloadManager.FileDownloadListener listener, boolean strongRef) {
        if (strongRef) {
            this.listener = listener;
        } else {
            this.weakListener = new WeakReference<>(listener);
        }
    }
}
