/*
 * Piece that a loader sets the index and rotation on; getInfo returns its PiecesInfo.
 */
package com.zaldaren.mpuzzle.android.data.puzzle.save;

import com.zaldaren.mpuzzle.android.data.puzzle.PiecesInfo;

public interface IPieceLoad {
	
	public abstract PiecesInfo getInfo();
	public void setIndex(int index);
	public void setRotation(float rotation);
	
}
