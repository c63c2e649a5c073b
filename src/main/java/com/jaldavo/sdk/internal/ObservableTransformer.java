package com.jaldavo.sdk.internal;

import io.reactivex.Observable;

/**
 * Transformer interface to apply a fluent transformation to a {@link Observable}.
 *
 */
public interface ObservableTransformer<Upstream, Downstream> {

    /**
     * Applies a function to the upstream {@link Observable} and returns a {@link Publisher2}.
     *
     */
    Publisher2<Downstream> apply(Observable<Upstream> upstream);
}
