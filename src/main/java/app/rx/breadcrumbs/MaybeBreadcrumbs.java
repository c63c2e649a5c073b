/*
 * Wraps a Maybe so that each error it emits also carries an exception created when the transformer
 * was applied.
 */
package app.rx.breadcrumbs;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;

import io.reactivex.functions.Function;

import com.rentania.utils.breadcrumbs.BreadcrumbException;

import io.reactivex.exceptions.CompositeException;

public final class MaybeBreadcrumbs<T> implements MaybeTransformer<T, T> {

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        // Created at assembly time, not when an error occurs. Success and empty results pass
        // through untouched.
        final BreadcrumbException breadcrumbException = new BreadcrumbException();
        return upstream.onErrorResumeNext((Function<Throwable, MaybeSource<? extends T>>) error -> {
            throw new CompositeException(error, breadcrumbException);
        });
    }
}
