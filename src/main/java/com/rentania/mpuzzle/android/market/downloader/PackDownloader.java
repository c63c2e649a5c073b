/*
 * Fetches a pack and unpacks it on disk, reporting progress while it downloads.
 */
package com.rentania.mpuzzle.android.market.downloader;

import com.rentania.utils.NetworkUtils;

public interface PackDownloader
{
	DownloadResult downloadPackage(DownloadPackage downloadPackage, NetworkUtils.ProgressListener progressListener);
}
