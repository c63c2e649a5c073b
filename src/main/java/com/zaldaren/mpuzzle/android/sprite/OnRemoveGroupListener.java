/*
 * Callback that receives a SpriteGroupPieces being removed, together with an x and a y position.
 */
package com.zaldaren.mpuzzle.android.sprite;

public interface OnRemoveGroupListener {
    public void remove(SpriteGroupPieces sprite, float pX, float pY);
}
