/*
 * Download callback bound to one pack id. On failure it passes that id to the presenter's
 * failDownload, and logs the error as a crash report only while the internet is available. Success
 * does nothing.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import com.rentania.mpuzzle.android.exceptions.CommonErrorMessageException;
import app.device.NetworkUtils;
import com.rentania.utils.CrashLogger;
import com.rentania.mpuzzle.android.market.downloader.DownloadCallback;

class PackageDownloadCallback implements DownloadCallback {
    final DailyPresenter2 presenter;
    final String packId;

    PackageDownloadCallback(DailyPresenter2 presenter, String id) {
        this.presenter = presenter;
        this.packId = id;
    }

    @Override
    public void onFail(Throwable ex) {
        presenter.failDownload(packId);
        if (NetworkUtils.isInternetAvailable()) {
            CrashLogger.logException(new CommonErrorMessageException("Daily prepareDownloadPackage", ex));
        }
    }

    @Override
    public void onSuccess() {}
}
