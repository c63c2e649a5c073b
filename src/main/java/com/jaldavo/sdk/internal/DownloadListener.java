/*
 * Callback contract for a download: start, percent progress, saved file, retry count, failure and
 * result codes, and completion.
 */
package com.jaldavo.sdk.internal;

import java.io.File;

public interface DownloadListener {

    void onFinished();

    void onStarted();

    void onProgress(int percent);

    void onFileSaved(File file);

    void onFailed(int errorCode);

    void onRetried(int count);

    void onResult(int errorCode, boolean fileReceived, StreamListener2 streamListener);

}
