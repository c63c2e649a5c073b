/*
 * Returns the response held by a ResponseSource, throwing a NullPointerException through Dagger's
 * Preconditions.checkNotNull when getResponse returns null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ResponseParser implements Factory<ParsedResponse> {
    public static ParsedResponse parse(ResponseSource body) {
        ParsedResponse payload = Preconditions.checkNotNull(body.getResponse());
        return payload;
    }
}
