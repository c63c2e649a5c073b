package com.jaldavo.sdk.internal;

/**
 * Two outcomes for a TextureSource item: accepted or rejected.
 */
public interface ItemCallback {
    void onAccept(TextureSource item);
    void onReject(TextureSource item);
}
