/*
 * Callback that receives a moved puzzle tile together with its border and offset values.
 */
package com.jaldavo.sdk.internal;

public interface OnOverlayMovedListener {
    void onOverlayMoved(PuzzleTile overlayBitmap, float overlayBorder, float overlayLeftOffsetBorder, int overlayRightOffsetBorder);
}
