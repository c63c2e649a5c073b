package com.jaldavo.sdk.internal;

import io.reactivex.Single;

/**
 * Transformer interface to apply a fluent transformation to a {@link Single}.
 */
public interface SingleTransformer<Upstream, Downstream> {

    /**
     * Applies a function to the upstream {@link Single} and returns a {@link Publisher}.
     * */
    Publisher<Downstream> apply(Single<Upstream> upstream);
}
