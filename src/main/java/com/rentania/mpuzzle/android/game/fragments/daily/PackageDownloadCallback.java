package com.rentania.mpuzzle.android.game.fragments.daily;

import com.rentania.mpuzzle.android.exceptions.CommonErrorMessageException;
import com.jaldavo.sdk.internal.ConnectivityUtils;
import com.jaldavo.sdk.internal.Logger9;
import com.jaldavo.sdk.internal.PurchaseCallback;

/**
 * Purchase callback for one pack code. On failure it clears the code from the presenter's
 * downloading set and reports the error only while online.
 */
class PackageDownloadCallback implements PurchaseCallback {
    final DailyPresenter presenter;
    final String packId;

    PackageDownloadCallback(DailyPresenter presenter, String id) {
        this.presenter = presenter;
        this.packId = id;
    }

    @Override
    public void onFailure(Throwable ex) {
        DailyPresenter.removeDownloadingStatic(presenter, packId);
        if (ConnectivityUtils.hasInternetConnection()) {
            Logger9.report(new CommonErrorMessageException("Daily prepareDownloadPackage", ex));
        }
    }

    /**
     * Success needs no action here.
     */
    @Override
    public void onSuccess() {}
}
