/*
 * Loads the version 1 layout from the bound IDateController into an IStateLoad. Counts and
 * per-piece group numbers are read as floats and truncated to int. load first builds every group
 * from its saved position, rotation and center, then gives each saved piece its index, rotation
 * and group, and finally adds the groups to the state.
 */
package com.zaldaren.mpuzzle.android.data.puzzle.save.loaders;

import com.zaldaren.mpuzzle.android.PuzzleConstantsState;
import com.zaldaren.mpuzzle.android.data.Point2D;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IDateController;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IGroupLoad;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IPieceLoad;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IStateLoad;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLoaderV1 implements IPuzzleLoader {
	/**
	 * Source of all reads; null until setController or setDateController runs, so every getter and
	 * load need it set first.
	 */
	private IDateController mController;
	
	
	public IDateController getController() {
		return mController;
	}

	public IDateController getDateController() {
		return getController();
	}

	@Override
	public int getGroupCount() {
		// A missing count gives 0, so load then creates no groups.
		return (int) getController().getPropertiesFloat(PuzzleConstantsState.PROPERTY_INFO_GROUP_COUNT, 0);
	}
	@Override
	public int getPieceCount(){
		return (int) getController().getPropertiesFloat(PuzzleConstantsState.PROPERTY_INFO_PIECES_COUNT, 0);
	}
	@Override
	public int getPieceCountInGroup(int groupNumber){
		// Called with a piece index; returns the group stored for that piece, or -1 if the entry
		// is missing.
		int group=(int) getController().getPropertiesFloat(PuzzleConstantsState.genPropertyPiecesGroup(groupNumber), -1);
		return group;
	}
	@Override
	public void  load(IStateLoad state) {
		int pieceCount=getPieceCount();
		int countGroup=getGroupCount();
		List<IGroupLoad> groups=new ArrayList<IGroupLoad>(countGroup);
		IDateController controller=getController();
		for(int i=0;i<countGroup;i++){
			//по умолчанию отрицательное значение
			float x=controller.getPropertiesFloat(PuzzleConstantsState.genPropertyGroupX(i), -1);
			float y=controller.getPropertiesFloat(PuzzleConstantsState.genPropertyGroupY(i), 0);
			float rotation=(int)controller.getPropertiesFloat(PuzzleConstantsState.genPropertyGroupRotation(i), 0);
			IGroupLoad group=state.createGroup();
			// Unlike V0, the saved x and y become the group position directly.
			group.setPosition(x, y);
			group.setRotation(rotation);
			String key1=PuzzleConstantsState.genPropertyGroupCenterRotateX(i);
			String key2=PuzzleConstantsState.genPropertyGroupCenterRotateY(i);
			// Missing center keys give (0,0), and setCenter is always called here, unlike V0.
			float cx=controller.getPropertiesFloat(key1, 0);
			float cy=controller.getPropertiesFloat(key2, 0);
			group.setCenter(new Point2D(cx,cy));
			groups.add(group);
		}
		for (int i=0; i<pieceCount; i++){
			int groupNumber=getPieceCountInGroup(i);
			// The piece number defaults to the slot, so a missing entry maps slot i to piece
			// number i.
			int pieceNumber=(int) controller.getPropertiesFloat(PuzzleConstantsState.genPropertyPiecesNumber(i), i);
			int index=(int) controller.getPropertiesFloat(PuzzleConstantsState.genPropertyPiecesZ(i), 0);
			// The cast drops any fraction, e.g. 90.7 becomes 90.0.
			float rotation=(int) controller.getPropertiesFloat(PuzzleConstantsState.genPropertyPiecesRotation(i), 0);
			IPieceLoad piece=state.getPiecesInfoByNumber(pieceNumber);
			if(piece!=null){
				piece.setIndex(index);
				piece.setRotation(rotation);
				// -1 keeps the piece out of every group; any other value indexes groups, so it has
				// to be below the group count.
				if(groupNumber!=-1){
					groups.get(groupNumber).add(piece);
				}
			}
		}
		// Groups go to the state only once all pieces are assigned.
		for(IGroupLoad group:groups){
			state.add(group);
		}
	}

	public void setController(IDateController controller) {
		mController = controller;
	}

	@Override
	public void setDateController(IDateController controller) {
		setController(controller);
	}
	
}
