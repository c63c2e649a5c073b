/*
 * Shape that also reports the offset at which its drawn quad starts within it.
 */
package com.zaldaren.mpuzzle.android.sprite.pieces;

import org.andengine.c.d.a_2;

public interface ICenterAreaShape extends a_2 {
    float getTextureX();

    float getTextureY();
}
