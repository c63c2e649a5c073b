package com.jaldavo.sdk.internal;

public class FetchController implements ResultCallback6 {
    private ProductRepository2 service;
    private DisposableBag disposables;

    public FetchController(ProductRepository2 store) {
        this.service = store;
        this.disposables = new DisposableBag();
    }

    @Override
    public void onResult(String id, PlaybackEventListener observer) {
        disposables.add(service.observeOwnership(id)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.getMainThreadScheduler())
                .subscribe(observer::onFormat, new ErrorConsumer(e -> observer.onStart())));
    }

    @Override
    public void onCancel() {
        disposables.dispose();
    }
}
