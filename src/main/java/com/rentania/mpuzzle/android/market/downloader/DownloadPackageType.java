/*
 * Kind of pack download, where DAILY marks packs of daily products and REGULAR marks the rest.
 */
package com.rentania.mpuzzle.android.market.downloader;

public enum DownloadPackageType
{
    REGULAR,
    DAILY;
}
