/*
 * Receives a group's pieces, rotation, rotation center and position while a saved puzzle state is
 * restored.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save;

import com.rentania.mpuzzle.android.game.data.Point2D;

public interface IGroupLoad {
	public void add(IPieceLoad pPiece);
	public void setRotation(float angle);
	public void setCenter(Point2D position);
	public void setPosition(float x, float y);
}
