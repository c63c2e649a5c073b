/*
 * Contract for downloading one package while reporting progress, returning the resulting picture
 * set.
 */
package com.rentania.mpuzzle.android.market.downloader;

import com.rentania.utils.FileDownloader;

public interface PackageDownloader {
    ProductPictureSet downloadPackage(DownloadPackage pack, FileDownloader.ProgressListener progressListener);
}
