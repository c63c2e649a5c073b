/*
 * Restores a puzzle state from flat float properties read through the inherited controller, in
 * three passes. First it creates one group per group index. Next it gives each saved piece its z
 * index and rotation, adds it to its group and tracks each group's smallest destination X and Y.
 * Last it sets each group's rotation, optional rotation center and position offset by those
 * minimums, and only then adds the finished groups to the state.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save.loaders;

import com.rentania.mpuzzle.android.PuzzleConstantsState;
import com.rentania.mpuzzle.android.game.data.Point2D;
import com.rentania.mpuzzle.android.game.data.puzzle.PieceInfo;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IDataController;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IGroupLoad;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IPieceLoad;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IStateLoad;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLoaderV0 extends PuzzleLoaderV1
{
	@Override
	public void load(IStateLoad pState) 
	{
		int countPieces = getPieceCount();
		int countGroup = getGroupCount();
		List<IGroupLoad> groups = new ArrayList<IGroupLoad>(countGroup); 
		List<Float> minX = new ArrayList<Float>(countGroup);
		List<Float> minY = new ArrayList<Float>(countGroup);
		final IDataController properties = getController();
		for (int i = 0; i < countGroup; i++) {
			IGroupLoad group = pState.createGroup();
			groups.add(group);
			// MAX_VALUE seeds the minimums so the first piece's Math.min takes its own value; a
			// group that receives no piece keeps MAX_VALUE.
			minX.add(Float.MAX_VALUE);
			minY.add(Float.MAX_VALUE);
		}

		for (int i = 0; i < countPieces; i++) {
			int countInGroup = getPieceCountInGroup(i);
			// The number defaults to the loop index, so a piece with no stored number is looked up
			// as number i.
			int numberPiece = (int) properties.getPropertiesFloat(PuzzleConstantsState.genPropertyPiecesNumber(i), i);
			int zindex = (int) properties.getPropertiesFloat(PuzzleConstantsState.genPropertyPiecesZ(i), 0);
			int rotation = (int) properties.getPropertiesFloat(PuzzleConstantsState.genPropertyPiecesRotation(i), 0);
			IPieceLoad puzzlePieceSave = pState.getPiecesInfoByNumber(numberPiece);
			// A number the state does not know is skipped, so that piece gets no index, rotation
			// or group.
			if(puzzlePieceSave == null)
				continue;
			puzzlePieceSave.setIndex(zindex);
			puzzlePieceSave.setRotation(rotation);
			// The value is used as the group index; -1 leaves the piece in no group.
			if(countInGroup != -1)
			{
				PieceInfo commonInfo = puzzlePieceSave.getCommonInfo();
				IGroupLoad group = groups.get(countInGroup);
				group.add(puzzlePieceSave);
				float dstX = minX.get(countInGroup);
				float dstY = minY.get(countInGroup);
				minX.set(countInGroup, Math.min(dstX, commonInfo.getDst().getX()));
				minY.set(countInGroup, Math.min(dstY, commonInfo.getDst().getY()));
			}
		}

		for (int i = 0; i < countGroup; i++) {
			float x = properties.getPropertiesFloat(PuzzleConstantsState.genPropertyGroupX(i), -1);
			float y = properties.getPropertiesFloat(PuzzleConstantsState.genPropertyGroupY(i), 0);
			int rotation = (int) properties.getPropertiesFloat(PuzzleConstantsState.genPropertyGroupRotation(i), 0);
			IGroupLoad group = groups.get(i);
			group.setRotation(rotation);
			float centerX = 0;
			float centerY = 0;
			String propertyX = PuzzleConstantsState.genPropertyGroupCenterRotateX(i);
			String propertyY = PuzzleConstantsState.genPropertyGroupCenterRotateY(i);
			// The center is read only when both keys exist; otherwise it stays (0, 0) and
			// setCenter is not called.
			if(properties.containsKey(propertyX) && properties.containsKey(propertyY)) {
				centerX = properties.getPropertiesFloat(propertyX, -1);
				centerY = properties.getPropertiesFloat(propertyY, -1);
				group.setCenter(new Point2D(centerX, centerY));
			}
			// Example: x 100, center X 10 and minimum destination X 30 give position X 80.
			group.setPosition((x + centerX) - minX.get(i), (y + centerY) - minY.get(i));
		}
		for (IGroupLoad group : groups) {
			pState.add(group);
		}
	}
}
