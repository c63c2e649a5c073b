/*
 * Wraps an Observable so that any error it emits is rethrown as a CompositeException paired with a
 * BreadcrumbException, whose stack trace records where apply was called.
 */
package com.jaldavo.sdk.internal;

import com.rentania.utils.breadcrumbs.BreadcrumbException;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.Observable;

public final class BreadcrumbTransformer<T> implements Transformer<T, T> {
    @Override
    public Publisher4<T> apply(Observable<T> observable) {
        BreadcrumbException breadcrumbException = new BreadcrumbException();
        return observable.onErrorResumeNext(throwable -> {
            throw new CompositeException(throwable, breadcrumbException);
        });
    }
}
