package com.jaldavo.sdk.internal;

public interface ResultObserver {

    void onNext(Disposable2 disposable2);

    void onComplete();

    void onError(Throwable throwable);
}
