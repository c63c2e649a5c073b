/*
 * Contract for the notifications shown while packs download. It covers a foreground notification
 * for a package, progress with sizes and percent, an endless variant, completion with its save
 * result, and closing.
 */
package com.rentania.mpuzzle.android.market.downloader;

public interface NotificationProvider
{
     void stopForegroundNotification();

     void createForegroundNotification(DownloadPackage downloadPackage);

     void closeNotification();

     void showNotificationProgress(long totalSize, long downloadedSize, int percent, String name);

     void showEndlessProgressNotification(DownloadPackage downloadPackage);

     void showNotificationComplete(DownloadPackage downloadPackage, PackDownloadSaveResult result);
}
