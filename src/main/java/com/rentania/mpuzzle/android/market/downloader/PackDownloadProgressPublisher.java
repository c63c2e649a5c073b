/*
 * Lifecycle events for one pack download, from the request and start through progress to finish or
 * failure.
 */
package com.rentania.mpuzzle.android.market.downloader;

public interface PackDownloadProgressPublisher
{
	void onDownloadRequested(DownloadPackage pack);
	void onStartDownload(String id);
	void publishProgress(long currentSize, long totalSize, int progress, String id);
	void onFinishDownload(String id);
	void onFailDownload(String id);
}
