/*
 * Contract for fetching skins, which SkinDownloaderPresenterImpl calls from inside a loader task.
 */
package com.rentania.mpuzzle.android.market.downloader.skins;

public interface SkinDownloader {
    void downloadSkins();
}
