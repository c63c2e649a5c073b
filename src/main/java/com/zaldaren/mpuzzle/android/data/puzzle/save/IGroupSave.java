/*
 * Adds getters for a group's center, rotation, position and its pieces by index.
 */
package com.zaldaren.mpuzzle.android.data.puzzle.save;

import com.zaldaren.mpuzzle.android.data.Point2D;

public interface IGroupSave extends IGroupLoad{
	
	public Point2D getCenter();
	
	public int getCountPieces();
	
	public IPieceSave getPiece(int i);
	
	public float getRotation();
	
	public float getX();
	
	public float getY();
}
