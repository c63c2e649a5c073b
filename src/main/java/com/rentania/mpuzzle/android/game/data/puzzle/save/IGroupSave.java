/*
 * Adds read access to a group's pieces by index, its rotation, rotation center and position on top
 * of the IGroupLoad setters.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save;

import com.rentania.mpuzzle.android.game.data.Point2D;

public interface IGroupSave extends IGroupLoad {
	public int getCountPieces();
	public IPieceSave getPiece(int pIndex);
	public float getRotation();
	public Point2D getCenter();
	public float getX();
	public float getY();
}
