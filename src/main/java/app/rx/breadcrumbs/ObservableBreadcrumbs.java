/*
 * Wraps an Observable so that an error it emits also carries an exception created when the
 * transformer was applied.
 */
package app.rx.breadcrumbs;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import io.reactivex.functions.Function;

import com.rentania.utils.breadcrumbs.BreadcrumbException;

import io.reactivex.exceptions.CompositeException;

public final class ObservableBreadcrumbs<T> implements ObservableTransformer<T, T> {

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        final BreadcrumbException breadcrumbException = new BreadcrumbException();
        // Items emitted before the error still reach downstream. Only the terminal error gets the
        // breadcrumb attached.
        return upstream.onErrorResumeNext((Function<Throwable, ObservableSource<? extends T>>) error -> {
            throw new CompositeException(error, breadcrumbException);
        });
    }
}
