/*
 * A LiveData subclass whose two constructors and two single-letter overrides only forward to
 * LiveData.
 */
package com.jaldavo.sdk.internal;

public class ObservableValue<T> extends androidx.lifecycle.LiveData<T> {
    public ObservableValue(T t) {
        super(t);
    }

    @Override
    public void n(T t) {
        super.n(t);
    }

    @Override
    public void p(T t) {
        super.p(t);
    }

    public ObservableValue() {}
}
