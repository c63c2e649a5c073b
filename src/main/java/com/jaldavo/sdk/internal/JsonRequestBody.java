/*
 * OkHttp request body whose content type is JsonBodies.MEDIA_TYPE and whose bytes are produced by
 * JsonBodies.write from the stored Gson, adapter and value each time writeTo runs, so nothing is
 * serialized up front.
 */
package com.jaldavo.sdk.internal;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.RequestBody;

final class JsonRequestBody<T> extends RequestBody {
    private final Gson gson;
    private final TypeAdapter<T> typeAdapter;
    private final T value;

    public JsonRequestBody(Gson gson, TypeAdapter<T> adapter, T data) {
        this.gson = gson;
        this.typeAdapter = adapter;
        this.value = data;
    }

    @Override
    public MediaType contentType() {
        return JsonBodies.MEDIA_TYPE;
    }

    @Override
    public void writeTo(okio.BufferedSink bufferedSink) throws IOException {
        JsonBodies.write(bufferedSink, this.gson, this.typeAdapter, this.value);
    }
}
