/*
 * Picks the loader for a save's format version: createFromDate reads the version entry, using 0
 * when it is absent or unparsable, and returns a loader already bound to that controller.
 */
package com.zaldaren.mpuzzle.android.data.puzzle.save.loaders;

import com.zaldaren.mpuzzle.android.PuzzleConstantsState;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IDateController;

public class PuzzleLoaderFactory {
	
	public static IPuzzleLoader createByVersion(int version){
		IPuzzleLoader result;
		switch (version) {
		case 1:
			result=new PuzzleLoaderV1();
			break;
		case 0:
		// Version 0 and every unknown version, e.g. 2 or -1, get PuzzleLoaderV0.
		default:
			result=new PuzzleLoaderV0();
		}
		return result;
	}
	
	public static IPuzzleLoader createFromDate(IDateController controller){
		IPuzzleLoader result=createByVersion(controller.getInt(PuzzleConstantsState.PROPERTY_VERSION, 0));
		result.setDateController(controller);	
		return result;
	}
}
