/*
 * Subscribes to ownership updates for each requested id on the io scheduler and delivers them to
 * the observer on the Android main thread. Every subscription is collected so that onCancel
 * disposes them together.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class FetchController implements ResultCallback6 {
    private ProductRepository2 service;
    private CompositeDisposable disposables;

    public FetchController(ProductRepository2 store) {
        this.service = store;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onResult(String id, PlaybackEventListener observer) {
        disposables.add(service.observeOwnership(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer::onFormat, new ErrorConsumer(e -> observer.onStart())));
    }

    @Override
    public void onCancel() {
        // A disposed CompositeDisposable disposes anything added later, so onResult after this
        // leaves no lasting subscription.
        disposables.dispose();
    }
}
