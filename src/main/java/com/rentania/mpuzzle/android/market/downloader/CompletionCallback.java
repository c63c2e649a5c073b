/*
 * Adapts DownloadCallback to an RxJava CompletableEmitter, so success completes the emitter and
 * failure errors it; this lets prepareDownloadPackageCompletable expose the callback flow as a
 * Completable.
 */
package com.rentania.mpuzzle.android.market.downloader;

import io.reactivex.CompletableEmitter;

class CompletionCallback implements DownloadCallback {
    final PackDownloadManager3 manager;
    final CompletableEmitter emitter;

    CompletionCallback(PackDownloadManager3 manager, CompletableEmitter emitter) {
        this.manager = manager;
        this.emitter = emitter;
    }

    @Override
    public void onFail(Throwable error) {
        this.emitter.onError(error);
    }

    @Override
    public void onSuccess() {
        this.emitter.onComplete();
    }
}
