/*
 * Argument function that reads the first list element as a protobuf Any and returns its packed
 * value.
 */
package com.jaldavo.sdk.internal;

import com.explorestack.protobuf.Any;

import java.util.ArrayList;

public final class AnyValueFunction implements ArgumentFunction {

    public final RequestHolder delegate;

    public AnyValueFunction(RequestHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(ArrayList arrayList, Callback6 callback6) {
        RequestHolder delegate = this.delegate;
        // An empty list throws IndexOutOfBoundsException, and a first element that is not an Any
        // throws ClassCastException.
        Object obj = arrayList.get(0);
        // Fails with NullPointerException when no delegate was given; the delegate plays no other
        // part.
        delegate.getClass();
        return ((Any) obj).getValue();
    }
}
