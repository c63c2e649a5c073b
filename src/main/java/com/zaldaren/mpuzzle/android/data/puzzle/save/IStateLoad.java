/*
 * Loaders call createGroup, fill each group, then pass it to add; pieces are found by number.
 */
package com.zaldaren.mpuzzle.android.data.puzzle.save;

import com.zaldaren.mpuzzle.android.data.puzzle.Puzzle;

public interface IStateLoad{
	
	public void add(IGroupLoad group);
	
	public IGroupLoad createGroup();
	
	public int getCountPieces();
	
	public IPieceLoad getPiecesInfo(int index);
	
	public IPieceLoad getPiecesInfoByNumber(int number);
	
	public Puzzle getPuzzle();
	
	public boolean isRotation();
}
