/*
 * Declares a loader with asynchronous fetch methods that take a Uri, an Executor and a result
 * callback, plus a getInstance factory that takes a Context. Every method and the package-private
 * constructor throws RuntimeException as soon as it runs.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.net.Uri;
import android.os.OutcomeReceiver;

import java.util.concurrent.Executor;

public class UriLoader {

    public void fetchUri(Uri uri, Executor executor,
                         OutcomeReceiver callback) {
        throw new RuntimeException("Stub!");
    }

    public void fetchUriWithCallback(
            Uri uri,
            Executor executor,
            ThrowingCallable<Object, Exception> callback) {
        throw new RuntimeException("Stub!");
    }

    public static UriLoader getInstance(Context context) {
        throw new RuntimeException("Stub!");
    }

    UriLoader() {
        throw new RuntimeException("Stub!");
    }
}
