/*
 * Keeps a Throwable in an atomic reference and delegates adding and reading errors to
 * ThrowableUtils, passing itself as the shared holder.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorCollector extends AtomicReference<Throwable> {
    private static final long serialVersionUID = 3949248817947090603L;

    public boolean addError(Throwable throwable) {
        return ThrowableUtils.addError(this,throwable);
    }

    public Throwable getError() {
        return ThrowableUtils.getError(this);
    }
}
