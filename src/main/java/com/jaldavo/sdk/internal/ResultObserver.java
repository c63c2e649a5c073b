/*
 * Observer contract with callbacks for a Disposable value, for completion and for a Throwable
 * error.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.disposables.Disposable;

public interface ResultObserver {

    void onNext(Disposable disposable2);

    void onComplete();

    void onError(Throwable throwable);
}
