package com.jaldavo.sdk.internal;

public final class ResponseParser implements DaggerFactory<ParsedResponse> {
    public static ParsedResponse parse(ResponseSource body) {
        ParsedResponse payload = Preconditions5.checkNotNull(body.getResponse());
        return payload;
    }
}
