/*
 * Callback interface whose single method receives a Metadata2 result.
 */
package com.jaldavo.sdk.internal;

public interface ResultCallback7 {
    void onResult(Metadata2 result);
}
