package com.jaldavo.sdk.internal;

/**
 * Transformer interface to apply a fluent transformation to a {@link Observable2}.
 *
 */
public interface ObservableTransformer<Upstream, Downstream> {

    /**
     * Applies a function to the upstream {@link Observable2} and returns a {@link Publisher2}.
     *
     */
    Publisher2<Downstream> apply(Observable2<Upstream> upstream);
}
