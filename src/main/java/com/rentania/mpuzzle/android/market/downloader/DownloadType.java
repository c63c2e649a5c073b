/*
 * Distinguishes the two kinds of download, REGULAR and DAILY.
 */
package com.rentania.mpuzzle.android.market.downloader;

public enum DownloadType {
    REGULAR,
    DAILY
}
