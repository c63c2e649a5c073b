/*
 * Adds getters for the index and rotation set through IPieceLoad, plus the piece's number and
 * tray.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save;

public interface IPieceSave extends IPieceLoad {
	public int getIndex();
	public float getRotation();
	public int getNumber();
	public int getTray();
}
