/*
 * Listener with one start callback and one receiving a StoreProduct.
 */
package com.jaldavo.sdk.internal;

public interface PlaybackEventListener {

    void onStart();

     void onFormat(StoreProduct format);

}
