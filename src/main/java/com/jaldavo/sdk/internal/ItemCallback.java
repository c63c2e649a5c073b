package com.jaldavo.sdk.internal;

import org.andengine.opengl.texture.ITexture;

/**
 * Two outcomes for a ITexture item: accepted or rejected.
 */
public interface ItemCallback {
    void onAccept(ITexture item);
    void onReject(ITexture item);
}
