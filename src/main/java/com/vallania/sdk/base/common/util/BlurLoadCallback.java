/*
 * Single-method callback used to report that a blur background could not be loaded.
 */
package com.vallania.sdk.base.common.util;

public interface BlurLoadCallback {
    void onError();
}
