/*
 * Callbacks for click, close and show events on a store product, plus a reset.
 */
package com.jaldavo.sdk.internal;

public interface ListenerCallbacks {
    void onClicked(StoreProduct storeProduct);

    void onClosed(StoreProduct storeProduct);

    void onShown(StoreProduct storeProduct);

    void reset();
}
