/*
 * Loads the version 0 layout. It reuses the counts and group lookups of PuzzleLoaderV1 but places
 * groups differently: it first collects each group's pieces and the smallest destination x and y
 * among them, then derives the group position from the saved values relative to that corner.
 * Groups reach the state only at the end.
 */
package com.zaldaren.mpuzzle.android.data.puzzle.save.loaders;

import com.zaldaren.mpuzzle.android.PuzzleConstantsState;
import com.zaldaren.mpuzzle.android.data.Point2D;
import com.zaldaren.mpuzzle.android.data.puzzle.PiecesInfo;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IDateController;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IGroupLoad;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IPieceLoad;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IStateLoad;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLoaderV0 extends PuzzleLoaderV1{
	
	@Override
	public void  load(IStateLoad state) {
		int pieceCount=getPieceCount();
		int countGroup=getGroupCount();
		List<IGroupLoad> groups=new ArrayList<IGroupLoad>(countGroup);
		List<Float> groupY=new ArrayList<Float>(countGroup);
		List<Float> groupX=new ArrayList<Float>(countGroup);
		IDateController controller=getController();
		for(int i=0;i<countGroup;i++){
			groups.add(state.createGroup());
			// Float.MAX_VALUE seeds the minimum, so the first piece's coordinates always replace
			// it.
			groupY.add(Float.MAX_VALUE);
			groupX.add(Float.MAX_VALUE);
		}
		for (int i=0; i<pieceCount; i++){
			// Group number stored for piece i, or -1 when the entry is missing.
			int groupNumber=getPieceCountInGroup(i);
			int pieceNumber=(int) controller.getPropertiesFloat(PuzzleConstantsState.genPropertyPiecesNumber(i), i);
			int index=(int) controller.getPropertiesFloat(PuzzleConstantsState.genPropertyPiecesZ(i), 0);
			// The cast drops any fraction before the rotation is used.
			float rotation=(int) controller.getPropertiesFloat(PuzzleConstantsState.genPropertyPiecesRotation(i), 0);
			// A piece number the state cannot find is skipped with no error.
			IPieceLoad piece=state.getPiecesInfoByNumber(pieceNumber);
			if(piece!=null){
				piece.setIndex(index);
				piece.setRotation(rotation);
				if(groupNumber!=-1){
					PiecesInfo info=piece.getInfo();
					groups.get(groupNumber).add(piece);
					float x=groupX.get(groupNumber);
					float y=groupY.get(groupNumber);
					// Track the smallest destination x and y over the group's pieces.
					groupX.set(groupNumber,Math.min(x,info.getDst().getX()));
					groupY.set(groupNumber,Math.min(y,info.getDst().getY()));
				}
			}
		}
		for(int i=0;i<countGroup;i++){
			//по умолчанию отрицательное значение
			float x=controller.getPropertiesFloat(PuzzleConstantsState.genPropertyGroupX(i), -1);
			float y=controller.getPropertiesFloat(PuzzleConstantsState.genPropertyGroupY(i), 0);
			float rotation=(int)controller.getPropertiesFloat(PuzzleConstantsState.genPropertyGroupRotation(i), 0);
			IGroupLoad group=groups.get(i);
			group.setRotation(rotation);
			float cx=0,cy=0;
			String key1=PuzzleConstantsState.genPropertyGroupCenterRotateX(i);
			String key2=PuzzleConstantsState.genPropertyGroupCenterRotateY(i);
			// A center is set only when both keys exist; otherwise cx and cy stay 0 and setCenter
			// is not called.
			if(controller.containsKey(key1)&& controller.containsKey(key2)){
				cx=controller.getPropertiesFloat(key1, -1);
				cy=controller.getPropertiesFloat(key2, -1);
				group.setCenter(new Point2D(cx,cy));
			}
			// Saved offset plus center minus the pieces' minimum corner; e.g. saved x 100, cx 10,
			// smallest dst x 40 gives x 70.
			group.setPosition( x + cx - groupX.get(i) , cy + y - groupY.get(i) );
		}
		// Groups are added only after every piece and position is set.
		for(IGroupLoad group:groups){
			state.add(group);
		}
	}
}
