/*
 * Reads a saved puzzle from an IDateController into an IStateLoad; setDateController has to run
 * before load or the count getters.
 */
package com.zaldaren.mpuzzle.android.data.puzzle.save.loaders;

import com.zaldaren.mpuzzle.android.data.puzzle.save.IDateController;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IStateLoad;

public interface IPuzzleLoader {

	public int getGroupCount();
	
	public int getPieceCount();
	
	public int getPieceCountInGroup(int groupNumber);
	
	public void load(IStateLoad state);
	
	void setDateController(IDateController controller);
	
}
