/*
 * Tells a single puzzle piece sprite apart from a group of pieces, as returned by
 * ISpritePieces.getType.
 */
package com.zaldaren.mpuzzle.android.sprite;

public enum EnumTypeSprite {
    PIECES, GROUP_PIECES
}
