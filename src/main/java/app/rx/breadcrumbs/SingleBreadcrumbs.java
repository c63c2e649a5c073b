/*
 * Wraps a Single so that its error also carries an exception created when the transformer was
 * applied.
 */
package app.rx.breadcrumbs;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import com.rentania.utils.breadcrumbs.BreadcrumbException;

import io.reactivex.exceptions.CompositeException;

public final class SingleBreadcrumbs<T> implements SingleTransformer<T, T> {

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        // One instance per apply call, shared by every subscriber to the result.
        final BreadcrumbException breadcrumbException = new BreadcrumbException();
        return upstream.onErrorResumeNext(error -> {
            throw new CompositeException(error, breadcrumbException);
        });
    }
}
