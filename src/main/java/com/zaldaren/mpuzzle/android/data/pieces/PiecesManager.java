/*
 * Tracks a jigsaw puzzle's pieces as they move between a hand list and groups placed on a
 * grid-aligned board. Pieces are built from the column and row counts, get their info from atlas
 * pages, and start in the hand; taking one from the hand wraps it in a new group that starts
 * dragging. Drag callbacks move a group between mGroups and mMovedGroups; on drop it either goes
 * back to the hand list or is snapped to a cell, merged with nearby groups and relayered. The
 * puzzle is finished when one resting group holds every piece. init must run before initAria or
 * initView, and both before createPieces or any drop, because cell size, bound and merge distances
 * come from them.
 */
package com.zaldaren.mpuzzle.android.data.pieces;

import android.graphics.RectF;

import com.zaldaren.mpuzzle.android.andengine.draganddrop.DragAndDropManager;
import com.zaldaren.mpuzzle.android.data.puzzle.PiecesInfo;
import com.zaldaren.mpuzzle.android.data.puzzle.Puzzle;
import com.zaldaren.mpuzzle.android.data.puzzle.PuzzleScheme;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IGroupLoad;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IGroupSave;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IPieceLoad;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IPieceSave;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IStateLoad;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IStateSave;
import com.zaldaren.mpuzzle.android.sprite.pieces.PieceList;
import com.zaldaren.mpuzzle.android.utils.GameMusicManager;
import com.zaldaren.mpuzzle.android.utils.MathUtils;
import com.zaldaren.mpuzzle.android.xml.PiecesXMLAtlas;
import com.zaldaren.mpuzzle.android.xml.PiecesXMLPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.andengine.b.b.c_2;

public class PiecesManager implements IPieceGroupListener,
		OnRemovePieceListener, IStateLoad, IStateSave, c_2 {
	/**
	 * Fraction of all cells used as each group's limit for setMaxCountForRotate; a 10 by 8 grid
	 * gives (int)(0.1 * 80) = 8.
	 */
	private static final float ROTATE_QUOTA = 0.1f;
	private float mCeilWidth;
	private float mCeilHeight;
	/**
	 * Allowed range for piece centres, from the centre of the first cell to the centre of the
	 * last; initView replaces it.
	 */
	private RectF mBound = new RectF();
	private List<Piece> mPieces = new ArrayList<Piece>();
	private List<PiecesGroup> mGroups = new LinkedList<PiecesGroup>();
	/**
	 * onStartDrag moves a group from mGroups into this list and onDrop moves it back, so mGroups
	 * holds only resting groups, the only ones merged, updated and layered.
	 */
	private List<PiecesGroup> mMovedGroups = new LinkedList<PiecesGroup>();
	private org.andengine.c.c_2 mConteiner;
	private org.andengine.c.c_2 mMoveConteiner;
	
	private OnGameListener mGameListener;
	private Puzzle mPuzzle;
	private int mCountPieces;
	private int mColCount;
	private int mRowCount;
	private DragAndDropManager mDragAndDropManager;

	/**
	 * Largest pointer travel between press and drop that still counts as a click on a rotatable
	 * puzzle.
	 */
	private float mClickDistance;
	/**
	 * mDistanceMax and mDistanceMin form the window passed to isCanMerge, 10% either side of the
	 * cell width.
	 */
	private float mDistanceMax;

	private float mDistanceMin;

	/**
	 * Pieces not yet on the board, in hand order; updateHandIndex makes each piece's index match
	 * its place here.
	 */
	private List<Piece> mHandPieces = new ArrayList<Piece>();

	private IListPiece mListConteiner;

	private boolean mRotated;

	/**
	 * Detaching before attaching means a view is never under two parents; views that are not of
	 * the node type are skipped.
	 */
	private void addToContainer(PiecesGroup group, org.andengine.c.c_2 container) {
		for (Piece piece : group.getPieces()) {
			IPiecesView view = piece.getView();
			if (view instanceof org.andengine.c.c_2) {
				org.andengine.c.c_2 node = (org.andengine.c.c_2) view;
				node.detachSelf();
				container.attachChild(node);
			}
		}
	}

	private void checkComplite() {
		if (isComplite()) {
			complite();
		}
	}

	/**
	 * Both resting and dragged groups are deregistered before the lists are emptied, so no stale
	 * group stays draggable; mPieces is kept so restart can refill the hand.
	 */
	private void clear() {
		mHandPieces.clear();
		mConteiner.detachChildren();
		mDragAndDropManager.deregisterAll(mGroups);
		mDragAndDropManager.deregisterAll(mMovedGroups);
		mGroups.clear();
		mMovedGroups.clear();
	}

	private PiecesGroup createPieceGroup() {
		PiecesGroup result = new PiecesGroup();
		result.setListener(this);
		
		
		// The limit uses the current row and column counts, so init has to run before groups are
		// created.
		result.setMaxCountForRotate((int) (ROTATE_QUOTA * (mRowCount * mColCount)));
		return result;
	}

	/**
	 * Candidates are collected first so that mGroups is not changed while it is iterated.
	 * updateGroup is already back in mGroups when onDrop calls this, hence the equals check. Every
	 * absorbed group gives its pieces to updateGroup, then it is removed and deregistered; the
	 * result tells onDrop whether to skip the plain drop sound.
	 */
	private boolean mergeGroup(PiecesGroup updateGroup) {

		List<PiecesGroup> containedPieceGroups = new LinkedList<PiecesGroup>();
		List<PiecesGroup> groups = mGroups;
		for (PiecesGroup group : groups) {
			if (!group.equals(updateGroup)
					&& updateGroup.isCanMerge(group, mDistanceMin,
							mDistanceMax))
				{
				containedPieceGroups.add(group);
				}
		}
		boolean result = containedPieceGroups.size() > 0;
		if (result) {
			for (PiecesGroup gr : containedPieceGroups) {
				updateGroup.attachPieces(gr.getPieces());
			}
			mGroups.removeAll(containedPieceGroups);
			mDragAndDropManager.deregisterAll(containedPieceGroups);
			onMerge(updateGroup);
		}
		return result;
	}

	/**
	 * Moves the group so that at least one piece centre lies in mBound, then snaps the group
	 * position to the nearest cell centre.
	 */
	private void normalisationGroup(PiecesGroup group) {

		float gx = group.getX();
		float gy = group.getY();

		float dx=0;
		float dy=0;
		float distance = Float.MAX_VALUE;
		
		// if no piece lies inside the bound, shift the group by the smallest offset that brings one in
		boolean inner = false;
		for (Piece piece : group.getPieces()) {
			float[] pos = piece.getPosition();
			float x = pos[0];
			float y = pos[1];
			if(MathUtils.isInRect(mBound, x, y)){
				inner = true;
				break;
			}
			
			float newDx = 0;
			if(x < mBound.left) newDx = mBound.left - x;
			else if(x > mBound.right) newDx = mBound.right - x;
			float newDy = 0;
			if(y < mBound.top) newDy =  mBound.top - y;
			else if(y > mBound.bottom) newDy = mBound.bottom - y;
			
			// Squared distance is enough because only the order matters; with bound left 50 and a
			// piece at x 20 inside vertically, newDx is 30 and the distance is 900.
			float newDistance = newDx*newDx + newDy*newDy;
			
			if(newDistance<distance){
				distance = newDistance;
				dx = newDx;
				dy = newDy;
			}
		}
		
		if(!inner){
			gx += dx;
			gy += dy;
		}
		// Snap example with cells 100 wide: gx 237 gives col round(187 / 100) = 2, so gx becomes
		// 250.
		int col = Math.round((gx - mCeilWidth / 2.0f) / mCeilWidth);
		int row = Math.round((gy - mCeilHeight / 2.0f) / mCeilHeight);
		gx = col * mCeilWidth + mCeilWidth / 2;
		gy = row * mCeilHeight + mCeilHeight / 2;
		group.moveToPosition(gx, gy);
	}

	/**
	 * A group is registered for dragging only if the manager is already set; the listener lets the
	 * group report drags, drops and added pieces back here.
	 */
	public void add(PiecesGroup group) {
		mGroups.add(group);
		if (mDragAndDropManager != null) {
			mDragAndDropManager.register(group);
		}
		group.setListener(this);
	}

	/**
	 * The cast relies on loaded groups coming from createGroup, which returns a PiecesGroup.
	 */
	public void add(IGroupLoad group) {
		PiecesGroup gr = (PiecesGroup) group;
		add(gr);
	}

	/**
	 * The finish is reported and the state cleared only when a game listener is set; without one
	 * nothing happens.
	 */
	public void complite() {
		if (mGameListener != null) {
			mGameListener.onFinishPuzzle();
			clear();
		}
	}

	public PiecesGroup createFromPiece(Piece piece) {
		PiecesGroup result = createPieceGroup();
		result.initFromPiece(piece);
		return result;
	}

	public IGroupLoad createGroup() {
		return createPieceGroup();
	}

	/**
	 * Piece i gets column i % mColCount and row i / mColCount; with 4 columns piece 6 is column 2,
	 * row 1. Every piece starts in the hand in number order.
	 */
	public void createPieces() {
		mPieces.clear();
		mHandPieces.clear();
		for (int i = 0; i < mCountPieces; i++) {
			int col = i % mColCount;
			int row = i / mColCount;

			Piece piece = new Piece(i, col, row, mCeilWidth, mCeilHeight);
			mPieces.add(piece);
		}
		mHandPieces.addAll(mPieces);
	}

	public IStateSave createSave() {
		return this;
	}

	public RectF getBound() {
		return mBound;
	}

	public float getClickDistance() {
		return mClickDistance;
	}

	public org.andengine.c.c_2 getConteiner() {
		return mConteiner;
	}

	public int getCountGroup() {
		return mGroups.size();
	}

	public int getCountPieces() {
		return mPieces.size();
	}


	/**
	 * Returns the upper merge distance, 1.1 times the value given to setDistanceDelta.
	 */
	public float getDistanceDelta() {
		return mDistanceMax;
	}

	public DragAndDropManager getDragAndDropManager() {
		return mDragAndDropManager;
	}

	public OnGameListener getGameListener() {
		return mGameListener;
	}

	public List<Piece> getHandPieces() {
		return mHandPieces;
	}

	public IListPiece getListConteiner() {
		return mListConteiner;
	}

	public org.andengine.c.c_2 getMoveConteiner() {
		return mMoveConteiner;
	}

	/**
	 * The list index equals the piece number because createPieces adds pieces in number order.
	 */
	public Piece getPieceByNumber(int num) {
		return mPieces.get(num);
	}

	public List<Piece> getPieces() {
		return mPieces;
	}

	public IPieceSave getPiecesInfo(int index) {
		return mPieces.get(index);
	}

	public IPieceLoad getPiecesInfoByNumber(int index) {
		return mPieces.get(index);
	}

	public Puzzle getPuzzle() {
		return mPuzzle;
	}

	public IGroupSave getPuzzlePiecesGroup(int index) {
		return mGroups.get(index);
	}

	public int getVersion() {
		return 1;
	}

	public void init(int colums, int rows, boolean rotated) {
		mColCount = colums;
		mRowCount = rows;
		mRotated = rotated;
		mCountPieces = colums * rows;
	}

	public void initAria(float w, float h) {
		initView(w / mColCount, h / mRowCount);
	}

	public void initView(float ceilWidth, float ceilHeight) {
		this.mCeilWidth = ceilWidth;
		this.mCeilHeight = ceilHeight;
		// With 4 columns 100 wide the bound runs from 50 to 350.
		mBound = new RectF(mCeilWidth / 2.0f, mCeilHeight / 2.0f, mColCount
				* mCeilWidth - mCeilWidth / 2.0f, mRowCount * mCeilHeight
				- mCeilHeight / 2.0f);
		setDistanceDelta(ceilWidth);
		// Keeps the earlier click distance but caps it at half a cell width.
		setClickDistance(Math.min(mClickDistance, ceilWidth/2));
	}

	/**
	 * A group still being dragged is not in mGroups, so completion is only seen after its drop.
	 */
	public boolean isComplite() {
		return mGroups.size() == 1
				&& mGroups.get(0).getCountPieces() == mCountPieces;
	}

	public boolean isEdge(Piece piece) {
		return piece.getRow() == 0 || piece.getColumn() == 0
				|| piece.getRow() == mRowCount - 1
				|| piece.getColumn() == mColCount - 1;
	}



	public boolean isRotation() {
		return mRotated;
	}

	/**
	 * Grid size comes from the scheme and cell size from the atlas scaled size; each info is then
	 * matched to its piece by number, which has to be below columns times rows.
	 */
	public void loadPuzzle(Puzzle puzzle, PiecesXMLAtlas atlas, boolean rotated) {
		mPuzzle = puzzle;
		PuzzleScheme scheme = puzzle.getPuzzleScheme();

		init(scheme.getWidth(), scheme.getHeight(), rotated);

		initAria(atlas.getScaledWidth(), atlas.getScaledHeght());
		createPieces();
		for (int i = 0; i < atlas.size(); i++) {
			PiecesXMLPage page = atlas.get(i);
			for (int j = 0; j < page.size(); j++) {
				PiecesInfo info = page.get(j);
				Piece piece = getPieceByNumber(info.getNumber());
				piece.setInfo(info);
			}
		}
	}

	public void onAddPiece(PiecesGroup group, Piece piece) {
		mHandPieces.remove(piece);
	}

	/**
	 * The group rejoins mGroups first. A single piece dropped over the list container goes back
	 * into the hand at the index the list returns, keeping the group's rotation, and the group is
	 * discarded. Any other drop returns the views to the main container, may rotate on a click,
	 * snaps, merges, and plays the drop sound only if neither rotation nor merge happened.
	 */
	public void onDrop(PiecesGroup group, float x, float y) {
		mMovedGroups.remove(group);
		mGroups.add(group);

		if (group.getCountPieces() == 1 && mListConteiner != null
				&& mListConteiner.inRect(x, y)) {
			Piece piece = group.getPieces().get(0);
			piece.setRotation(group.getRotation());
			IPiecesView view = piece.getView();
			view.detachSelf();

			mDragAndDropManager.deregister(group);
			mGroups.remove(group);

			int i = mListConteiner.attachChild(view, x, y);
			mHandPieces.add(i, piece);
			updateHandIndex();
		} else {
			if (mListConteiner instanceof PieceList
					&& ((PieceList) mListConteiner).isNeedToSwitch()) {
				mGameListener.setNotVisibleEdges();
			}

			addToContainer(group, mConteiner);
			boolean rotate = false;
			if (mRotated) {
				// A click is a drop within mClickDistance of the press point; performClick's
				// result decides whether the drop sound is skipped.
				if (MathUtils.distance(x, y, group.getDownX(), group.getDownY()) 
						< mClickDistance) {
					rotate = group.performClick();
				}
			}
			
			normalisationGroup(group);
			boolean merged = mergeGroup(group);
			if(!rotate && !merged){
				GameMusicManager.playDrop();
			}
			
			updateLayers();
		}
		
	}

	/**
	 * Called after pieces were attached; may end the game through checkComplite.
	 */
	protected void onMerge(PiecesGroup updateGroup) {
		updateGroup.updateViewsWithAnimation();
		GameMusicManager.playConnect();
		checkComplite();
	}

	/**
	 * The scene point is converted to container coordinates before placing the new single-piece
	 * group, and dragging starts at once with the same pointer number.
	 */
	public void onRemovePiece(Piece piece, float x, float y, int num) {
		mHandPieces.remove(piece);

		PiecesGroup newGroup = createFromPiece(piece);
		float[] pos = mConteiner.convertSceneToLocalCoordinates(x, y);
		newGroup.updatePosition(pos[0], pos[1]);

		add(newGroup);
		mDragAndDropManager.startDrag(newGroup, x, y, num);
		newGroup.resetTime();

	}

	public void onStartDrag(PiecesGroup group, float x, float y) {
		mGroups.remove(group);
		mMovedGroups.add(group);
		if (mMoveConteiner != null) {
			addToContainer(group, mMoveConteiner);
		}
		group.setLayer(1);
		updateLayers();
	}

	/**
	 * Dragged groups in mMovedGroups are not updated.
	 */
	public void onUpdate(float pSecondsElapsed) {
		for (PiecesGroup group : mGroups) {
			group.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Random indices may repeat; after sorting, updateHandIndex renumbers them 0 to size - 1.
	 */
	public void randomizeHand() {
		int size = mHandPieces.size();
		for (int i = 0; i < size; i++) {
			Piece piece = mHandPieces.get(i);
			piece.setIndex(MathUtils.random(0, size));
		}
		sortHandByIndex();
		updateHandIndex();
	}

	public void reset() {
		for (PiecesGroup group : mGroups) {
			group.reset();
		}
	}

	/**
	 * Every piece returns to the hand and is shuffled; pieces themselves are not reset here.
	 */
	public void restart() {
		clear();
		mHandPieces.addAll(mPieces);
		randomizeHand();
	}

	public void setBound(RectF bound) {
		mBound = bound;
	}

	public void setClickDistance(float clickDistance) {
		this.mClickDistance = clickDistance;
	}

	public void setConteiner(org.andengine.c.c_2 conteiner) {
		this.mConteiner = conteiner;
	}

	/**
	 * A cell width of 100 gives a merge window of 90 to 110.
	 */
	public void setDistanceDelta(float distanceDelta) {
		this.mDistanceMax = distanceDelta * 1.1f;
		this.mDistanceMin = distanceDelta * 0.9f;
	}

	public void setDragAndDropManager(DragAndDropManager dragAndDropManager) {
		this.mDragAndDropManager = dragAndDropManager;
	}

	public void setGameListener(OnGameListener gameListener) {
		this.mGameListener = gameListener;
	}

	public void setListConteiner(IListPiece listConteiner) {
		this.mListConteiner = listConteiner;
	}

	public void setMoveConteiner(org.andengine.c.c_2 moveConteiner) {
		this.mMoveConteiner = moveConteiner;
	}

	/**
	 * Uses Piece's natural ordering.
	 */
	public void sortHandByIndex() {
		Collections.sort(mHandPieces);
	}

	public void updateHandIndex() {
		for (int i = 0; i < mHandPieces.size(); i++) {
			Piece piece = mHandPieces.get(i);
			piece.setIndex(i);
		}
	}

	/**
	 * Layer is minus the group's piece count times mCountPieces plus its list position, so bigger
	 * groups sit lower; with 20 pieces a 3-piece group at position 1 gets -59 and a single at
	 * position 0 gets -20. All resting layers are negative, below the layer 1 a dragged group
	 * gets.
	 */
	public void updateLayers() {
		int count = 0;
		for (PiecesGroup group : mGroups) {
			group.setLayer(-group.getCountPieces() * mCountPieces + count);
			count++;
		}
		mConteiner.sortChildren();
	}

}
