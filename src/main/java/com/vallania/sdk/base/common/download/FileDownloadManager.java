/*
 * Coordinates downloads per url so that concurrent requests share one transfer. startDownload
 * first checks the cache under a per-url lock and answers at once on a complete cache. Otherwise
 * the caller's ListenerHolder joins pendingTasks, and only the caller that adds the url to
 * downloadingUrls configures a DownloadRequest. DownloadFinishHandler later calls
 * callbackPendingTaskFinished to notify every waiting holder, then clears the url from
 * downloadingUrls and downloadLocks. The entry method decides whether listeners are held strongly
 * or weakly.
 */
package com.vallania.sdk.base.common.download;

import android.text.TextUtils;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.download.internal.DownloadInternal;
import com.vallania.sdk.base.common.download.model.DownloadError;
import com.vallania.sdk.base.common.download.request.DownloadRequest;
import com.vallania.sdk.base.common.executor.TaskExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FileDownloadManager {
    /**
     * Urls whose request is configured. The contains-and-add in startDownload runs under this
     * queue's monitor, so only one caller per url wins.
     */
    public final static ConcurrentLinkedQueue<String> downloadingUrls = new ConcurrentLinkedQueue<>();
    /**
     * Each list is a plain ArrayList, so every read or change of it happens under the pendingTasks
     * monitor.
     */
    public final static ConcurrentHashMap<String, List<ListenerHolder>> pendingTasks = new ConcurrentHashMap<>();
    /**
     * One ReentrantLock per url for the cache check. Entries are removed on a cache hit and when a
     * download finishes.
     */
    public static final ConcurrentHashMap<String, Lock> downloadLocks = new ConcurrentHashMap<>();

    /**
     * Callback for download progress and completion.
     */
    public interface FileDownloadListener {
        /**
         *
         * @param file download file. If file is null there is a download exception
         * @param error download exception. contains error code and description. could be null
         */
        void onFinished(File file, DownloadError error);

        /**
         *
         * @param progress The percentage of completion
         */
        default void onProgress(int progress) {
        }
    }

    public static void addToPendingTask(String url, ListenerHolder holder) {
        try {
            synchronized (pendingTasks) {
                List<ListenerHolder> finishListeners = pendingTasks.get(url);
                if (finishListeners == null) {
                    finishListeners = new ArrayList<>();
                    pendingTasks.put(url, finishListeners);
                }
                finishListeners.add(holder);
                logMessage("downloadFile addToPendingTask FileDownloadListener.size()  = " + finishListeners.size());
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [FileDownloadManager]  addToPendingTask Failed: ", e));
        }
    }

    public static void startDownload(String url, ListenerHolder holder) {
        logMessage("downloadFile start download url " + url);
        // An empty url fails at once with an error and touches neither locks nor the cache.
        if (TextUtils.isEmpty(url)) {
            callbackFinishListener(holder, null, DownloadError.exception("url is empty"));
            return;
        }
        Lock lock = getLock(url);
        try {
            lock.lock();
            // On a complete cache no download starts. The holder gets progress 100 when the file
            // exists, then onFinished with the file and a null error.
            if (FileCache.isCacheValid(url)) {
                File resultFile = FileCache.getCacheFile(url);
                if (null != resultFile && resultFile.exists()) {
                    callbackProgressListener(holder, 100);
                }
                logMessage("downloadFile, has cache and cache is valid, url = " + url);
                callbackFinishListener(holder, resultFile, null);

                // remove lock in map
                removeLock(url);
                return;
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [FileDownloadManager]  downloadFile Failed: " + e);
        } finally {
            lock.unlock();
        }
        // Every caller without a cache hit joins the pending list, whether or not it is the one
        // that configures the request.
        addToPendingTask(url, holder);
        try {
            boolean downloading;
            synchronized (downloadingUrls) {
                downloading = downloadingUrls.contains(url);
                if (!downloading) {
                    downloadingUrls.add(url);
                }
            }
            if (downloading) {
                logMessage("downloadFile, but the url is downloading, " + url);
            } else {
                logMessage("downloadFile start downloading " + url);
                // An existing request for the url is reused if present, otherwise a new one is
                // made. In both cases this url's progress listener and finish handler are
                // attached.
                DownloadRequest request = (DownloadRequest) DownloadInternal.INSTANCE.requests.get(url);
                if (request == null) {
                    request = new DownloadRequest(url);
                }
                request.progressListener = new RequestProgressListener(url);
                request.setFinishHandler(new DownloadFinishHandler(url));
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [FileDownloadManager]  download Failed: ", e));
        }

    }

    /**
     * Calling downloadFile with UI thread, blocking in IO. You can use downloadFileAsync to avoid this problem.
     * @param url download url
     */
    public static void downloadFile(String url, FileDownloadListener listener) {
        // Exceptions escaping startDownload are swallowed after logging the url.
        try {
            startDownload(url, new ListenerHolder(listener, true));
        } catch (Exception ignored) {
            logMessage("downloadFile catch " + url);
        }
    }

    public static void downloadFileAsync(String url, FileDownloadListener listener) {
        // Queues StrongDownloadTask on TaskExecutor so the calling thread returns at once.
        TaskExecutor.execute(new StrongDownloadTask(url, listener), "downloadFileAsync");
    }

    public static void downloadFileAsyncWithWeak(String url, FileDownloadListener listener) {
        TaskExecutor.execute(new WeakDownloadTask(url, listener));
    }

    /**
     * If the weakly held listener is collected before the download ends, its callbacks are
     * skipped.
     */
    public static void downloadFileWithWeak(String url, FileDownloadListener listener) {
        startDownload(url, new ListenerHolder(listener, false));
    }

    public static void removeFileDownloadListener(String url, FileDownloadListener listener) {
        try {
            if (TextUtils.isEmpty(url) || listener == null) {
                return;
            }
            synchronized (pendingTasks) {
            List<ListenerHolder> listeners = pendingTasks.get(url);
            if (listeners != null) {
                Iterator<ListenerHolder> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    ListenerHolder holder = iterator.next();
                    FileDownloadListener existingListener = holder.listener;
                    // Matching is by identity. Holders whose weak listener has been collected are
                    // removed along the way.
                    if (existingListener == null && holder.weakListener != null) {
                        existingListener = holder.weakListener.get();
                    }
                    if (existingListener == null) {
                        iterator.remove();
                    } else if (existingListener == listener) {
                        iterator.remove();
                    }
                }
            }
            }
        } catch (Exception e) {
            logMessage("removeFileDownloadListener, exception = " + e);
        }
    }

    public static void callbackPendingTaskFinished(String url, File file, DownloadError error) {
        try {
            // Listeners run while this monitor is held, so other threads that add or remove
            // listeners wait until all callbacks return. The list is then dropped, and later
            // callers start a new one.
            synchronized (pendingTasks) {
                List<ListenerHolder> finishListeners = pendingTasks.get(url);
                if (finishListeners != null && !finishListeners.isEmpty()) {
                    for (ListenerHolder holder : finishListeners) {
                        if (null != file && file.exists()) {
                            callbackProgressListener(holder, 100);
                        }
                        callbackFinishListener(holder, file, error);
                    }
                    pendingTasks.remove(url);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [FileDownloadManager]  callbackPendingTaskFinished Failed: ", e));
        }
    }

    public static void logMessage(String message) {
        try {
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, message);
        } catch (Exception ignored) {
        }
    }

    public static void callbackFinishListener(ListenerHolder holder, File file, DownloadError error) {
        try {
            if (holder != null) {
                FileDownloadListener listener = holder.listener;
                // The strong reference is preferred, then the weak one. A listener's exception is
                // caught and logged, so callbackPendingTaskFinished still reaches the remaining
                // holders.
                if (listener == null && holder.weakListener != null) {
                    listener = holder.weakListener.get();
                }
                if (listener != null) {
                    listener.onFinished(file, error);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [FileDownloadManager]  callbackFinishListener Failed: ", e));
        }
    }

    public static void callbackProgressListener(ListenerHolder holder, int percent) {
        try {
            if (holder != null) {
                FileDownloadListener listener = holder.listener;
                if (listener == null && holder.weakListener != null) {
                    listener = holder.weakListener.get();
                }
                if (listener != null) {
                    listener.onProgress(percent);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [FileDownloadManager]  callbackProgressListener Failed: ", e));
        }
    }

    private static Lock getLock(String url) {
        try {
            // Create-if-absent runs under this monitor so concurrent callers for one url get the
            // same lock. The method returns null only if something throws.
            synchronized (downloadLocks) {
                Lock lock = downloadLocks.get(url);
                if (null == lock) {
                    downloadLocks.put(url, new ReentrantLock());
                }
            }
            return downloadLocks.get(url);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [FileDownloadManager]  getLock Failed: ", e));
        }
        return null;
    }

    /**
     * Removing the entry means the next getLock for this url creates a new lock.
     */
    public static void removeLock(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                downloadLocks.remove(url);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [FileDownloadManager]  removeLock Failed: ", e));
        }
    }
}
