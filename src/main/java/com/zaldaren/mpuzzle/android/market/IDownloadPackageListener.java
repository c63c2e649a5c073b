/*
 * Callbacks from a download: progress with id and text, finish, failure, and the download path.
 */
package com.zaldaren.mpuzzle.android.market;

public interface IDownloadPackageListener {
	public void onUpdateDownload(Integer id, String text);
	public void onFinishDownload();
	public void onGetDownloadPath(String path);
	public void onFailDownload();
}
