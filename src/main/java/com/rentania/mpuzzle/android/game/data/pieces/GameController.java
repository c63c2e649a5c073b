/*
 * Runs one puzzle board: it builds the pieces from the atlas, lays them into sectors and trays,
 * and reacts to drag events on piece groups. Setup order matters: the game listener, then the
 * sector scheme, then initPuzzleField, then initView and createPieces. A drop either puts a lone
 * piece into a tray or returns the group to the board. On the board it is snapped to the cell
 * grid, merged with neighbouring groups, re-layered and checked for puzzle or sector completion.
 * Groups at rest live in mGroups and dragged ones in mMovedGroups, and every event handler moves
 * groups between these two lists.
 */
package com.rentania.mpuzzle.android.game.data.pieces;

import android.graphics.RectF;

import com.rentania.mpuzzle.android.GameSoundManager;
import com.rentania.mpuzzle.android.GameSoundManager.SoundEnum;
import com.rentania.mpuzzle.android.game.andengine.draganddrop.DragAndDropManager;
import com.rentania.mpuzzle.android.game.data.Flip;
import com.rentania.mpuzzle.android.game.data.Point2D;
import com.rentania.mpuzzle.android.game.data.pieces.PiecesSectorsScheme.SectorSchemeType;
import com.rentania.mpuzzle.android.game.data.puzzle.PieceInfo;
import com.rentania.mpuzzle.android.game.data.puzzle.Puzzle;
import com.rentania.mpuzzle.android.game.data.puzzle.PuzzleScheme;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IStateLoad;
import com.rentania.mpuzzle.android.game.data.puzzle.save.loaders.PuzzleSave;
import com.rentania.mpuzzle.android.game.sprite.pieces.PieceBase.ModifierType;
import com.rentania.mpuzzle.android.game.sprite.pieces.PieceList;
import com.rentania.mpuzzle.android.game.sprite.pieces.PieceShadow;
import com.rentania.mpuzzle.android.game.sprite.pieces.PieceShape;
import com.rentania.mpuzzle.android.game.utils.MathUtils;
import com.rentania.mpuzzle.android.game.utils.PuzzleSaveHelper;
import com.rentania.mpuzzle.android.game.xml.PiecesXMLAtlas;
import com.rentania.utils.RotationAngles;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.shape.Shape;

public class GameController implements IPieceGroupListener, OnRemovePieceListener, IUpdateHandler, IStateLoad
{	
	/**
	 * Fraction of the current sector's cell count used as a group's rotation limit in
	 * createPieceGroup; a 6 by 5 sector gives (int)(30 * 0.1) = 3.
	 */
	private static final float		ROTATE_QUOTA = 0.1F;
	
	/**
	 * Base delay for merge glows; animateRecoursiveJoin adds three times this value for each
	 * further ring of neighbours.
	 */
	private final float				ANIMATION_MERGE_FIRST_OFFSET = 0.0375F;
	/**
	 * Glow duration for pieces that touch the groups they merge with, and for the glow a long-hold
	 * group shows when it lands without merging.
	 */
	private final float				ANIMATION_MERGE_ALPHA = 0.25F;
	
	/**
	 * A drop closer than this to the touch-down point counts as a click when rotation is on;
	 * initView caps it at half a cell width.
	 */
	private float					mClickDistance;
	private IEntity					mBoardContainer;

	// Groups
	private List<PiecesGroup>		mGroups = new LinkedList<PiecesGroup>();
	/**
	 * Groups being dragged; onStartDrag moves a group here from mGroups and onDrop moves it back.
	 */
	private List<PiecesGroup>		mMovedGroups = new LinkedList<PiecesGroup>();
	private Flip					mFlip = Flip.NONE;
	private List<Piece>				mPieces = new ArrayList<Piece>();

	// Count of pieces
	private int						mRowCount;
	private int						mColCount;
	/**
	 * Always mColCount * mRowCount once init has run; it is also the piece count in a finished
	 * single group.
	 */
	private int						mCountPieces;
	/**
	 * Merge distance window passed to isCanMerge; setDistanceDelta sets it to 90% and 110% of the
	 * cell width.
	 */
	private float					mDistanceMax;
	private float					mDistanceMin;
	// Layout
	private float					mCellWidth;
	private float					mCellHeight;
	/**
	 * When true, addPieceToList ignores the requested tray and always uses tray 0.
	 */
	private boolean					isUseAd = false;
	// Listener
	private DragAndDropManager		mDragAndDropManager;
	private OnGameListener			mGameListener;
	
	private boolean					mRotated;
	private PiecesXMLAtlas			mPiecesXMLAtlas;
	private PiecesSectorsScheme		mSectorsScheme;
	
	/**
	 * Trays that accept a lone dropped piece; onDrop and canHandlePiece hit-test them in list
	 * order.
	 */
	private List<PieceList>			mListContainers;
	/**
	 * Reused buffer that getDroppableRect overwrites on each call.
	 */
	private RectF					mVisibleRect;

	public GameController(boolean isUseAd) 
	{
		this.isUseAd = isUseAd;
		mListContainers = new ArrayList<PieceList>();
		mVisibleRect = new RectF();
	}
	
	/**
	 * Notifies the listener at once, so setGameListener must be called before this.
	 */
	public void setSectorsScheme(PiecesSectorsScheme sectorsScheme)
	{
		mSectorsScheme = sectorsScheme;
		mGameListener.onSectorSchemeChanged(mSectorsScheme);
	}
	
	public PiecesSectorsScheme getSectorsScheme()
	{
		return mSectorsScheme;
	}
	/**
	 * Stores the atlas and takes the scheme width as the column count and its height as the row
	 * count; initView later reads the atlas, so this must run first.
	 */
	public void initPuzzleField(PuzzleScheme scheme, PiecesXMLAtlas piecesXML, boolean rotated) 
	{
		mPiecesXMLAtlas = piecesXML;
		init(scheme.getWidth(), scheme.getHeight(), rotated);
	}

	/**
	 * Pieces are numbered in row-major order: with 5 columns, i = 7 gives column 2, row 1. Each
	 * piece starts in tray 0 with the board's current flip, and gets its normal info and its
	 * inverted info from the atlas.
	 */
	public void createPieces(boolean shuffle)
	{
		mPieces.clear();

		boolean flipH = mFlip.isFlipHorizontal();
		boolean flipV = mFlip.isFlipVertical();
		
		for (int i = 0; i < mCountPieces; i++)
		{
			int col = i % mColCount;
			int row = i / mColCount;

			Piece piece = new Piece(i, col, row, mCellWidth, mCellHeight);
			piece.setCurrentPieceTray(0);
			piece.setFlipHorizontal(flipH);
			piece.setFlipVertical(flipV);
			int pieceNumber =  piece.getNumber();
			PieceInfo commonInfo = mPiecesXMLAtlas.getPieceInfoForNumber(pieceNumber);
			PieceInfo extraInfo = mPiecesXMLAtlas.getPieceInfoForNumberInverted(piece);
			
			piece.setCommonInfo(commonInfo);
			piece.setExtraInfo(extraInfo);
						
			mPieces.add(piece);
		}
		
		if(shuffle)
		{
			// Shuffling gives each piece a random index in [0, 10000); when rotation is enabled it
			// also gives each piece a random angle from RotationAngles.rotationAngles.
			for (int i = 0; i < mPieces.size(); i++)
			{
				Piece piece = mPieces.get(i);
				
				piece.setIndex((int)(Math.random() * 10000));
				
				if(mRotated)
				{
					piece.setRotation(RotationAngles.rotationAngles[(int)(Math.random() * RotationAngles.rotationAngles.length)]);
				}
			}
		}
	}
	
	/**
	 * Rebuilds the sector scheme from scratch: it clears it, hands it every piece, then lets it
	 * build its per-sector tray lists.
	 */
	public void attachPiecesToSectors()
	{
		mSectorsScheme.clear();
		
		Iterator<Piece> iterator = mPieces.iterator();
		while(iterator.hasNext())
		{
			Piece piece = iterator.next();
			
			mSectorsScheme.add(piece);
		}
		
		mSectorsScheme.initListPieces();
	}


	public void init(int colCount, int rowCount, boolean rotated)
	{
		mColCount = colCount;
		mRowCount = rowCount;

		mRotated = rotated;
		mCountPieces = mColCount * mRowCount;
	}

	/**
	 * Cell size is the atlas size divided by the grid, so a 1000-wide atlas with 10 columns gives
	 * 100. That makes the merge window 90 to 110 and caps the click distance at 50. The sector
	 * scheme must already be set.
	 */
	public void initView()
	{
		mCellWidth = mPiecesXMLAtlas.getWidth() / mColCount;
		mCellHeight = mPiecesXMLAtlas.getHeight() / mRowCount;		

		mSectorsScheme.updateSectorsBounds(mCellWidth, mCellHeight);

		setDistanceDelta(mCellWidth);
		
		float clickDistanceDelta = Math.min(mClickDistance, mCellWidth / 2F);
		setClickDistance(clickDistanceDelta);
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
	 * Registers the group for drag and drop only when a manager is present, and always makes this
	 * controller its listener.
	 */
	public void add(PiecesGroup group)
	{
		mGroups.add(group);
		
		if (mDragAndDropManager != null)
			mDragAndDropManager.register(group);
		
		group.setListener(this);
	}
	
	/**
	 * Moves a piece into tray list pieceListPositionChecked of its home sector and out of the
	 * other tray. Lists are keyed by the tray number as a string. Only positions 0 and 1 have a
	 * partner; any other value looks up the key "-1". If the piece is already in the target list
	 * it is not inserted again, but it is still removed from the other list. The index must fit
	 * ArrayList.add(index, …), so 0 to the list size.
	 */
	public void addPieceToList(Piece piece, int pieceListPositionChecked, int index)
	{
		if(isUseAd) pieceListPositionChecked = 0;
		
		int otherPieceListPosition = -1;
		switch (pieceListPositionChecked)
		{
			case 0:
				otherPieceListPosition = 1;
				break;
				
			case 1:
				otherPieceListPosition = 0;
				break;
		}
		
		PiecesSector sector = mSectorsScheme.getSector(piece.getColumn(), piece.getRow());
		ArrayList<Piece> checkedPieceList = sector.getListPieces().get(String.valueOf(pieceListPositionChecked));
		ArrayList<Piece> otherPieceList = sector.getListPieces().get(String.valueOf(otherPieceListPosition));
		
		if(checkedPieceList == null)
		{
			checkedPieceList = new ArrayList<Piece>();
		}
		
		if(!checkedPieceList.contains(piece))
		{
			piece.setCurrentPieceTray(pieceListPositionChecked);
			checkedPieceList.add(index, piece);
			sector.setPiecesList(checkedPieceList, pieceListPositionChecked);
		}
		
		if(otherPieceList != null)
		{
			otherPieceList.remove(piece);
			sector.setPiecesList(otherPieceList, otherPieceListPosition);
		}
	}
	
	/**
	 * Re-parents each piece view that is an entity to the board container, so views a tray held
	 * are drawn on the board again.
	 */
	private void addPieceToBoard(PiecesGroup fromGroup, IEntity toContainer)
	{
		List<Piece> pieces = fromGroup.getPieces();
		for (Piece piece : pieces)
		{
			IPiecesView piecesView = piece.getView();
			if (piecesView instanceof IEntity)
			{
				IEntity view = (IEntity) piecesView;
				view.detachSelf();
				toContainer.attachChild(view);
			}
		}
	}
	
	@Override
	public void onDrop(final PiecesGroup group, float x, float y, boolean checked)
	{
		// The dropped group returns to the resting list before any decision, so the tray branch
		// below must take it out again.
		mMovedGroups.remove(group);
		mGroups.add(group);
		
		boolean isAddToTray = false;
		// Only a single-piece group can go into a tray; the first tray whose rectangle contains
		// the drop point takes it.
		if (group.getCountPieces() == 1)
		{
			if(!mListContainers.isEmpty())
			{
				for (PieceList pieceList : mListContainers)
				{				
					if (pieceList.inRect(x, y))
					{
						Piece piece = group.getPieces().get(0);
						piece.setRotation(group.getRotation());
						PieceShape view = (PieceShape) group.getPieces().get(0).getView();
						
						begin: {
							// The view and group leave the board and drag handling in both
							// branches below. Only a piece whose home cell is in the current
							// sector is inserted into the tray at the position computed from the
							// drop point and then recorded, renumbered and laid out. For any other
							// piece, the tray is told to ignore its next touch-down.
							view.detachSelf();
							view.removeShadow();
							
							mDragAndDropManager.deregister(group);
							mGroups.remove(group);
							
							PiecesSector currentSector = mSectorsScheme.getCurrentSector();
							
							if(currentSector.isInSector(piece.getRow(), piece.getColumn()))
							{
								int index = pieceList.attachChild(view, x, y, checked);
								addPieceToList(piece, pieceList.getPieceListPosition(), index);
								updateHandIndex();
								pieceList.updatePositions(false);									
							}
							else
							{
								pieceList.setIgnoreDown(true);
							}
							
							mGameListener.onDropGroupToTray(group);
							
							isAddToTray = true;
						}
						break;
					}
				}
			}
		}
		
		if (!isAddToTray)
		{
			// Board path order: the views must be back on the board before snapping. Current cell
			// indexes must be updated before mergeGroup, because merging groups single pieces by
			// their current column and row.
			checkSwitchEdges();
			addPieceToBoard(group, mBoardContainer);
			
			if (mRotated)
			{
				// With rotation on, a short press-and-release becomes a click on the group.
				if (MathUtils.distance(x, y, group.getDownX(), group.getDownY()) < mClickDistance)
				{
					group.performClick();
				}
			}
			normalisationGroup(group);

			updatePiecesCurrentIndexes(group);
			boolean merged = mergeGroup(group);
			updateLayers();

			// A long-hold group that lands without merging still gets the connect sound and a glow
			// as feedback.
			if (!merged)			
				if (group.isEnabledLongHold())
				{
					GameSoundManager.getInstance().play(SoundEnum.connect);
					playAnimationWithLight(group.getPieces(), ANIMATION_MERGE_ALPHA, ANIMATION_MERGE_FIRST_OFFSET);
				}

			// After a merge, onMerge already runs the completion check, so it runs here only when
			// nothing merged.
			if (!merged)
				checkCompleted();

			mGameListener.onDropGroup(group);
		}
	}
	
	/**
	 * Turns off edge-only display once every tray reports it needs switching; with no trays the
	 * loop never clears the flag, so this happens at once.
	 */
	public void checkSwitchEdges()
	{
		boolean allListSwitch = true;
		for (PieceList pieceList : mListContainers)
		{
			if(!pieceList.isNeedToSwitch())
			{
				allListSwitch = false;
				break;
			}
		}
		
		if(allListSwitch)
		{
			mGameListener.setVisibleOnlyEdges(false);
		}
	}
	
	/**
	 * Uses the same test as the tray branch of onDrop: a single-piece group over some tray's
	 * rectangle.
	 */
	@Override
	public boolean canHandlePiece(PiecesGroup group, float x, float y)
	{
		if(group.getCountPieces() != 1 || mListContainers.isEmpty()) return false;
		
		for (PieceList pieceList : mListContainers)
		{				
			if (pieceList.inRect(x, y))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * A group can be dragged unless it reports being big enough and in the right place; with only
	 * one sector every group can be dragged.
	 */
	@Override
	public boolean allowDragGroup(PiecesGroup group)
	{
		return !group.isBigEnoughInRightPlace() || mSectorsScheme.getSectorsCount() == 1;
	}
	
	/**
	 * Glows the pieces of otherPieces that sit one grid step (Manhattan distance 1) from any piece
	 * in pieces, then repeats outward on the rest. A piece next to several pieces is added once
	 * for each. Called with duration 0.125, offset 0.0375 and count 3, the first ring plays 0.125
	 * s at offset 0.15. The second ring plays 0.0625 s at offset 0.2625. The third plays 0.03125 s
	 * at offset 0.2625, because count reaches 0 and the offset is not raised again. An empty ring
	 * stops the recursion.
	 */
	public void animateRecoursiveJoin(Collection<Piece> pieces, Collection<Piece> otherPieces, float animationDuration, float offset, int count)
	{
		ArrayList<Piece> things = new ArrayList<Piece>();
		ArrayList<Piece> allInThings = new ArrayList<Piece>();
		ArrayList<Piece> inThings = new ArrayList<Piece>();
		
		things.addAll(pieces);
		allInThings.addAll(otherPieces);
		
		// find group to join
		Iterator<Piece> pieceIterator = otherPieces.iterator();
		while(pieceIterator.hasNext())
		{
			Piece otherPiece = pieceIterator.next();
			
			Iterator<Piece> thingIterator = things.iterator();
			while(thingIterator.hasNext())
			{
				Piece thing = thingIterator.next();
		
				int column = Math.abs(otherPiece.getColumn() - thing.getColumn());
				int row = Math.abs(otherPiece.getRow() - thing.getRow());
				
				int distance = row + column;
				if(distance == 1)
				{
					inThings.add(otherPiece);
				}
			}
		}
		
		// animate glow
		allInThings.removeAll(inThings);
		
		if(--count > 0 && inThings.size() > 0)
		{
			offset += 3 * ANIMATION_MERGE_FIRST_OFFSET;
			animateRecoursiveJoin(inThings, allInThings, animationDuration / 2, offset, count);
		}
		
		playAnimationWithLight(inThings, animationDuration, offset);
	}
	
	private void playAnimationWithLight(Collection<Piece> pieces, float animationDuration)
	{
		playAnimationWithLight(pieces, animationDuration, 0);
	}
	
	/**
	 * Only views that are PieceShape instances animate; pieces without a view are skipped.
	 */
	private void playAnimationWithLight(Collection<Piece> pieces, float animationDuration, float offset)
	{
		Iterator<Piece> pieceIterator = pieces.iterator();
		while(pieceIterator.hasNext())
		{
			Piece piece = pieceIterator.next();
			IPiecesView view = piece.getView();
			
			if(view != null)
			{
				if(view instanceof PieceShape)
				{
					PieceShape pieceView = (PieceShape) view;
					pieceView.animateJoin(animationDuration, offset);
				}
			}
		}
	}
	
	/**
	 * Cancels any running alpha change first, so repeated touches do not stack modifiers. Over 0.5
	 * s, disabling fades the piece to 0.2 and its shadow to 0; enabling restores 1 and 0.3.
	 */
	private void playAnimationFade(boolean disable, Collection<Piece> pieces)
	{
		Iterator<Piece> pieceIterator = pieces.iterator();
		while(pieceIterator.hasNext())
		{
			Piece piece = pieceIterator.next();
			IPiecesView piecesView = piece.getView();
			
			if(piecesView != null)
			{
				if(piecesView instanceof PieceShape)
				{
					final PieceShape pieceView = (PieceShape) piecesView;
					PieceShadow pieceShadow = pieceView.getShadow();
									
					pieceView.unregisterEntityModifier(ModifierType.Alpha);
					pieceShadow.unregisterEntityModifier(ModifierType.Alpha);
					
					AlphaModifier modifier = new AlphaModifier(0.5F, pieceView.getAlpha(), disable ? 0.2F : 1F);
					modifier.setAutoUnregisterWhenFinished(true);
					pieceView.registerEntityModifier(ModifierType.Alpha, modifier);
					
					AlphaModifier modifierShadow = new AlphaModifier(0.5F, pieceShadow.getAlpha(), disable ? 0F : 0.3F);
					modifierShadow.setAutoUnregisterWhenFinished(true);
					pieceShadow.registerEntityModifier(ModifierType.Alpha, modifierShadow);
				}
			}
		}
	}
	
	/**
	 * Returns the pieces of the first list that are grid neighbours of some piece in any of the
	 * given groups; a piece appears once for each such neighbour.
	 */
	private List<Piece> piecesWhatMerge(List<Piece> piece, List<PiecesGroup> noGroup)
	{
		ArrayList<Piece> pieces = new ArrayList<Piece>();
	
		// make one big group
		
		ArrayList<Piece> group = new ArrayList<>();
		
		Iterator<PiecesGroup> groupIterator = noGroup.iterator();
		while(groupIterator.hasNext())
		{
			group.addAll(groupIterator.next().getPieces());
		}
		
		Iterator<Piece> pieceIterator = piece.iterator();
		while(pieceIterator.hasNext())
		{
			Piece piece_a = pieceIterator.next();
			
			Iterator<Piece> pieceIteratorB = group.iterator();
			while(pieceIteratorB.hasNext())
			{
				Piece piece_b = pieceIteratorB.next();
		
				int x = Math.abs(piece_a.getColumn() - piece_b.getColumn());
				int y = Math.abs(piece_a.getRow() - piece_b.getRow());
				
				int distance = x + y;
				if(distance == 1)
				{
					pieces.add(piece_a);
				}
		 	}
		}
		
		return pieces;
	}

	/**
	 * Single-piece groups are bucketed by their current cell. When several singles share one cell,
	 * only the one with the highest drag-and-drop priority is a merge candidate, so a stack of
	 * singles does not all join at once. Groups with more pieces are always candidates. Each
	 * candidate that passes isCanMerge within the distance window is absorbed into group and
	 * removed from mGroups. Returns whether anything merged.
	 */
	private boolean mergeGroup(final PiecesGroup group)
	{
		List<Piece> groupPieces = group.getPieces();
		
		List<PiecesGroup> piecesGroups = mGroups;

		ArrayList<PiecesGroup> allPiecesGroups = new ArrayList<PiecesGroup>();
		ArrayList<PiecesGroup> allPieces = new ArrayList<PiecesGroup>();
		HashMap<String, ArrayList<PiecesGroup>> pieceMap = new HashMap<String, ArrayList<PiecesGroup>>(); 	
		
		Iterator<PiecesGroup> iterator = piecesGroups.iterator();
		while (iterator.hasNext())
		{
			PiecesGroup piecegroup = iterator.next();
			if (piecegroup.getPieces().size() == 1)
			{
				Piece piece = piecegroup.getPieces().get(0);
				String key = "key_" + piece.getCurrentColumn() + "_" + piece.getCurrentRow();
				ArrayList<PiecesGroup> arrayPiecesGroups = pieceMap.get(key);
				if(arrayPiecesGroups == null)
				{
					arrayPiecesGroups = new ArrayList<PiecesGroup>();
				}
				arrayPiecesGroups.add(piecegroup);	
				pieceMap.put(key, arrayPiecesGroups);
			}
			else
			{
				allPiecesGroups.add(piecegroup);
			}
		}
		Collection<ArrayList<PiecesGroup>> piecesGroupsCollection = pieceMap.values();
		for (ArrayList<PiecesGroup> arrayPiecesGroups : piecesGroupsCollection)
		{
			if(arrayPiecesGroups.size() > 1)
			{
				Collections.sort(arrayPiecesGroups, new Comparator<PiecesGroup>()
				{
					public int compare(PiecesGroup object1, PiecesGroup object2) {
			            Integer priority1 = object1.getDragAndDropPriority();
			            Integer priority2 = object2.getDragAndDropPriority();
			            return priority2.compareTo(priority1);
			        }
				});
				allPiecesGroups.addAll(arrayPiecesGroups.subList(0, 1));
			}
			else
			{
				allPiecesGroups.addAll(arrayPiecesGroups);
			}
		}
		
		// make list
		iterator = allPiecesGroups.iterator();
		while (iterator.hasNext())
		{
			PiecesGroup groupB = iterator.next();

			// The dropped group is itself in mGroups again after onDrop, so it has to be skipped
			// here.
			if (groupB.equals(group)) continue;

			if(group.isCanMerge(groupB, mDistanceMin, mDistanceMax)) allPieces.add(groupB);
		}

		// merge pieces

		if (allPieces.size() > 0)
		{						
			List<Piece> listPieces = piecesWhatMerge(groupPieces, allPieces);
			
			playAnimationWithLight(listPieces, ANIMATION_MERGE_ALPHA);

			// animate only list of pieces that did not saw other pieces	
			groupPieces.removeAll(listPieces);
			animateRecoursiveJoin(listPieces, groupPieces, 0.125F, ANIMATION_MERGE_FIRST_OFFSET, 3);
			
			// animate all groups
			Iterator<PiecesGroup> groups = allPieces.iterator();
			while (groups.hasNext())
			{
				PiecesGroup pieceGroup = groups.next();
			
				// take all
				animateRecoursiveJoin(group.getPieces(), pieceGroup.getPieces(), 0.125F, ANIMATION_MERGE_FIRST_OFFSET, 3);
			}
			
			Iterator<PiecesGroup> iterate = allPieces.iterator();
			while (iterate.hasNext())
			{
				PiecesGroup groupThing = iterate.next();
				group.attachPieces(groupThing.getPieces());
			}
			mGroups.removeAll(allPieces);
			onMerge(group);
			return true;
		}
		return false;
	}

	/**
	 * For each piece, detaches its view from every group that holds it. Any group found empty
	 * during the scan, not only the one that held the piece, is deregistered and removed through
	 * the iterator.
	 */
	public void removePieces(List<Piece> pieces)
	{
		for(Piece piece : pieces)
		{
			Iterator<PiecesGroup> iter = mGroups.iterator();
			while (iter.hasNext())
			{
				PiecesGroup group = iter.next();
				if (group.getPieces().contains(piece))
				{
					PieceShape view = (PieceShape) piece.getView();
					view.detachSelf();
					view.removeShadow();
					
					group.detachPiece(piece);
				}
				if (group.getCountPieces() == 0)
				{
					mDragAndDropManager.deregister(group);
					iter.remove();
				}
			}
		}
	}

	/**
	 * If no piece centre lies in the droppable rectangle, the group is shifted by the clamp vector
	 * of the piece closest to it. The group position is then snapped to the nearest cell centre.
	 * With 100-wide cells, x = 237 becomes 187, rounds to cell 2 and lands at 250.
	 */
	private void normalisationGroup(PiecesGroup group)
	{
		float x = group.getX();
		float y = group.getY();
		List<Piece> pieces = group.getPieces();
		RectF gamerect = getDroppableRect();
		boolean isIn = false;
		float dx = 0;
		float dy = 0;
		float minDist = Float.MAX_VALUE;

		// shift only when no piece of the group lies inside the droppable area
		for (Piece piece : pieces)
		{
			float[] piecePos = piece.getPosition();
			float px = piecePos[0];
			float py = piecePos[1];

			if (MathUtils.isInRect(gamerect, px, py))
			{
				isIn = true;
				break;
			}

			float deltaX = 0;
			float deltaY = 0;
			if (px < gamerect.left)
			{
				deltaX = gamerect.left - px;
			}
			else if (px > gamerect.right)
			{
				deltaX = gamerect.right - px;
			}

			if (py < gamerect.top)
			{
				deltaY = gamerect.top - py;
			}
			else if (py > gamerect.bottom)
			{
				deltaY = gamerect.bottom - py;
			}

			float distance = deltaX * deltaX + deltaY * deltaY;

			if (distance < minDist)
			{
				minDist = distance;
				dx = deltaX;
				dy = deltaY;
			}
		}

		if (!isIn)
		{
			x += dx;
			y += dy;
		}

		x = x - mCellWidth / 2F;
		y = y - mCellHeight / 2F;

		x = Math.round(x / mCellWidth);
		y = Math.round(y / mCellHeight);

		x = x * mCellWidth + mCellWidth / 2;
		y = y * mCellHeight + mCellHeight / 2;

		group.moveToPosition(x, y);
	}

	/**
	 * The visible area is shrunk by half a cell on each side and intersected with the sector
	 * bounds, so a snapped piece centre stays fully on screen.
	 */
	private RectF getDroppableRect()
	{
		RectF rect = mSectorsScheme.getBounds();
		mGameListener.getVisibleGameAreaRect(mVisibleRect);

		mVisibleRect.left += mCellWidth / 2f;
		mVisibleRect.top += mCellHeight / 2f;
		mVisibleRect.right -= mCellWidth / 2f;
		mVisibleRect.bottom -= mCellHeight / 2f;

		return MathUtils.intersection(mVisibleRect, rect);
	}

	/**
	 * The visible area grown by one cell on each side, written into the caller's rectangle.
	 */
	public void getPieceDrawRect(RectF rect)
	{
		mGameListener.getVisibleGameAreaRect(rect);
		rect.left -= mCellWidth;
		rect.right += mCellWidth;
		rect.top -= mCellHeight;
		rect.bottom += mCellHeight;
	}

	/**
	 * A group with no piece on the field is sent to the origin with no rotation and its indexes
	 * are computed again.
	 */
	public void updatePiecesCurrentIndexes()
	{
		Iterator<PiecesGroup> iter = mGroups.iterator();
		while (iter.hasNext())
		{
			PiecesGroup group = iter.next();
			if (!updatePiecesCurrentIndexes(group))
			{
				group.setPosition(0, 0);
				group.setRotation(0);
				group.setCenter(new Point2D(0, 0));
				updatePiecesCurrentIndexes(group);
			}
		}
	}

	/**
	 * Column is round((x - w/2) / w), so x = 250 with w = 100 gives column 2. Out-of-range values
	 * become -1 on that axis alone. Returns true if at least one piece has both a valid column and
	 * a valid row.
	 */
	private boolean updatePiecesCurrentIndexes(PiecesGroup group)
	{
		boolean inField = false;
		for (Piece piece : group.getPieces())
		{
			int col = Math.round((piece.getX() - mCellWidth / 2f) / mCellWidth);
			int row = Math.round((piece.getY() - mCellHeight / 2f) / mCellHeight);

			if (col < 0 || col >= mColCount) col = -1;
			if (row < 0 || row >= mRowCount) row = -1;

			if (col >= 0 && row >= 0)
			{
				inField = true;
			}

			piece.setColumnCurrent(col);
			piece.setRowCurrent(row);
		}
		return inField;
	}

	/**
	 * Picks the sound from the number of groups on the board plus the sector scheme's tray piece
	 * count. More than 3 plays the normal connect sound, and 3, 2 and 1 each play their own sound.
	 * It then restores full alpha and checks completion.
	 */
	protected void onMerge(PiecesGroup group)
	{
		int listPiecesCount = mSectorsScheme.getListPiecesCount();
		group.updateViewsWithAnimation();
		
		int countGroups = mGroups.size() + listPiecesCount;
		if (countGroups > 3)
		{
			GameSoundManager.getInstance().play(SoundEnum.connect);
		}
		else if (countGroups == 3)
		{
			GameSoundManager.getInstance().play(SoundEnum.connectPrePreLast);
		}
		else if (countGroups == 2)
		{
			GameSoundManager.getInstance().play(SoundEnum.connectPreLast);
		}
		else if (countGroups == 1)
		{
			GameSoundManager.getInstance().play(SoundEnum.connectLast);
		}
		
		playAnimationFade(false, group.getPieces());

		checkCompleted();
	}

	/**
	 * A finished puzzle takes precedence over a finished sector.
	 */
	private void checkCompleted()
	{
		if (isCompleted())
			complete();
		else if(isSectorCompleted())
			completeSector();
	}

	/**
	 * Clears the board state only when a listener exists to be told of the finish.
	 */
	public void complete()
	{
		if (mGameListener != null)
		{
			mGameListener.onFinishPuzzle();
			clear();
		}
	}

	/**
	 * Complete when one group holds every piece; the non-zero test means a puzzle with no pieces
	 * never counts as complete.
	 */
	public boolean isCompleted()
	{
		Iterator<PiecesGroup> iter = mGroups.iterator();
		while (iter.hasNext())
		{
			PiecesGroup group = iter.next();
			if (group.getCountPieces() != 0 && group.getCountPieces() == mCountPieces)
				return true;
		}

		return false;
	}
	
	/**
	 * A sector counts as done only when every tray is empty and the current sector reports
	 * completion.
	 */
	private boolean isSectorCompleted()
	{
		for (PieceList pieceList : mListContainers)
		{
			if(!pieceList.getPieceShapes().isEmpty()) return false;
		}
		
		return mSectorsScheme.getCurrentSector().isCompleted();
	}
	
	public void completeSector()
	{
		if (mGameListener != null)
		{
			mGameListener.onFinishSector();
		}
	}
	
	public float getDistanceDelta()
	{
		return mDistanceMax;
	}		

	/**
	 * With size 100, merges are allowed between 90 and 110.
	 */
	public void setDistanceDelta(float size)
	{
		mDistanceMax = size * 1.1f;
		mDistanceMin = size * 0.9f;
	}

	public float getClickDistance()
	{
		return mClickDistance;
	}

	public void setClickDistance(float clickDistance)
	{
		mClickDistance = clickDistance;
	}
	
	/**
	 * While a long-hold group is pressed it is dimmed; onActionUp restores it.
	 */
	@Override
	public void onActionDown(PiecesGroup group, float x, float y)
	{
		if(group.isEnabledLongHold())
		{
			playAnimationFade(true, group.getPieces());
		}
	}
	
	@Override
	public void onActionUp(PiecesGroup group, float x, float y)
	{
		if(group.isEnabledLongHold())
		{
			playAnimationFade(false, group.getPieces());
		}
	}
	
	/**
	 * The dragged group leaves mGroups before updateLayers, so it keeps layer 1. The resting
	 * groups all get negative layers and it draws above them.
	 */
	@Override
	public void onStartDrag(PiecesGroup group, float x, float y)
	{
		mGroups.remove(group);
		mMovedGroups.add(group);
		
		group.setLayer(1);
		updateLayers();
	}
	
	@Override
	public void onLongHoldStart(PiecesGroup group)
	{
	}
	
	/**
	 * Returns false while the point is inside the preview dialog shape, and true otherwise or when
	 * there is no dialog.
	 */
	@Override
	public boolean onMove(PiecesGroup group, float x, float y)
	{
		Shape previewDialog = mGameListener.getPreviewDialog();
		if(previewDialog != null && previewDialog.contains(x, y))
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Layer is -count * mCountPieces + position, so larger groups sit lower. With 20 pieces, a
	 * 3-piece group at position 5 gets -55 and a single at position 0 gets -20.
	 */
	public void updateLayers()
	{
		int layer = 0;
		Iterator<PiecesGroup> iter = mGroups.iterator();
		while (iter.hasNext())
		{
			PiecesGroup group = iter.next();
			
			group.setLayer(-group.getCountPieces() * mCountPieces + layer);
			
			layer++;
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
	 * A piece pulled out of a tray becomes a new group at the touch point in board coordinates.
	 * The drag starts at once with the same pointer, so the finger keeps carrying it.
	 */
	@Override
	public void onRemovePiece(Piece piece, float touchX, float touchY, int pointerID)
	{
		mSectorsScheme.removePiece(piece);
		
		PiecesGroup group = createFromPiece(piece);
		
		float[] localTouchCoord = mBoardContainer.convertSceneToLocalCoordinates(touchX, touchY);
		
		group.updatePosition(localTouchCoord[0], localTouchCoord[1]);
		
		add(group);
		mDragAndDropManager.startDrag(group, touchX, touchY, pointerID);
		group.resetTime();
		
		if(mGameListener != null)
		{
			mGameListener.onRemovePieceFromTray(piece);
		}
	}
	
	/**
	 * Tests the whole puzzle's outer rows and columns, not the current sector's.
	 */
	public boolean isEdge(Piece piece)
	{
		if(piece.getRow() == 0) return true;
		if(piece.getColumn() == 0) return true;
		if(piece.getRow() == mRowCount-1) return true;
		if(piece.getColumn() == mColCount-1) return true;

		return false;
	}
	
	/**
	 * The constructor already creates the list; the null check only matters if it is ever set to
	 * null.
	 */
	public void addListContainer(PieceList listContainer)
	{
		if(mListContainers == null)
		{
			mListContainers = new ArrayList<PieceList>();
		}
		
		mListContainers.add(listContainer);
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed)	
	{
		// Indexed loop over the resting groups, then the drag manager; dragged groups in
		// mMovedGroups are not ticked here.
		for (int i = 0; i < mGroups.size(); i++)
		{
			mGroups.get(i).onUpdate(pSecondsElapsed);
		}
		
		mDragAndDropManager.onUpdate(pSecondsElapsed);
	}

	@Override
	public void reset()
	{
		for (PiecesGroup piecesGroup : mGroups)
		{
			piecesGroup.reset();
		}
		mDragAndDropManager.reset();
	}
	
	public OnGameListener getGameListener()
	{
		return mGameListener;
	}

	public void setGameListener(OnGameListener gameListener)
	{
		mGameListener = gameListener;
	}
	
	/**
	 * Both resting and dragged groups are deregistered before the lists are emptied, so no stale
	 * group stays registered with the manager.
	 */
	private void clear()
	{
		mSectorsScheme.clear();
		
		mDragAndDropManager.deregisterAll(mGroups);
		mDragAndDropManager.deregisterAll(mMovedGroups);
		
		mGroups.clear();
		mMovedGroups.clear();
	}

	public List<Piece> getPieces()
	{
		return mPieces;
	}
	
	/**
	 * When the tray list is missing, an empty list is created and stored in the current sector, so
	 * callers get that stored list.
	 */
	public List<Piece> getHandPieces(int posTray)
	{		
		PiecesSector currentSector = mSectorsScheme.getCurrentSector();
		ArrayList<Piece> pieces = currentSector.getListPieces().get(String.valueOf(posTray));
		if(pieces == null)
		{
			pieces = new ArrayList<Piece>();
			currentSector.setPiecesList(pieces, posTray);
		}
		return pieces;
	}
	
	/**
	 * Checks by identity, through both resting and dragged groups.
	 */
	public boolean isPieceOnScene(Piece piece)
	{
		Iterator<PiecesGroup> iterator = mGroups.iterator();
		while (iterator.hasNext())
		{
			PiecesGroup group = iterator.next();
			List<Piece> pieces = group.getPieces();
			Iterator<Piece> pieceIterator = pieces.iterator();
			while(pieceIterator.hasNext())
			{
				Piece iterPiece = pieceIterator.next();
				if(piece == iterPiece)
				{
					return true;
				}
			}
		}
		
		iterator = mMovedGroups.iterator();
		while (iterator.hasNext())
		{
			PiecesGroup group = iterator.next();
			List<Piece> pieces = group.getPieces();
			Iterator<Piece> pieceIterator = pieces.iterator();
			while(pieceIterator.hasNext())
			{
				Piece iterPiece = pieceIterator.next();
				if(piece == iterPiece)
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	@Override
	public float getSavedZoom(PiecesSectorsScheme scheme)
	{
		return mGameListener.getSavedZoom(scheme);
	}
	
    public PuzzleSave createSave(Puzzle puzzle)
	{
		return PuzzleSaveHelper.create(mPieces, mGroups, mSectorsScheme, mGameListener.getPreviewInfo(), mFlip, getCellWidth(), getCellHeight(), puzzle.getMaskPath());
	}
	
	public List<PiecesGroup> getGroups()
	{
		return mGroups;
	}
	
	public PiecesSector getCurrentSector()
	{
		return mSectorsScheme.getCurrentSector();
	}

	public SectorSchemeType getCurrentSectorSchemeType()
	{
		return mSectorsScheme.getType();
	}

	/**
	 * When num is below the piece count it returns the element at position num without checking
	 * its number. The scan by number runs only if that lookup gave no piece.
	 */
	public Piece getPieceByNumber(int num)
	{
		Piece piece = null;
		if (num < mCountPieces)
		{
			piece = mPieces.get(num);
		}
		if (piece == null)
		{
			Iterator<Piece> iterator = mPieces.iterator();
			while (iterator.hasNext())
			{
				Piece candidate = iterator.next();
				if (candidate.getNumber() == num)
				{
					piece = candidate;
					break;
				}
			}
		}
		return piece;
	}

	public IEntity getBoardContainer()
	{
		return mBoardContainer;
	}

	public void setBoardContainer(IEntity boardContainer)
	{
		mBoardContainer = boardContainer;
	}
	
	/**
	 * Limits come from the current sector's size: a 6 by 5 sector gives a rotation limit of 3 and
	 * a drag-disable limit of 6, both truncated by the int cast.
	 */
	public PiecesGroup createPieceGroup()
	{
		PiecesSector currentSector = mSectorsScheme.getCurrentSector();
		
		PiecesGroup pieceGroup = new PiecesGroup();
		pieceGroup.setListener(this);
		pieceGroup.setMaxCountForRotate((int)(currentSector.getSize()[0] * currentSector.getSize()[1] * ROTATE_QUOTA));
		pieceGroup.setMaxCountToDisableDragging(getCountForDisableDragging());
		
		return pieceGroup;
	}
	
	/**
	 * Removes the piece from every tray list of the current sector, or of its home sector if the
	 * current one does not contain it. The piece's tray is set to -1 inside the loop, so this
	 * happens only when the sector has at least one list.
	 */
	@Override
	public void onAddPiece(PiecesGroup group, Piece piece)
	{
		PiecesSector currentSector = mSectorsScheme.getCurrentSector();
		
		if(!currentSector.contains(piece))
		{
			int piecefCol = piece.getColumn();
			int piecefRow = piece.getRow();
			currentSector = mSectorsScheme.getSector(piecefCol, piecefRow);
		}
		
		Collection<ArrayList<Piece>> values = currentSector.getListPieces().values();
		Iterator<ArrayList<Piece>> iterator = values.iterator();
		while(iterator.hasNext())
		{
			ArrayList<Piece> pieces = iterator.next();
			pieces.remove(piece);
			piece.setCurrentPieceTray(-1);
		}
	}
	
	public PiecesGroup createFromPiece(Piece piece)
	{
		PiecesGroup pieceGroup = createPieceGroup();
		pieceGroup.initFromPiece(piece);
		return pieceGroup;
	}
	
	/**
	 * The sector scheme shuffles first; sorting and renumbering then make the tray order follow
	 * the new order.
	 */
	public void randomizeHand()
	{
		mSectorsScheme.randomize();
		
		sortHandByIndex();
		updateHandIndex();
	}

	private int getCountForDisableDragging()
	{
		// count for view pieces
		PiecesSector currentSector = mSectorsScheme.getCurrentSector();
		return (int)(currentSector.getSize()[0] * currentSector.getSize()[1] * 0.2F);
	}
	
	public void updateHandIndex()
	{
		mSectorsScheme.updateIndex();
	}
	
	/**
	 * Sorts each tray list of the current sector by Piece's natural ordering.
	 */
	public void sortHandByIndex()
	{
		PiecesSector currectSector = mSectorsScheme.getCurrentSector();
		Collection<ArrayList<Piece>> values = currectSector.getListPieces().values();
		Iterator<ArrayList<Piece>> iterator = values.iterator();
		while(iterator.hasNext())
		{
			ArrayList<Piece> pieces = iterator.next();
			Collections.sort(pieces);
		}
	}

	public Flip getFlip()
	{
		return mFlip;
	}

	public void setFlip(Flip flip)
	{
		mFlip = flip;
	}
}
