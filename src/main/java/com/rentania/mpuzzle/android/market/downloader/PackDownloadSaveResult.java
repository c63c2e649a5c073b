/*
 * Carries the database id of the saved package info, which the completion notification's tap
 * intent uses.
 */
package com.rentania.mpuzzle.android.market.downloader;

public class PackDownloadSaveResult
{
	private long idPackageInfoInDB;

	public PackDownloadSaveResult(long idPackageInfoInDB)
	{
		this.idPackageInfoInDB = idPackageInfoInDB;
	}

	public long getIdPackageInfoInDB()
	{
		return idPackageInfoInDB;
	}
}
