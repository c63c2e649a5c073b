/*
 * Callback with one method taking a ByteReader result and one taking request inputs.
 */
package com.jaldavo.sdk.internal;

public interface RequestCallback {
    void onResult(ByteReader reader);

    void onRequest(TimestampAdjuster adjuster, ResponseHandler handler, Transport.Options options);
}
