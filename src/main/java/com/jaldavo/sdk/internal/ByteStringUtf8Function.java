/*
 * Adapts ByteString UTF-8 decoding to the ArgumentFunction shape. The ByteString is read from list
 * element 0, and the callback is ignored.
 */
package com.jaldavo.sdk.internal;

import com.explorestack.protobuf.ByteString;

import java.util.ArrayList;

public final class ByteStringUtf8Function implements ArgumentFunction {

    public final RequestHolder requestHolder;

    public ByteStringUtf8Function(RequestHolder requestHolder) {
        this.requestHolder = requestHolder;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 callback) {
        RequestHolder requestHolder = this.requestHolder;
        ByteString byteString = (ByteString) arrayList.get(0);
        // Calling getClass() on a null holder throws NullPointerException before any decoding
        // takes place; the holder is not otherwise used.
        requestHolder.getClass();
        return byteString.toStringUtf8();
    }

}
