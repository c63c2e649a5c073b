/*
 * Starts a skin download by passing the BaseLoader a task that calls SkinDownloader.downloadSkins.
 * The download therefore runs wherever the loader executes its tasks, and I/O failures are only
 * printed.
 */
package com.rentania.mpuzzle.android.market.downloader.skins;

import com.rentania.mpuzzle.android.market.downloader.base.BaseLoadPresenter;
import com.rentania.mpuzzle.android.market.downloader.base.BaseLoader;

import java.io.IOException;

public class SkinDownloaderPresenterImpl implements BaseLoadPresenter<Void> {

    private BaseLoader mLoader;

    private SkinDownloader mDownloader;

    public SkinDownloaderPresenterImpl(BaseLoader loader, SkinDownloader skinDownloader) {
        mLoader = loader;
        mDownloader = skinDownloader;
    }

    @Override
    public void startLoadCommand(Void var) {
        mLoader.loadTask(this::loadSkins);
    }

    private void loadSkins() {
        try {
            mDownloader.downloadSkins();
        } catch (IOException e) {
            // A failed download keeps the current skin; rethrowing would crash the loader thread.
            e.printStackTrace();
        }
    }
}
