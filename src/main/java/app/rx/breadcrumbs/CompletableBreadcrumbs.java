/*
 * Wraps a Completable so that any error it emits also carries an exception created where the
 * transformer was applied.
 */
package app.rx.breadcrumbs;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;

import com.rentania.utils.breadcrumbs.BreadcrumbException;

import io.reactivex.exceptions.CompositeException;

public final class CompletableBreadcrumbs implements CompletableTransformer {

    @Override
    public CompletableSource apply(Completable upstream) {
        // Created once per apply call, so every subscription to the returned source shares this
        // one instance.
        final BreadcrumbException breadcrumbException = new BreadcrumbException();
        return upstream.onErrorResumeNext(error -> {
            // Throwing from the resume function ends the stream with an error built from this
            // pair.
            throw new CompositeException(error, breadcrumbException);
        });
    }
}
