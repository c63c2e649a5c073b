/*
 * Declares no members, so it behaves exactly as its parent class a_2.
 */
package com.zaldaren.mpuzzle.android.sprite.pieces;

import org.andengine.c.a_2;

public class PieceBoard extends a_2 {
}
