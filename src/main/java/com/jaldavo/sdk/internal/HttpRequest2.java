/*
 * Value object with final fields for one HTTP call: method, URL, header map, body text and
 * timeout, each returned as passed in. The header map reference is kept as given, so later changes
 * the caller makes to that map show through getHeaders.
 */
package com.jaldavo.sdk.internal;

import java.util.Map;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public class HttpRequest2 {
    private final HttpMethod method;
    private final String url;
    private final Map<String, String> headers;
    private final String body;
    private final int timeout;

    public HttpRequest2(HttpMethod httpMethod, String string2, Map<String, String> map, String string3, int n) {
        this.method = httpMethod;
        this.url = string2;
        this.headers = map;
        this.body = string3;
        this.timeout = n;
    }

    public String getBody() {
        return this.body;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public HttpMethod getMethod() {
        return this.method;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public String getUrl() {
        return this.url;
    }

    enum HttpMethod {
        POST,
        GET,
        PUT;

    }
}
