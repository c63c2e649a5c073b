/*
 * Stores a downloaded, unpacked pack and reports its database id.
 */
package com.rentania.mpuzzle.android.market.downloader;

interface PackDownloadSaver
{
	PackDownloadSaveResult savePackage(DownloadPackage downloadPackage, DownloadResult result);
}
