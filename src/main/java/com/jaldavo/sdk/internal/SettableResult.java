package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A result whose value or exception can be set from outside.
 *
 * @param <V> the value type
 */
public final class SettableResult<V> extends p1<V> {

    private SettableResult() {
    }
    
    /**
     * Create a new SettableResult.
     *
     * @param <V> the value type
     * @return the new SettableResult instance
     */
    @NonNull
    public static <V> SettableResult<V> create() {
        return new SettableResult<>();
    }
    
    /** Sets the value. */
    @Override
    public boolean p(@Nullable V value) {
        return super.p(value);
    }
    
    /** Sets the exception. */
    @Override
    public boolean q(@NonNull Throwable e) {
        return super.q(e);
    }
}
