/*
 * Callbacks that DownloadItem posts on the main thread when its state or progress changes.
 */
package com.rentania.utils.downloader;

public interface IDownloadListener {

	void onChangedState(DownloadItem item);

	void onChangedProgress(DownloadItem item);
}
