/*
 * Turns an OkHttp response body into a value with a Gson TypeAdapter, insisting that the whole
 * document is consumed.
 */
package com.jaldavo.sdk.internal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.evrito.api.util.converter.NotJSONResponseException;

import java.io.IOException;
import okhttp3.ResponseBody;

final class JsonResponseConverter<T> implements Converter2<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    JsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            // Trailing content after the value fails with JsonIOException, which this method does
            // not catch.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } catch (JsonSyntaxException e) {
            throw new NotJSONResponseException("json syntax exception: " + e.getMessage());
        } finally {
            value.close();
        }
    }
}
