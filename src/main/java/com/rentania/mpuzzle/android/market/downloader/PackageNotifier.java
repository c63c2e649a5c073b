/*
 * Operations for download notifications: creating a plain or progress builder, updating its title,
 * text and progress, showing completion or a custom push, exposing the built notification and its
 * id, and closing it.
 */
package com.rentania.mpuzzle.android.market.downloader;

import android.app.Notification;

public interface PackageNotifier {
    void showEndlessProgressNotification(DownloadPackage pack);

    void createForegroundNotification(String packName);

    void createProgressForegroundNotification(String text);

    void closeNotification();

    int getNotificationId();

    void showDecoratedPush();

    void showNotificationProgress(int progress);

    void showNotificationTitle(String title);

    void showNotificationProgress(long readBytes, long contentLength, int progress);

    Notification getNotification();

    void showNotificationComplete(DownloadPackage pack, PackageDownloadState state);
}
