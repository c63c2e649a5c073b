/*
 * Keeps every puzzle piece, the groups resting on the board and the groups being dragged, and
 * routes drag-and-drop events between the board, the piece trays and the sector scheme that holds
 * each tray's piece lists. loadSectors must run before initPuzzleField, because initView uses the
 * loaded scheme, and the board container and drag manager must be set before any drop arrives. A
 * drag moves a group from mGroups to mMovedGroups. The drop puts it back, either into a tray or
 * onto the board, where it is snapped to the grid and merged with neighbours before completion is
 * checked. The same object also serves as the save/load state by exposing its groups, pieces, flip
 * state and current sector.
 */
package com.rentania.mpuzzle.android.game.data.pieces;

import android.content.Context;
import android.graphics.RectF;
import android.util.Log;

import com.rentania.mpuzzle.android.GameBaseFragment;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.andengine.draganddrop.DragAndDropManager;
import com.rentania.mpuzzle.android.game.data.Point2D;
import com.rentania.mpuzzle.android.game.data.puzzle.PieceInfo;
import com.rentania.mpuzzle.android.game.data.puzzle.Puzzle;
import com.rentania.mpuzzle.android.game.data.puzzle.PuzzleScheme;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IGroupLoad;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IGroupSave;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IPieceLoad;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IPieceSave;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IStateLoad;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IStateSave;
import com.rentania.mpuzzle.android.game.sprite.pieces.PieceBase;
import com.rentania.mpuzzle.android.game.sprite.pieces.PieceList;
import com.rentania.mpuzzle.android.game.sprite.pieces.PieceShadow;
import com.rentania.mpuzzle.android.game.sprite.pieces.PieceShape;
import com.rentania.mpuzzle.android.game.utils.GameMusicManager;
import com.rentania.mpuzzle.android.game.utils.MathUtils;
import com.rentania.mpuzzle.android.game.xml.PiecesXMLAtlas;
import com.rentania.mpuzzle.android.user.level.ExpOperation;
import com.rentania.mpuzzle.android.user.level.ExpOperationDeserializer;
import com.rentania.utils.ad.AdBanner;
import com.crashlytics.android.Crashlytics;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;

public class PiecesManager implements IPieceGroupListener, OnRemovePieceListener, IUpdateHandler, IStateSave, IStateLoad
{
	/**
	 * Fraction of the current sector's cell count used in createPieceGroup as the largest group
	 * size that may still rotate.
	 */
	private static final float ROTATE_QUOTA = 0.1f;
	
	/**
	 * Equals 0.0375 seconds: the start delay of the join ripple, also used for the light animation
	 * in onDrop.
	 */
	private final float ANIMATION_MERGE_FIRST_OFFSET = 6 * 1.25f/  200f;
	/**
	 * Light strength of the animation onDrop plays when a long-hold group lands without merging.
	 */
	private final float ANIMATION_MERGE_ALPHA = 1f / 4f;
	
	private OnGameListener mGameListener;
	private Puzzle mPuzzle;
	private List<PieceList> mListContainers;

	private IEntity mBoardContainer;
	
	/**
	 * Groups lying on the board. Their order sets the layer offsets in updateLayers, and a group
	 * leaves this list while it is being dragged.
	 */
	private List<PiecesGroup> mGroups = new LinkedList<PiecesGroup>();
	/**
	 * Groups currently being dragged. onUpdate does not update them, and clear deregisters them
	 * together with mGroups.
	 */
	private List<PiecesGroup> mMovedGroups = new LinkedList<PiecesGroup>();
	/**
	 * Pieces in creation order, so position i holds the piece created for row i / mColCount and
	 * column i % mColCount.
	 */
	private List<Piece> mPieces = new ArrayList<Piece>();
	
	private GameBaseFragment mFragment;
	
	private float mCellWidth;
	private float mCellHeight;
	/**
	 * Lower and upper bound of the merge distance, both derived from the cell width in
	 * setDistanceDelta.
	 */
	private float mDistanceMin;
	private float mDistanceMax;
	/**
	 * Largest distance between touch-down and drop that still counts as a click in onDrop.
	 */
	private float mClickDistance;
	private int mRowCount;
	private int mColCount;
	private int mCountPieces;
	
	private PiecesXMLAtlas mPiecesXMLAtlas;
	
	private PiecesSectorsScheme mSectorsScheme;
	
	private DragAndDropManager mDragAndDropManager;
	
	private boolean mRotated;
	/**
	 * Encodes both flips. isFlipHorizontal and isFlipVertical decode it from mFlipState - 1.
	 */
	private int mFlipState;

	/**
	 * The tray list is created empty here, so onDrop and canHandlePiece skip the tray checks until
	 * addListContainer adds one.
	 */
	public PiecesManager(GameBaseFragment fragment) {
		mFragment = fragment;
		mListContainers = new ArrayList<PieceList>();
	}
	
	/**
	 * Builds the sector scheme for the puzzle's difficulty from a JSON asset. If reading fails, it
	 * falls back to a default scheme, so mSectorsScheme is set on the IO paths shown.
	 */
	public void loadSectors(Context context, Puzzle puzzle)
	{
		String fileContent = null;
		try 
		{
			DifficultyLevel level = puzzle.getDiffLevel();
			int levelPieces = level.getPieces();
			
			// For example, a level with 100 pieces reads PiecesSectors_100.json from the assets.
			String fileName = "PiecesSectors_" + levelPieces + ".json";
			InputStream is = context.getAssets().open(fileName);
	
			// The buffer is sized from available() and filled by a single read call.
			int size = is.available();
	
			byte[] buffer = new byte[size];
	
			is.read(buffer);
	
			is.close();
			
			fileContent = new String(buffer, "UTF-8");
		}
		catch (IOException ex)
	    {
	        ex.printStackTrace();
			Crashlytics.logException(ex);
	    }

		if(fileContent != null)
		{
			// ExpOperation values inside the scheme need their own deserializer, so Gson is built
			// with it registered.
			Gson gson = new GsonBuilder().registerTypeAdapter(ExpOperation.class, new ExpOperationDeserializer()).create();
			Type type = new TypeToken<PiecesSectorsScheme>(){}.getType();
			mSectorsScheme = gson.fromJson(fileContent, type);
		}
		else
		{
			// A read error leaves fileContent null, and a plain scheme is used instead.
			mSectorsScheme = new PiecesSectorsScheme();
		}
		mSectorsScheme.initialize(mFragment.getActivity(), puzzle);
	}
	
	/**
	 * Replaces the loaded scheme with a default one and rebuilds all pieces. It reuses the puzzle,
	 * cell size and atlas stored by initPuzzleField, so it must be called after it.
	 */
	public void dropSectors()
	{
		mSectorsScheme = new PiecesSectorsScheme();
		mSectorsScheme.initialize(mFragment.getActivity(), mPuzzle);
		mSectorsScheme.updateSectorsBounds(mCellWidth, mCellHeight);
		
		createPieces(mPiecesXMLAtlas);
	}
	
	public PiecesSectorsScheme getSectorsScheme()
	{
		return mSectorsScheme;
	}
	
	/**
	 * The atlas is kept for later rebuilds in dropSectors. The grid is set before initView,
	 * because cell sizes come from dividing the scaled atlas size by the grid counts.
	 */
	public void initPuzzleField(Puzzle puzzle, PiecesXMLAtlas piecesXMLAtlas, boolean isRotate) 
	{
		mPuzzle = puzzle;
		mPiecesXMLAtlas = piecesXMLAtlas;

		PuzzleScheme puzzleScheme = puzzle.getPuzzleScheme();
		// The scheme width goes into init's first parameter, which is stored as the column count.
		int rowCount = puzzleScheme.getWidth();
		int colCount = puzzleScheme.getHeight();
		init(rowCount, colCount, isRotate);
		initView(piecesXMLAtlas.getScaledWidth()/rowCount, piecesXMLAtlas.getScaledHeght()/colCount);
		createPieces(piecesXMLAtlas);
	}

	public void createPieces(PiecesXMLAtlas piecesXMLAtlas)
	{
		// Both the flat list and the sector contents are emptied first, so repeated calls do not
		// duplicate pieces.
		mPieces.clear();
		mSectorsScheme.clear();
		boolean flipHorizontal = isFlipHorizontal(); 
		boolean flipVertical = isFlipVertical(); 
		for(int index = 0; index < mCountPieces; ++index)
		{
			// With mColCount 4, index 6 gives column 2 and row 1.
			int column = index % mColCount;
			int row = index / mColCount;
			Piece pieceInfo = new Piece(index, column, row, mCellWidth, mCellHeight);
			
			// Every new piece starts in tray 0 and receives the same flip flags.
			pieceInfo.setCurrentPieceTray(0);
			pieceInfo.setFlipHorizontal(flipHorizontal);
			pieceInfo.setFlipVertical(flipVertical);
			
			int number = pieceInfo.getNumber();
			PieceInfo commonInfo = piecesXMLAtlas.getPieceInfoForNumber(number);
			PieceInfo extraInfo = piecesXMLAtlas.getPieceInfoForNumberInverted(pieceInfo);
			pieceInfo.setCommonInfo(commonInfo);
			pieceInfo.setExtraInfo(extraInfo);
			
			mPieces.add(pieceInfo);
			mSectorsScheme.add(pieceInfo);
		}
		// Tray lists are built only after every piece has been added to the scheme.
		mSectorsScheme.initListPieces();
		
	}

	
	public void init(int colCount, int rowCount, boolean isRotate)
	{
		mColCount = colCount;
		mRowCount = rowCount;
		mRotated = isRotate;
		mCountPieces = colCount * rowCount;
	}

	/**
	 * Needs mSectorsScheme, because sector bounds are scaled to the cell size here.
	 */
	public void initView(float cellWidth, float cellHeight) 
	{
		mCellWidth = cellWidth;
		mCellHeight = cellHeight;
		
		mSectorsScheme.updateSectorsBounds(cellWidth, cellHeight);
		
		setDistanceDelta(cellWidth);
		// A cell width of 100 gives a merge band of 90 to 110 and caps the click distance at 50.
		// If setClickDistance was not called earlier, the field is still 0 and stays 0.
		setClickDistance(Math.min(mClickDistance, cellWidth/2f));
	}
	
	/**
	 * mFlipState - 1 decoded: state 1 gives no flip, 2 horizontal only, 3 vertical only and 4
	 * both. State 0 gives -1, whose remainder -1 makes it horizontal only.
	 */
	public boolean isFlipHorizontal()
	{
        int temp = mFlipState - 1;
        return temp % 2 != 0;
	}
	
	public boolean isFlipVertical()
	{
        int temp = mFlipState - 1;
        return temp / 2 != 0;
	}

    public float getCellWidth() 
	{
		return mCellWidth;
	}
	
    public float getCellHeight() 
	{
		return mCellHeight;
	}
	
	/**
	 * Puts a group on the board. It is registered for dragging when a drag manager exists, listens
	 * to its own events, and the game listener is told that pieces were added.
	 */
	public void add(PiecesGroup piecesGroup)
	{
		mGroups.add(piecesGroup);
		if(mDragAndDropManager != null)
		{
			mDragAndDropManager.register(piecesGroup);
		}
		piecesGroup.setListener(this);

		if(mGameListener != null)
		{
			mGameListener.addPuzzlePieces();
		}
	}

	/**
	 * Records a piece in a tray list of the sector chosen by its solved column and row. pindex is
	 * the position returned by the tray view and must lie within 0..size for ArrayList.add.
	 */
	public void addPieceToList(Piece pPiece, int pPieceListPosition, int pindex){

		int currentTray = pPieceListPosition;
		int anotherTray = -1;

		/* Если используется баннер, то работаем только с лотком 0 */
		AdBanner adBanner = AdBanner.newInstance();
		// While an ad banner is in use, every piece is routed to tray 0.
		if (adBanner.isUseAd())
			currentTray = 0;

		// Only trays 0 and 1 have a partner tray. Any other position leaves anotherTray at -1.
		switch (currentTray) {
			case 0:
				anotherTray = 1;
				break;
			case 1:
				anotherTray = 0;
				break;
		}

		PiecesSector sector = mSectorsScheme.getSector(pPiece.getColumn(), pPiece.getRow());

		// Tray lists are stored under the tray number as a string key.
		ArrayList<Piece> listPieces = (ArrayList<Piece>) sector.getListPieces().get(String.valueOf(currentTray));
		ArrayList<Piece> anotherListPieces = (ArrayList<Piece>) sector.getListPieces().get(String.valueOf(anotherTray));

		if(listPieces == null){
			listPieces = new ArrayList<Piece>();
		}

		// The piece is inserted and the list written back only when absent, so repeated calls do
		// not duplicate it.
		if(!listPieces.contains(pPiece)){
			pPiece.setCurrentPieceTray(currentTray);
			listPieces.add(pindex, pPiece);
			sector.setPiecesList(listPieces, currentTray);
		}
		// Removing the piece from the other tray keeps it in just one tray list.
		if(anotherListPieces != null){
			anotherListPieces.remove(pPiece);
			sector.setPiecesList(anotherListPieces, anotherTray);
		}
	}

	/**
	 * Moves each entity-backed piece view from its current parent to the given container.
	 */
	private void addPieceToBoard(PiecesGroup group, IEntity container)
	{
		List<Piece> pieces = group.getPieces();
		for(Piece piece : pieces)
		{
			IPiecesView view = piece.getView();
			if(view instanceof IEntity)
			{
				IEntity entity = (IEntity)view;
				entity.detachSelf();
				container.attachChild(entity);
			}			
		}
	}
	
	/**
	 * Drop handler. The group returns to mGroups first, so mergeGroup, updateLayers and the
	 * completion checks all see it.
	 */
	@Override
	public void onDrop(PiecesGroup group, float xPosition, float yPosition, boolean isCurrentTrackFinger) 
	{
		mMovedGroups.remove(group);
		mGroups.add(group);

		// A single piece released over a tray goes into that tray and leaves the board entirely.
		if(group.getCountPieces() == 1 && !mListContainers.isEmpty()){
			PieceList pieceList = null;

			for(PieceList tray: mListContainers){
				if(tray.inRect(xPosition,yPosition)){
					pieceList = tray;
					break;
				}
			}

			if(pieceList != null){
				Piece piece = group.getPieces().get(0);

				// The group's rotation is copied to the piece before its view is re-attached to
				// the tray.
				piece.setRotation(group.getRotation());

				IPiecesView view = piece.getView();

				view.detachSelf();
				
				// Deregistering and removing the group here means the tray piece is no longer
				// handled by the board.
				mDragAndDropManager.deregister(group);
				mGroups.remove(group);

				int index = pieceList.attachChild(view, xPosition, yPosition, isCurrentTrackFinger);
				addPieceToList(piece, pieceList.getPieceListPosition(), index);
				updateHandIndex();
				pieceList.updatePositions(false);

				return;
			}
		}

        // Edges are hidden only when every tray reports that it needs to switch. With no trays at
        // all, the loop leaves this true.
        boolean needToSwitch = true;
        for(PieceList list : mListContainers)
        {
            if(!list.isNeedToSwitch())
            {
                needToSwitch = false;
                break;
            }
        }
        if(needToSwitch)
        {
            mGameListener.setNotVisibleEdges();
        }
		addPieceToBoard(group, mBoardContainer);

		
		boolean isGroupClicked = false;
		// With rotation enabled, a release within mClickDistance of the touch-down point is passed
		// to performClick.
		if(mRotated && MathUtils.distance(xPosition, yPosition, group.getDownX(), group.getDownY()) < mClickDistance)
		{
			isGroupClicked = group.performClick();
		}

		// The order matters: snapping to the grid must precede index recomputation, which
		// mergeGroup uses to bucket single pieces by cell.
		normalisationGroup(group);
		updatePiecesCurrentIndexes(group);
		boolean isGroupMerged = mergeGroup(group);
		updateLayers();

		// если не сджоинились то проигрываем анимацию
		if(!isGroupMerged && group.isEnabledLongHold())
		{
			GameMusicManager.playConnect();
			playAnimationWithLight(group.getPieces(), ANIMATION_MERGE_ALPHA, ANIMATION_MERGE_FIRST_OFFSET);
		}

		// The merged path reaches checkCompleted through onMerge, so each drop checks completion
		// once.
		if(!isGroupMerged)
		{
			checkCompleted();
		}
	}
	
	/**
	 * Tells the drag manager that a single piece hovering over any tray rect can be taken by a
	 * tray. Multi-piece groups never can.
	 */
	@Override
	public boolean canHandlePiece(	PiecesGroup pPiecesGroup, float pX, float pY){

		if(pPiecesGroup.getCountPieces() == 1 && !mListContainers.isEmpty()){
			for(PieceList pieceList: mListContainers){
				if(pieceList.inRect(pX,pY))
					return true;
			}
		}

		return false;
	}

	@Override
	public boolean allowDragGroup(PiecesGroup pieceGroup)
	{
		// группу, стоящую на своём месте, разрешено таскать только если сектор один
		boolean allowing = true;
		// Groups that are not big enough in their right place can always be dragged.
		boolean big = pieceGroup.isBigEnoughInRightPlace();
		if(big)
		{
			int count = mSectorsScheme.getSectorsCount();
			if(count == 1)
			{
				allowing = true;
			}
			else
			{
				allowing = false;
			}
		}
		
		return allowing;
	}
	
	/**
	 * Ripple animation. Pieces of group2 that sit next to a group1 piece in the solved grid (row
	 * plus column difference of 1) form the next ring, which then becomes group1 for the recursive
	 * call with half the light.
	 */
	public void animateRecoursiveJoin(Collection<Piece> group1, Collection<Piece> group2, float light, float delay, int deep)
	{
		ArrayList<Piece> mainPiecesGroup = new ArrayList<Piece>();
		ArrayList<Piece> secondPiecesGroup = new ArrayList<Piece>();
		ArrayList<Piece> removeFromSecondPiecesGroup = new ArrayList<Piece>();
		mainPiecesGroup.addAll(group1);
		secondPiecesGroup.addAll(group2);
		
		// A piece next to several group1 pieces is added once for each of them, so it may be
		// animated more than once.
		for (Piece piece : group2) 
		{
			for (Piece mainPiece : mainPiecesGroup) 
			{
				int deltaRow = Math.abs(piece.getRow() - mainPiece.getRow());
				int deltaColumn = Math.abs(piece.getColumn() - mainPiece.getColumn());
				if(deltaRow + deltaColumn == 1)
				{
					removeFromSecondPiecesGroup.add(piece);
				}
			}
		}
		secondPiecesGroup.removeAll(removeFromSecondPiecesGroup);
		
		// With deep 3, at most three rings are animated. The third call decrements deep to 0 and
		// stops.
		--deep;
		if(deep > 0 && removeFromSecondPiecesGroup.size() > 0)
		{
			float new_light = light / 2f;
			delay += 0.1125f;
			animateRecoursiveJoin(removeFromSecondPiecesGroup, secondPiecesGroup, new_light, delay, deep);
		}
		
		// The delay is raised before the recursive call and the raised value is also used here.
		// From 0.0375, the first ring plays at 0.15 when a second ring exists, and the second and
		// third rings both play at 0.2625.
		playAnimationWithLight(removeFromSecondPiecesGroup, light, delay);
	}
	
	
	private void playAnimationWithLight(Collection<Piece> group, float light)
	{
		playAnimationWithLight(group, light, 0);
	}
	
	/**
	 * Only PieceShape views animate; other views are skipped.
	 */
	private void playAnimationWithLight(Collection<Piece> group, float light, float delay)
	{
		for(Piece piece : group)
		{
			IPiecesView view = piece.getView();
			if(view != null && view instanceof PieceShape)
			{
				((PieceShape) view).animateJoin(light, delay);
			}
		}
	}
	
	/**
	 * Fading in dims the shape to 0.2 and hides the shadow. Fading out returns them to 1.0 and
	 * 0.3. Each fade runs for 0.5 seconds from the current alpha.
	 */
	private void playAnimationFade(boolean fadeIn, Collection<Piece> group)
	{
		for(Piece piece : group)
		{
			IPiecesView view = piece.getView();
			if(view != null && view instanceof PieceShape)
			{
				PieceShape shape = (PieceShape) view;
				PieceShadow shadow = shape.getShadow();
				
				// Any unfinished alpha modifier is removed first, so a new fade does not compete
				// with an old one.
				shape.unregisterEntityModifier(PieceBase.ModifierType.Alpha);
				shadow.unregisterEntityModifier(PieceBase.ModifierType.Alpha);

				float from = shape.getAlpha();
				float to = fadeIn ? 0.2f : 1.0f;
				AlphaModifier modifier = new AlphaModifier(0.5f, from, to);
				modifier.setAutoUnregisterWhenFinished(true);				
				shape.registerEntityModifier(PieceBase.ModifierType.Alpha, modifier);
				
				from = shadow.getAlpha();
				to = fadeIn ? 0.0f : 0.3f;
				modifier = new AlphaModifier(0.5f, from, to);
				modifier.setAutoUnregisterWhenFinished(true);				
				shadow.registerEntityModifier(PieceBase.ModifierType.Alpha, modifier);
			}
		}
	}
	
	/**
	 * Returns the dragged pieces that are solved-grid neighbours of any piece in the given groups.
	 * A piece with several such neighbours appears several times.
	 */
	private List<Piece> piecesWhatMerge(List<Piece> dragPieces, List<PiecesGroup> allPiecesGroup)
	{
		ArrayList<Piece> animatePieces = new ArrayList<Piece>();
		ArrayList<Piece> pAllPieces = new ArrayList<Piece>();
		
		for(PiecesGroup group : allPiecesGroup)
		{
			pAllPieces.addAll(group.getPieces());
		}
		
		for(Piece drugPiece : dragPieces)
		{
			for(Piece mainPiece : pAllPieces)
			{
				int deltaRow = Math.abs(drugPiece.getRow() - mainPiece.getRow());
				int deltaColumn = Math.abs(drugPiece.getColumn() - mainPiece.getColumn());
				
				if(deltaRow + deltaColumn == 1)
				{
					animatePieces.add(drugPiece);
				}
			}
		}
		
		return animatePieces;
	}
	
	/**
	 * Merges the dropped group with every candidate group that isCanMerge accepts within the
	 * distance band. Returns whether any merge happened.
	 */
	private boolean mergeGroup(PiecesGroup group)
	{
		boolean join = false;
		List<Piece> fAnimatePieces = group.getPieces();
		
		List<PiecesGroup> fGroups = mGroups;
		ArrayList<PiecesGroup> finalGroups = new ArrayList<PiecesGroup>();
		HashMap<String, ArrayList<PiecesGroup>> cellsMap = new HashMap<String, ArrayList<PiecesGroup>>();
		
		for(PiecesGroup tempGroup : fGroups)
		{
			// Multi-piece groups are always candidates. Single pieces are bucketed by the cell
			// they currently occupy.
			if(tempGroup.getPieces().size() == 1)
			{
				Piece tempPiece = tempGroup.getPieces().get(0);
				String key = "key_" + tempPiece.getCurrentColumn() + "_" + tempPiece.getCurrentRow();
				ArrayList<PiecesGroup> list = cellsMap.get(key);
				if(list == null)
				{
					list = new ArrayList<PiecesGroup>();
				}
				list.add(tempGroup);
				cellsMap.put(key, list);
			}
			else
			{
				finalGroups.add(tempGroup);
			}
		}
		
		// Keeps one single piece per cell: when several share a cell, only the one with the
		// highest drag-and-drop priority remains a candidate.
		int count = 1;
		for(ArrayList<PiecesGroup> list : cellsMap.values())
		{
			if(list.size() > count)
			{
				// The comparator swaps the arguments, so the sort is descending and subList(0, 1)
				// takes the highest priority.
				Collections.sort(list, new Comparator<PiecesGroup>() {

					@Override
					public int compare(PiecesGroup lhs, PiecesGroup rhs) {
						Integer first = lhs.getDragAndDropPriority();
						Integer second = rhs.getDragAndDropPriority();
						
						return second.compareTo(first);
					}
				});
				List<PiecesGroup> groupsToAdd = list.subList(0, count);
				finalGroups.addAll(groupsToAdd);
			}
			else
			{
				finalGroups.addAll(list);
			}
		}
		
		
		List<PiecesGroup> mainGroup = new LinkedList<PiecesGroup>();
		for(PiecesGroup piecesGroup : finalGroups)
		{
			//в лист добавляем те группы котрые находится в зоне дистанции мерджа и которые не равны себе
			boolean able = !piecesGroup.equals(group) && group.isCanMerge(piecesGroup, mDistanceMin, mDistanceMax);
			if(able)
			{
				mainGroup.add(piecesGroup);
			}
		}
		
		if(mainGroup.size() > 0)
		{
			// Pieces touching a candidate glow first at 0.25. The rest of the dropped group then
			// ripples out from them, and each candidate group ripples out from the dropped group.
			List<Piece> aPieces = piecesWhatMerge(fAnimatePieces, mainGroup);
			playAnimationWithLight(aPieces, 0.25f);
			{
				fAnimatePieces.removeAll(aPieces);
				animateRecoursiveJoin(aPieces, fAnimatePieces, 0.125f, ANIMATION_MERGE_FIRST_OFFSET, 3);
				for (PiecesGroup anotherGroup : mainGroup) 
				{
					animateRecoursiveJoin(group.getPieces(), anotherGroup.getPieces(), 0.125f, ANIMATION_MERGE_FIRST_OFFSET, 3);
				}
			}
			// The dropped group absorbs the candidates' pieces. The absorbed groups are then
			// removed from mGroups and from the drag manager, so only the dropped group remains.
			for (PiecesGroup mainPiecesGroup : mainGroup) 
			{
				group.attachPieces(mainPiecesGroup.getPieces());
			}
			mGroups.removeAll(mainGroup);
			mDragAndDropManager.deregisterAll(mainGroup);
			
			onMerge(group);
			
			join = true;
		}
		return join;
	}
	
	
	/**
	 * Snaps a group to the grid. If no piece position lies in the current sector bounds, the group
	 * is first shifted by the smallest displacement that brings one piece onto the bounds' edge.
	 */
	private void normalisationGroup(PiecesGroup group)
	{
		float newX = group.getX();
		float newY = group.getY();
		
		boolean isVisible = false;
		float displacementX = 0;
		float displacementY = 0;
		
		float newDistance = Float.MAX_VALUE;
		List<Piece> pieces = group.getPieces();
		for (Piece piece : pieces) 
		{
			RectF rect = new RectF();
			// Without a current sector, the bounds stay an empty RectF at the origin.
			PiecesSector sector = mSectorsScheme.getCurrentSector();
			if(sector != null)
			{
				rect = sector.getBounds();
			}
			float[] position = piece.getPosition();
			float pieceX = position[0];
			float pieceY = position[1];
			
			if(MathUtils.isInRect(rect, pieceX, pieceY))
			{
				isVisible = true;
				break;
			}
			else
			{
				float tempDisplacementX = 0;
				float tempDisplacementY = 0;
				
				if(pieceX < rect.left)
				{
					tempDisplacementX = rect.left - pieceX;
				}
				else if(pieceX > rect.right)
				{
					tempDisplacementX = rect.right - pieceX;
				}
				if(pieceY < rect.top)
				{
					tempDisplacementY = rect.top - pieceY;
				}
				else if(pieceY > rect.bottom)
				{
					tempDisplacementY = rect.bottom - pieceY;
				}
				// The displacements are compared by squared length, which is enough to pick the
				// smallest.
				float tempDistance = tempDisplacementX * tempDisplacementX + tempDisplacementY * tempDisplacementY;
				if(tempDistance < newDistance)
				{
					newDistance = tempDistance;
					displacementX = tempDisplacementX;
					displacementY = tempDisplacementY;
				}
			}
		}
		
		if(!isVisible) // вытащить в видимую зона грппу
		{
			newX = newX + displacementX;
			newY = newY + displacementY;
		}
		
		// A cell width of 100 and x 237 give round(1.87) = column 2, so the group centre becomes
		// 250.
		int iiColumn = Math.round((newX - mCellWidth / 2.0f) / mCellWidth);
		int iiRow = Math.round((newY - mCellHeight / 2.0f) / mCellHeight);
		
		newX = iiColumn * mCellWidth + mCellWidth / 2.0f;
		newY = iiRow * mCellHeight + mCellHeight / 2.0f;
		
		group.moveToPosition(newX, newY);
	}
	
	
	/**
	 * Recomputes the current cells for all board groups. A group with no piece on the grid is put
	 * back at the origin with zero rotation and then recomputed.
	 */
	public void updatePiecesCurrentIndexes()
	{
		for (PiecesGroup group : mGroups) 
		{
			boolean onscreen = updatePiecesCurrentIndexes(group);
			if(!onscreen)
			{
				group.setPosition(0, 0);
				group.setRotation(0);
				group.setCenter(new Point2D(0, 0));
				for (Piece piece : group.getPieces()) 
				{
					piece.setRotation(0);
				}
				onscreen = updatePiecesCurrentIndexes(group);
			}
		}
	}
	
	/**
	 * Returns true when at least one piece lies in a valid cell. Each piece stores -1 for a
	 * coordinate outside the grid.
	 */
	private boolean updatePiecesCurrentIndexes(PiecesGroup group)
	{
		boolean onscreen = false;
		for (Piece piece : group.getPieces()) 
		{
			// получаем индекс ячейки на которой находимся
			int currentColumn = Math.round((piece.getX() - mCellWidth / 2.0f) / mCellWidth);
			int currentRow = Math.round((piece.getY() - mCellHeight / 2.0f) / mCellHeight);
			// A cell width of 100 and x -20 give round(-0.7) = -1, which is already outside the
			// grid. x 50 gives column 0.
			if(currentColumn < 0 || currentColumn >= mColCount)
			{
				currentColumn = -1;
			}
			if(currentRow < 0 || currentRow >= mRowCount)
			{
				currentRow = -1;
			}
			
			if(currentRow >= 0 && currentColumn >= 0)
			{
				onscreen = true;
			}
			piece.setColumnCurrent(currentColumn);
			piece.setRowCurrent(currentRow);
		}
		
		return onscreen;
	}
	
	/**
	 * Chooses the merge sound from how many units remain: board groups plus pieces still in trays.
	 * Above 3 it plays the normal connect sound, at 3, 2 and 1 the matching last sounds, and at 0
	 * none.
	 */
	protected void onMerge(PiecesGroup group)
	{
		int handPicecs = mSectorsScheme.getListPiecesCount();
		group.updateViewsWithAnimation();
		
		int allPieces = mGroups.size() + handPicecs;
		if(allPieces > 3)
		{
			GameMusicManager.playConnect();
		}
		else if(allPieces == 3)
		{
			GameMusicManager.playConnectPrePreLast();
		}
		else if(allPieces == 2)
		{
			GameMusicManager.playConnectPreLast();
		}
		else if(allPieces == 1)
		{
			GameMusicManager.playConnectLast();
		}
		
		checkCompleted();
	}
	
	/**
	 * A full puzzle takes precedence, so a finished puzzle does not also advance the sector.
	 */
	private void checkCompleted()
	{
		if(isCompleted())
		{
			complete();
		}
		else if(isSectorCompleted())
		{
			completeSector();
		}
	}
	
	/**
	 * Does nothing without a game listener. Otherwise it reports the finish and clears the board.
	 */
	public void complete()
	{
		if(mGameListener != null)
		{
			mGameListener.onFinishPuzzle();
			clear();
		}
	}
	
	/**
	 * Complete means one group holds every piece. The zero check keeps an empty group from
	 * counting when mCountPieces is 0.
	 */
	public boolean isCompleted()
	{
		boolean completed = false;
		for(PiecesGroup group : mGroups)
		{
			if(group.getCountPieces() != 0 && group.getCountPieces() == mCountPieces)
			{
				completed = true;
				break;
			}
		}
		return completed;
	}

	/**
	 * The sector is complete when one group holds exactly the sector's piece count and
	 * isInRightPlace reports true.
	 */
	private boolean isSectorCompleted() 
	{
		boolean completed = false;
		int countPiecesInCurrentSector = mSectorsScheme.getPiecesCountToCurrentSector();
		for(PiecesGroup group : mGroups)
		{
			if(group.getCountPieces() != 0 && group.getCountPieces() == countPiecesInCurrentSector && group.isInRightPlace())
			{
				completed = true;
				break;
			}
		}
		return completed;
	}
	
	/**
	 * The scheme advances before the listener is told, so the listener already sees the next
	 * sector.
	 */
	public void completeSector() 
	{
		mSectorsScheme.moveToNextSector();
		if(mGameListener != null)
		{
			mGameListener.onFinishSector();
		}
	}

	/**
	 * Returns the widened upper bound, not the value passed in: setDistanceDelta(100) makes this
	 * return 110.
	 */
	public float getDistanceDelta() {
		return mDistanceMax;
	}

	public void setDistanceDelta(float distanceDelta) {
		mDistanceMax = 1.1f * distanceDelta; // берем *1.1 для расширения зоны
		mDistanceMin = 0.9f * distanceDelta; // берем *0.9 для сужения зоны
	}
	
	public float getClickDistance()
	{
		return mClickDistance;
	}
	
	public void setClickDistance(float distance)
	{
		mClickDistance = distance;
	}

	/**
	 * Long-hold groups fade while touched; onActionUp reverses the fade.
	 */
	@Override
	public void onActionDown(PiecesGroup pPiecesGroup, float pX, float pY) 
	{
		if(pPiecesGroup.isEnabledLongHold())
		{
			playAnimationFade(true, pPiecesGroup.getPieces());
		}
	}

	@Override
	public void onActionUp(PiecesGroup pPiecesGroup, float pX, float pY) 
	{
		if(pPiecesGroup.isEnabledLongHold())
		{
			playAnimationFade(false, pPiecesGroup.getPieces());
		}
	}
	
	/**
	 * Layer 1 keeps the dragged group above the board groups, which updateLayers gives negative
	 * layers while there are no more groups than pieces.
	 */
	@Override
	public void onStartDrag(PiecesGroup pPiecesGroup, float pX, float pY) 
	{
		mGroups.remove(pPiecesGroup);
		mMovedGroups.add(pPiecesGroup);
		
		pPiecesGroup.setLayer(1);
		updateLayers();
	}

	@Override
	public void onLongHoldStart(PiecesGroup pPiecesGroup) 
	{
	}
	
	/**
	 * Larger groups get lower layers, and later groups in the list sit slightly higher. With 100
	 * pieces, a single piece at index 0 gets -100 and a 5-piece group at index 1 gets -499.
	 */
	public void updateLayers()
	{
		int index = 0;
		for(PiecesGroup piecesGroup : mGroups)
		{
			piecesGroup.setLayer(-piecesGroup.getCountPieces() * mCountPieces + index);
			++index;
		}
		mBoardContainer.sortChildren();
	}

	public DragAndDropManager getDragAndDropManager() 
	{
		return mDragAndDropManager;
	}

	public void setDragAndDropManager(DragAndDropManager dragAndDropManager) 
	{
		mDragAndDropManager = dragAndDropManager;
	}

	/**
	 * Taking a piece out of a tray wraps it in a new group at the touch point and starts dragging
	 * it at once with the same pointer, so the finger keeps hold of it.
	 */
	@Override
	public void onRemovePiece(Piece piece, float x, float y, int pointerID)
	{
		mSectorsScheme.removePiece(piece);
		
		PiecesGroup group = createFromPiece(piece);
		// The touch arrives in scene coordinates, while group positions are local to the board
		// container.
		float[] sceneCoords = mBoardContainer.convertSceneToLocalCoordinates(x, y);
		group.updatePosition(sceneCoords[0], sceneCoords[1]);
		add(group);
		mDragAndDropManager.startDrag(group, x, y, pointerID);
		group.resetTime();
	}

	/**
	 * Uses the solved position, so the answer does not depend on where the piece currently lies.
	 */
	public boolean isEdge(Piece piece)
	{
		return piece.getRow() == 0 || piece.getColumn() == 0 || piece.getRow() == mRowCount - 1 || piece.getColumn() == mColCount - 1;
	}


	public void addListContainer(PieceList listContainer){
		if(mListContainers == null)
			mListContainers = new ArrayList<PieceList>();
		mListContainers.add(listContainer);
	}

	/**
	 * Only groups resting on the board are advanced. The drag manager is updated after them.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) 
	{
		List<PiecesGroup> groups = mGroups;
		for (PiecesGroup piecesGroup : groups) 
		{
			piecesGroup.onUpdate(pSecondsElapsed);
		}
		
		mDragAndDropManager.onUpdate(pSecondsElapsed);
	}

	@Override
	public void reset() 
	{
		List<PiecesGroup> groups = mGroups;
		for (PiecesGroup piecesGroup : groups) 
		{
			piecesGroup.reset();
		}
		mDragAndDropManager.reset();
	}

	public OnGameListener getGameListener() {
		return mGameListener;
	}

	public void setGameListener(OnGameListener gameListener) {
		mGameListener = gameListener;
	}
	
	/**
	 * Clears the board, rebuilds the tray lists from the scheme and shuffles them.
	 */
	public void restart()
	{
		clear();
		mSectorsScheme.initListPieces();
		randomizeHand();
	}
	
	/**
	 * Detaches every board child and deregisters both the resting and the dragged groups before
	 * emptying the lists.
	 */
	private void clear()
	{
		mSectorsScheme.clear();
		mBoardContainer.detachChildren();
		mDragAndDropManager.deregisterAll(mGroups);
		mDragAndDropManager.deregisterAll(mMovedGroups);
		mGroups.clear();
		mMovedGroups.clear();
	}
	
	public List<Piece> getPieces(){ return mPieces; }
	
	/**
	 * When the current sector has no list for this tray, an empty one is stored first, so later
	 * changes to the returned list land in the sector.
	 */
	public List<Piece> getHandPieces(int pPieceListPosition){
		PiecesSector currentSector = mSectorsScheme.getCurrentSector();

		ArrayList<Piece> listPieces = (ArrayList<Piece>) currentSector.getListPieces().get(String.valueOf(pPieceListPosition));

		if(listPieces == null){
			listPieces = new ArrayList<Piece>();
			currentSector.setPiecesList(listPieces, pPieceListPosition);
		}

		return listPieces;
	}
	
	/**
	 * The manager itself carries the saved state.
	 */
	public IStateSave createSave() 
	{
		return this;
	}

	@Override
	public int getVersion() 
	{
		return 1;
	}

	@Override
	public int getCountGroup() 
	{
		return mGroups.size();
	}

	public List<PiecesGroup> getGroups() {
		return mGroups;
	}

	@Override
	public IGroupSave getPuzzlePiecesGroup(int i) 
	{
		return mGroups.get(i);
	}

	@Override
	public IPieceSave getPiecesInfo(int i) 
	{
		return mPieces.get(i);
	}

	@Override
	public int getCountPieces() 
	{
		return mPieces.size();
	}

	@Override
	public Puzzle getPuzzle() 
	{
		return mPuzzle;
	}

	public PiecesSector getCurrentSector()
	{
		return mSectorsScheme.getCurrentSector();
	}
	
	/**
	 * Returns 0 when there is no scheme or no current sector.
	 */
	@Override
	public int getCurrentSectorIdentifier() 
	{
		int identifier = 0;
		if(mSectorsScheme != null)
		{
			PiecesSector sector = mSectorsScheme.getCurrentSector();
			if(sector != null)
			{
				identifier = sector.getIdentifier();
			}
		}
		return identifier;
	}

	/**
	 * Sectors count as used only when the scheme has more than one.
	 */
	@Override
	public boolean useSectors() 
	{
		boolean use = false;
		if(mSectorsScheme != null)
		{
			if(mSectorsScheme.getSectorsCount() > 1)
			{
				use = true;
			}
			else
			{
				use = false;
			}
		}
		return use;
	}
	
	/**
	 * For numbers below mCountPieces, the element at that index is returned without checking its
	 * number; the search by number runs only for larger values. A negative number reaches List.get
	 * and throws IndexOutOfBoundsException.
	 */
	public Piece getPieceByNumber(int number)
	{
		Piece result = null;
		
		if(number < mCountPieces)
		{
			result = mPieces.get(number);
		}
		
		if(result == null)
		{
			for (Piece piece : mPieces) 
			{
				if(piece.getNumber() == number)
				{
					result = piece;
					break;
				}
			}
		}
		return result;
	}
	
	public IEntity getBoardContainer() 
	{
		return mBoardContainer;
	}

	public void setBoardContainer(IEntity boardContainer) 
	{
		mBoardContainer = boardContainer;
	}

	@Override
	public boolean isRotation() {
		return mRotated;
	}

	@Override
	public void add(IGroupLoad pItem) 
	{
		add((PiecesGroup)pItem);
	}

	@Override
	public IPieceLoad getPiecesInfoByNumber(int number) 
	{
		IPieceLoad result = null;
		
		if(number < mCountPieces)
		{
			result = mPieces.get(number);
		}
		
		if(result == null)
		{
			for (Piece piece : mPieces) 
			{
				if(piece.getNumber() == number)
				{
					result = piece;
					break;
				}
			}
		}
		return result;
	}

	@Override
	public IGroupLoad createGroup() 
	{
		return createPieceGroup();
	}

	/**
	 * Limits scale with the current sector's cell count: a 10 by 10 sector gives 10 pieces for
	 * rotation and 20 for disabling dragging. The int casts truncate, so a 3 by 3 sector gives 0
	 * and 1.
	 */
	private PiecesGroup createPieceGroup()
	{
		PiecesSector sector = mSectorsScheme.getCurrentSector();
		PiecesGroup group = new PiecesGroup();
		group.setListener(this);
		float maxPieces = sector.getSize()[0] * sector.getSize()[1];
		int countForRotate = (int)(PiecesManager.ROTATE_QUOTA * maxPieces);
		group.setMaxCountForRotate(countForRotate);
		group.setMaxCountToDisableDragging(getCountForDisableDragging());
		return group;
	}
	
	/**
	 * A piece joining a group leaves every tray list of its sector. The current sector is used
	 * when it contains the piece, otherwise the sector at the piece's solved position.
	 */
	@Override
	public void onAddPiece(PiecesGroup pPiecesGroup, Piece pPiece) 
	{
		PiecesSector sector = mSectorsScheme.getCurrentSector();
		if(!sector.contains(pPiece))
		{
			sector = mSectorsScheme.getSector(pPiece.getColumn(), pPiece.getRow());
		}
		ArrayList<Piece> list;

		Set<Entry<String, ArrayList<Piece>>> sets = sector.getListPieces().entrySet();

		for(Entry<String, ArrayList<Piece>> set : sets){
			list = (ArrayList<Piece>) set.getValue();
			list.remove(pPiece);
			pPiece.setCurrentPieceTray(-1);
		}

	}
	
	public PiecesGroup createFromPiece(Piece piece)
	{
		PiecesGroup group = createPieceGroup();
		group.initFromPiece(piece);
		return group;
	}
	
	/**
	 * Shuffles the tray lists, then sorts the current sector's lists and refreshes the indexes, so
	 * the shown order follows the pieces' ordering.
	 */
	public void randomizeHand()
	{
		mSectorsScheme.randomize();
		sortHandByIndex();
		updateHandIndex();
	}
	
	private int getCountForDisableDragging()
	{
		PiecesSector sector = mSectorsScheme.getCurrentSector();
		int count = (int) (sector.getSize()[0] * sector.getSize()[1] * 0.2f);
		return count;
	}
	
	public void updateHandIndex()
	{
		mSectorsScheme.updateIndex();
	}
	
	/**
	 * Only the current sector's tray lists are sorted, using Piece's natural ordering.
	 */
	public void sortHandByIndex()
	{
		PiecesSector sector = mSectorsScheme.getCurrentSector();

		for(ArrayList<Piece> list : sector.getListPieces().values()){
			Collections.sort(list);
		}
	}

    @Override
    public int getFlipState()
	{
        return mFlipState;
    }

    /**
     * Accepts any value. The flip decoding in isFlipHorizontal and isFlipVertical applies when
     * createPieces next runs.
     */
    @Override
    public void setFlipState(int flipState)
	{
        Log.v("Flip", "beginner flip state " + flipState);
        mFlipState = flipState;
        Log.v("Flip", "save flip state " + flipState);
    }
}
