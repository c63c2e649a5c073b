/*
 * Adds getters for a piece's index, number and rotation.
 */
package com.zaldaren.mpuzzle.android.data.puzzle.save;

public interface IPieceSave extends IPieceLoad{

	public int getIndex(); 
	public int getNumber();
	public float getRotation();
}
