/*
 * Declares what a download notification must support: progress and text updates, hiding or
 * cancelling, building the platform Notification, naming its channel, reporting its ID, and
 * binding to a DownloadPackage and DownloadTask.
 */
package com.jaldavo.sdk.internal;

import android.app.Notification;
import com.rentania.mpuzzle.android.market.downloader.DownloadPackage;

public interface ForegroundNotifier {

    void showProgress(long current, long total, int percent);

    void setTitle(String title);

    void setMessage(String message);

    void hide();

    void cancel();

    Notification buildNotification();

    void setChannelName(String channelName);

    int getNotificationId();

    void bindDownload(DownloadPackage downloadPackage, DownloadTask task);

    void updateProgress(int percent);

}
