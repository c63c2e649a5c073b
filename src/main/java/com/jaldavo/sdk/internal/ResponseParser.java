package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;

public final class ResponseParser implements DaggerFactory<ParsedResponse> {
    public static ParsedResponse parse(ResponseSource body) {
        ParsedResponse payload = Preconditions.checkNotNull(body.getResponse());
        return payload;
    }
}
