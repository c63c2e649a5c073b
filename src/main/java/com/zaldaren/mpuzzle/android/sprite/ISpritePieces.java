/*
 * Contract for puzzle piece sprites: click and touch-down hooks plus getType, which tells single
 * pieces from groups.
 */
package com.zaldaren.mpuzzle.android.sprite;

import org.andengine.c.d.b_2;

public interface ISpritePieces extends b_2 {
    public boolean perfomClick();

    public void perfomTouchDown();

    public EnumTypeSprite getType();
}
