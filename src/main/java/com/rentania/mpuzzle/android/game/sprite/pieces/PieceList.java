/*
 * Shows puzzle pieces as a vertically scrolling tray and lets the player reorder them or drag them
 * out of it. Pieces are kept in two ordered lists, all pieces and edge pieces, and edge-only mode
 * picks which list drives layout, hit testing and reordering. A touch down records the piece under
 * each pointer. onScroll then either scrolls the list, drags that piece within the tray (reporting
 * slot swaps to the current sector of GameController), or, once the pointer leaves the tray,
 * detaches the piece and hands it to the OnRemovePieceListener. updatePositions restacks the
 * pieces in a centered column after each change.
 */
package com.rentania.mpuzzle.android.game.sprite.pieces;

import android.graphics.RectF;

import com.rentania.mpuzzle.android.GameSoundManager;
import com.rentania.mpuzzle.android.game.data.Point2D;
import com.rentania.mpuzzle.android.game.data.pieces.GameController;
import com.rentania.mpuzzle.android.game.data.pieces.IListPiece;
import com.rentania.mpuzzle.android.game.data.pieces.IPiecesView;
import com.rentania.mpuzzle.android.game.data.pieces.OnRemovePieceListener;
import com.rentania.mpuzzle.android.game.sprite.scroll.ScrollEntity;
import com.rentania.mpuzzle.android.game.utils.MathUtils;
import com.rentania.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.list.SmartList;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class PieceList extends ScrollEntity implements IListPiece 
{
	public static final int LEFT_TRAY = 1;
	public static final int RIGHT_TRAY = 0;
	public static final int UNKNOWN_TRAY = -1;
	
	/**
	 * Extra factor applied in onAddShape on top of the ratio that fits the widest piece into the
	 * content width.
	 */
	private static final float SCALE_PIECE = 1.1f;

	/**
	 * Every attached piece in tray order; moveShapeToCell reports this order's indices to the
	 * sector.
	 */
	private List<PieceShape> mPieceShapes = new SmartList<>(); 
	/**
	 * The pieces of mPieceShapes that GameController reports as edges, in their own order, used in
	 * edge-only mode.
	 */
	private List<PieceShape> mPieceShapesEdges = new SmartList<>(); 
	private RectF mPadding = new RectF();
	/**
	 * Set by onEndScroll so that the next onManagedUpdate relays the pieces out once.
	 */
	private boolean mRequestUpdate = false;
	private float mMarginPieces = 0;
	private OnRemovePieceListener mRemovePieceListener;
	private int mListPosition;
	private GameController mManager;
	private float mMaxPieceShapeWidth;

	/**
	 * Piece chosen by each active pointer, keyed by the pointer id as a string, so several fingers
	 * can each hold a piece.
	 */
	private Map<String, PieceShape> mSelectedPieces = new HashMap<>();	
	private boolean mOnlyEdges = false;
	/**
	 * Makes the next onFling drop its vertical velocity after a piece was held, so releasing a
	 * piece does not also fling the list.
	 */
	private boolean mIgnoreVelocity = false;
	/**
	 * Set when a non-edge piece is dropped in edge-only mode; onDown then refuses touches until
	 * onScroll, onUp or setIgnoreDown clears it.
	 */
	private boolean mIgnoreDown = false;
	private boolean mScrollEnabled = true;

	public PieceList(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager vertexBufferObjectManager) 
	{
		super(pX, pY, pWidth, pHeight, vertexBufferObjectManager);
	}

	private List<PieceShape> getCurrentPiecesList() {
		return mOnlyEdges ? mPieceShapesEdges : mPieceShapes;
	}
	
	/**
	 * Hides every piece of the outgoing list, then shows every piece of the incoming one. Going to
	 * edge-only leaves only edges visible, and going back shows all pieces again.
	 */
	public void setVisibleOnlyEdges(boolean value) {
		for(PieceShape shape : getCurrentPiecesList()) {
			shape.setVisible(false);
		}
		
		mOnlyEdges = value;
		
		for(PieceShape shape : getCurrentPiecesList()) {
			shape.setVisible(true);;
		}
		
		updatePositions(false);
		scrollBy(0, 0, false);
	}
	public void setListPosition(int pPosition)
	{
		mListPosition = pPosition;
	}
	public int getPieceListPosition()
	{	
		return mListPosition;
	}

	public boolean isNeedToSwitch(){
		// True only in edge-only mode, once no edge piece is left.
		return mOnlyEdges ? mPieceShapesEdges.isEmpty() : false; 
	}
	
	public void setPadding(RectF padding)
	{
		mPadding = padding;
		// The padding also narrows getContentWidth and widens the four scroll bounds below.
		scrollTo(padding.left, padding.top, false);
	}
	
	public boolean detachChild(PieceShape child)
	{
		// Removed from both lists, since an edge piece sits in each.
		mPieceShapes.remove(child);
		mPieceShapesEdges.remove(child);
		child.setScaleAnimated(0.15f, 1.0f, 1.0f, child.getScaleCenterX(), child.getScaleCenterY());
		boolean isOk = super.detachChild(child);
		// Clearing touched on the remaining pieces lets the animated relayout pull every one of
		// them back into its slot.
		cleanTouchedElements(child);
		updatePositions(true);
		return isOk;
	}
	
	public void cleanTouchedElements(PieceShape exclude) {
		List<PieceShape> pieces = getCurrentPiecesList();
		for (int i = 0; i < pieces.size(); i++) {
			PieceShape piece = pieces.get(i);
			if (exclude == piece) {
				continue;
			}
			piece.touched = false;
		}		
	}

	@Override
	public void detachChildren()
	{
		super.detachChildren();
		mPieceShapes.clear();
		mPieceShapesEdges.clear();
	}
	@Override
	public void attachChild(final PieceShape pPieceShape) throws IllegalStateException 
	{
		super.attachChild(pPieceShape);
		// Appends to the end of the full list, and to the edge list only when a manager is set and
		// reports the piece as an edge.
		mPieceShapes.add(pPieceShape);
		if ((mManager != null) && (mManager.isEdge(pPieceShape.getPiece()))) {
			mPieceShapesEdges.add(pPieceShape);
		}
		onAddShape(pPieceShape, false);
		
		// This branch reads mManager, so a manager must be set before attaching in edge-only mode.
		if(mOnlyEdges) {
			pPieceShape.setVisible(mManager.isEdge(pPieceShape.getPiece()));
		} else {
			pPieceShape.setVisible(true);
		}
	}

	@Override
	public int attachChild(IPiecesView pPieceShape, float touchX, float touchY,
						   boolean fromTouch) throws IllegalStateException {
		return attachChild((PieceShape) pPieceShape, touchX, touchY, fromTouch);
	}

	public int attachChild(final PieceShape pPieceShape, float touchX, float touchY, 
            boolean fromTouch) throws IllegalStateException
	{
		super.attachChild(pPieceShape);
		
		Point2D point = getScroll();
		pPieceShape.removeShadow();
		
		//offset the touch by the current scroll
		touchX += point.getX();
		touchY += point.getY();
		
		// findIndex works on the current list in content coordinates, so the index is an edge-list
		// slot in edge-only mode and a full-list slot otherwise.
		int index = findIndex(touchX, touchY);
		if ((mManager.isEdge(pPieceShape.getPiece()))) {
			// Outside edge-only mode the index counts all pieces and can exceed the edge list's
			// size, hence the min.
			mPieceShapesEdges.add(Math.min(index, mPieceShapesEdges.size()), pPieceShape);
		}
		else if (mOnlyEdges) {
			// A non-edge piece dropped while only edges show stays hidden, and the next onDown is
			// refused until a scroll or an up clears the flag.
			mIgnoreDown = true;
		}
		
		// In edge-only mode the index is an edge-list slot, so the full list just appends the
		// piece.
		mPieceShapes.add(mOnlyEdges ? mPieceShapes.size() : index, pPieceShape);

		// A piece dropped by touch is placed under the finger and marked touched, so
		// updatePositions leaves it there while it is held.
		if (fromTouch && !mIgnoreDown) 
		{
			//convert scene to local coordinates
			float[] xy = convertSceneToLocalCoordinates(touchX, touchY);
			pPieceShape.setPosition(xy[0], xy[1]);
			pPieceShape.touched = true;
		}
		
		onAddShape(pPieceShape, true);

		pPieceShape.setVisible(!mOnlyEdges || mManager.isEdge(pPieceShape.getPiece()) );
		
		
		updatePositions(true);
		// Returns the slot in the current list, as computed before insertion.
		return index;
	}
	
	private void onAddShape(PieceShape pPieceShape, boolean playSound)
	{
		if(playSound)
			GameSoundManager.getInstance().play(GameSoundManager.SoundEnum.drop);
		
		// Scales so that the widest piece fills the content width times 1.1. Content 100 and
		// widest 200 give 0.5 × 1.1 = 0.55. setMaxPieceShapeWidth must run before pieces are
		// added, because at its default of 0 the float division gives an infinite scale.
		float scale = getContentWidth() / mMaxPieceShapeWidth * SCALE_PIECE;
		pPieceShape.setScale(scale, scale, 0, 0);
	}

	private float getContentWidth() {
		// Width left for pieces: the scaled tray width minus the left and right padding.
		return getWidthScaled() - mPadding.left - mPadding.right;
	}

	public void updatePositions(boolean animated)
	{
		// Lays out the current list from top to bottom. Every piece advances currentY by its
		// vertical extent plus mMarginPieces, even when hidden or touched, so such a piece keeps
		// its slot. With margin 10 and extents 50 and 30, the slots start at 0, 60 and 100.
		List<PieceShape> pieces = getCurrentPiecesList();
		float currentY = 0;
		float centerX = getContentWidth() / 2;
		float xAddPiece = 0;
		float yAddPiece = 0;

		for(int i = 0; i < pieces.size(); ++i)
		{
			PieceShape pieceShape = pieces.get(i);
			if(pieceShape.isVisible()) {
				if (!pieceShape.touched) {
					// For rotated pieces xAddPiece stays at half the horizontal extent, which
					// cancels the centering term and puts x at centerX. Unrotated pieces get
					// centerX minus half the extent minus the texture x offset.
					xAddPiece = pieceShape.isRotationHorizontal() ? pieceShape.getWidthScaled() : pieceShape.getHeightScaled();
					xAddPiece /= 2;

					// y is the slot start minus the texture offset on the axis that the rotation
					// makes vertical.
					yAddPiece = pieceShape.isRotationHorizontal() ? pieceShape.getTextureYScaled() : pieceShape.getTextureXScaled();

					if (!pieceShape.isRotated()) {
						xAddPiece = -pieceShape.getTextureXScaled();
					}

					float newX = (centerX -
							(pieceShape.isRotationHorizontal() ? pieceShape
									.getWidthScaled() : pieceShape
									.getHeightScaled()) / 2f + xAddPiece);
					float newY = currentY - yAddPiece;

					moveShapeToPosition(pieceShape, newX, newY, animated);
				}
			}
			currentY += mMarginPieces +
					(pieceShape.isRotationHorizontal() ? pieceShape.getHeightScaled()  : pieceShape.getWidthScaled() );
		}
		
		updateScrollPosition();
	}
	
	/**
	 * These four bounds use the ideal position, which moveShapeToPosition sets to an animation's
	 * target, plus the texture offsets. They therefore describe where pieces are heading, not
	 * where they are mid-move.
	 */
	@Override
	protected float getVisibleChildBottom(IAreaShape child) 
	{
		PieceShape piece = (PieceShape) child;
		return piece.getIdealY() + piece.getHeightScaled() + piece.getTextureYScaled();
	}
	
	@Override
	protected float getVisibleChildRight(IAreaShape child) 
	{
		PieceShape piece = (PieceShape) child;
		return piece.getIdealX() + piece.getWidthScaled() + piece.getTextureXScaled();	
	}

	@Override
	protected float getVisibleChildTop(IAreaShape child) 
	{
		PieceShape piece = (PieceShape) child;
		return piece.getIdealY() + piece.getTextureYScaled();
	}

	@Override
	protected float getVisibleChildLeft(IAreaShape child) 
	{
		PieceShape piece = (PieceShape) child;
		return piece.getIdealX() + piece.getTextureXScaled();	
	}
	
	@Override
	public boolean onDown(TouchEvent pSceneTouchEvent, float touchX, float touchY) 
	{
		// The private contains(TouchEvent) does the real bounds check; the public contains(float,
		// float) override accepts every point.
		if(!contains(pSceneTouchEvent))
			return false;
		
		if (mIgnoreDown)
			return false;
		
		if(super.onDown(pSceneTouchEvent, touchX, touchY))
		{
			// findShape falls back to the nearest piece, so a press anywhere on a non-empty list
			// selects one, even between pieces.
			PieceShape selected = findShapeWithScroll(pSceneTouchEvent);
			if(selected != null)
			{
				String id = String.valueOf(pSceneTouchEvent.getPointerID());
				mSelectedPieces.put(id,  selected);
			}
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onScroll(TouchEvent pSceneTouchEventStart, TouchEvent pSceneTouchEvent, 
			float distanceX, float distanceY) 
	{
		boolean result = false;
		
		// A zero-length move decides nothing and leaves mIgnoreDown set.
		if(Math.abs(distanceX) == 0 && Math.abs(distanceY) == 0)
			return false;
			
		// Any real movement clears the block set by a drop in edge-only mode.
		mIgnoreDown = false;
		
		PieceShape selected = getShapeWithTouch(pSceneTouchEvent);
		if(contains(pSceneTouchEvent))
		{
			// An already grabbed piece skips the angle test and keeps following the finger.
			if(selected != null && !selected.touched)
			{
				float distX = Math.abs(distanceX);
				float distY = Math.abs(distanceY);
					
				// Moves up to ViewUtils.pxToDp(10) on both axes return false and decide nothing.
				// Beyond that, atan(dy/dx) at or below 60 degrees grabs the piece, and steeper
				// motion releases it to scroll the list. For example, dx 20 and dy 20 gives 45
				// degrees, so the piece is grabbed. With dx 0 the angle stays at 90 degrees, so
				// the list scrolls.
				float threshold = ViewUtils.pxToDp(10);
				if (distX > threshold || distY > threshold) { 
					double angle = Math.PI/2;
					if (distX > 0)
						angle = Math.atan(distY/distX);
					final double delta = Math.PI/3;
					if (angle <= delta) {
						selected.touched = true;
					} else {
						removeShapeWithTouch(pSceneTouchEvent);
						selected = null;
					} 
				}
				else {
					return false;
				}
			}
			
			if(selected == null) {
				// Only the vertical distance reaches the scroller, so the tray never scrolls
				// sideways.
				result = super.onScroll(pSceneTouchEventStart, pSceneTouchEvent, 0, distanceY);
			}
			else {
				moveShapeBy(selected, distanceX, distanceY);						
				result = true;
			}
		}
		else 
		{		
			// Outside the tray, a held piece is detached and passed on; with no piece held, the
			// move is ignored.
			if(selected == null)
				return false;
			
			result = removePieceShape(pSceneTouchEvent, selected);
		}
		
		return result;
	}
	@Override
	public boolean onUp(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		// Clearing every touched flag lets the animated relayout below snap all pieces, the
		// dragged one included, back into their slots.
		mIgnoreDown = false;
		PieceShape selected = getShapeWithTouch(pSceneTouchEvent);
		cleanTouchedElements(null);
		if(selected != null)
			mIgnoreVelocity = true;
		updatePositions(true);
		return false;
	}
	@Override
	public boolean canHandleTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		return contains(pSceneTouchEvent);		
	}
	@Override
	public boolean onFling(TouchEvent pSceneTouchEventStart,TouchEvent pSceneTouchEventEnd, float velocityX, float velocityY)
	{
		// Horizontal velocity is always dropped; vertical velocity is dropped only once, after a
		// piece was held.
		if(mIgnoreVelocity)
		{
			mIgnoreVelocity = false;
			velocityY = 0;		
		}
		return super.onFling(pSceneTouchEventStart, pSceneTouchEventEnd, 0, velocityY);
	}

	private void moveShapeBy(PieceShape selected, float x, float y) 
	{
		// Subtracts the distances, with the sign onScroll passes them, from the current position.
		float x1 = selected.getX() - x;
		float y1 = selected.getY() - y;
		selected.setPosition(x1, y1);
		
		//Move other cells
		PieceShape any = findShape(x1, y1, true);
		List<PieceShape> pieces = getCurrentPiecesList();
		
		int firstCellNumber	= pieces.indexOf(selected);
		int lastCellNumber = pieces.indexOf(any);
		
		// Waiting until neither piece has a running modifier keeps one drag from firing another
		// swap while the last relayout's 0.1 s moves are still playing.
		if (firstCellNumber >= 0 && 
				lastCellNumber >= 0 &&
			firstCellNumber != lastCellNumber && 
			selected.getEntityModifierCount() == 0 &&
			any.getEntityModifierCount() == 0)
		{
			moveShapeToCell(selected, firstCellNumber, lastCellNumber);	
		}
	}
	/**
	 * Indices are positions in the current list, which is the edge list in edge-only mode. There
	 * the shape also moves in the full list, next to its new edge neighbour, and the sector gets
	 * the full list's indices.
	 */
	private void moveShapeToCell(PieceShape selected, int firstCellNumber, int lastCellNumber)
	{
		List<PieceShape> pieces = getCurrentPiecesList();
		// Removing first and then inserting at the target index puts the piece where the other one
		// was: in [A, B, C], moving 0 to 2 gives [B, C, A].
		pieces.remove(firstCellNumber);
		pieces.add(lastCellNumber, selected);
		if(mOnlyEdges) {
			firstCellNumber = mPieceShapes.indexOf(selected);
			mPieceShapes.remove(firstCellNumber);
			// At edge index 0 the piece goes before the edge now at index 1. That edge exists
			// because the two indices differed, so the edge list holds at least two pieces.
			lastCellNumber = lastCellNumber > 0 ? mPieceShapes.indexOf(pieces.get(lastCellNumber - 1)) + 1 : mPieceShapes.indexOf(pieces.get(1));
			mPieceShapes.add(lastCellNumber, selected);
		}
		
		// The sector gets full-list indices together with this tray's list position.
		mManager.getCurrentSector().movePiece(firstCellNumber, lastCellNumber, mListPosition);
		getManager().updateHandIndex();
		updatePositions(true);
	}
	
	private void moveShapeToPosition(PieceShape shape, float x, float y, boolean animated) 
 	{
		// Cancelling any running Move modifier first keeps two moves from acting on the shape at
		// once.
		shape.unregisterEntityModifier(PieceBase.ModifierType.Move);
		if(animated)
		{
			float x1 = shape.getX();
			float y1 = shape.getY();
			
			IEntityModifier modifier = new MoveModifier(0.1f, x1, x, y1, y);
			modifier.setAutoUnregisterWhenFinished(true);
			shape.registerEntityModifier(PieceBase.ModifierType.Move, modifier);
			
			// The ideal position records the target at once, so hit tests and scroll bounds use
			// the slot the piece is heading to.
			shape.setIdealPosition(x, y);
		}
		else
		{
			shape.setPosition(x, y);
		}	
	}
	
	private PieceShape findShapeWithScroll(TouchEvent pSceneTouchEvent) 
	{
		Point2D point = getScroll();
		// Scene touch plus the scroll offset gives the content coordinates that findShape compares
		// against ideal positions.
		float x = pSceneTouchEvent.getX() + point.getX();
		float y = pSceneTouchEvent.getY() + point.getY();
		return findShape(x, y, false);
	}
	
	private boolean removePieceShape(TouchEvent pSceneTouchEvent, PieceShape shape) 
	{
		//copy variables
		if(shape != null)
		{
			float x = pSceneTouchEvent.getX();
			float y = pSceneTouchEvent.getY();
			int pointerId = pSceneTouchEvent.getPointerID();
			
			// Detaching removes the piece from both lists and relays the rest. Dropping the
			// pointer mapping next means later moves of this pointer find no piece.
			detachChild(shape);
			removeShapeWithTouch(pSceneTouchEvent);
			if(mRemovePieceListener != null)
			{
				// The pick sound plays only when a listener is set to take the piece.
				GameSoundManager.getInstance().play(GameSoundManager.SoundEnum.pick);
				mRemovePieceListener.onRemovePiece(shape.getPiece(),
						x, y, pointerId);
			}
			
			// After ending this pointer's scroll, a fling with zero velocity is sent so the list
			// gets no momentum from the drag.
			endScroll(pointerId);
			onFling(pSceneTouchEvent, pSceneTouchEvent, 0, 0);			
			return true;
		}
		return false;
	}
	
	private boolean contains(TouchEvent pSceneTouchEvent) 
	{
		float touchX = pSceneTouchEvent.getX();
		float touchY = pSceneTouchEvent.getY();
		float[] xy = convertSceneToLocalCoordinates(touchX, touchY);
		touchX = xy[0];
		touchY = xy[1];

		// Bounds use the unscaled width and height in local coordinates.
		return touchX >= 0 && touchX <= getWidth() && touchY >= 0 && touchY <= getHeight(); 
	}
	
	public PieceShape getShapeWithTouch(TouchEvent pSceneTouchEvent) 
	{
		String id = String.valueOf(pSceneTouchEvent.getPointerID());
		
		return mSelectedPieces.get(id);
	}
	
	public void removeShapeWithTouch(TouchEvent pSceneTouchEvent) 
	{
		String id = String.valueOf(pSceneTouchEvent.getPointerID());
		mSelectedPieces.remove(id);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) 
	{
		// A relayout requested by onEndScroll runs here, on the next frame update.
		if(mRequestUpdate)
		{
			mRequestUpdate = false;
			updatePositions(true);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	protected void onEndScroll(int pointerId) 
	{
		// The relayout is deferred to onManagedUpdate; the pointer's selected piece is dropped
		// right away.
		mRequestUpdate = true;
		String id = String.valueOf(pointerId);
		mSelectedPieces.remove(id);
		super.onEndScroll(pointerId);
	}
	
	/**
	 * Returns the first visible piece whose band from ideal y to ideal y plus scaled height
	 * contains y, skipping touched pieces when alleditable is set. Otherwise it returns the piece
	 * whose top or bottom edge is nearest to y, checking all pieces, including hidden and touched
	 * ones, with earlier pieces winning ties. Bands [0, 50] and [60, 90] with y 55 give the first
	 * piece, at distance 5. Returns null only for an empty list.
	 */
	private PieceShape findShape(float x, float y, boolean alleditable) 
	{	
		float delta = 0;
		PieceShape selectedPiece = null;
		List<PieceShape> current	= getCurrentPiecesList(); 
		
		for(PieceShape current1 : current)
		{
			float bSearch = current1.getIdealY();
			float eSearch = bSearch + current1.getHeightScaled();
			
			float dB = Math.abs(bSearch - y);
			float dE = Math.abs(eSearch - y);
			
			if(current1.isVisible() && (!alleditable || (alleditable && !current1.touched)) && MathUtils.isInBounds(bSearch, eSearch, y)) {
				//found!!!
				return current1;
			}
			else if(selectedPiece == null)
			{
				delta = dB > dE ? dE : dB;
				selectedPiece = current1;
			}
			else
			{
				if(dB < delta)
				{
					delta = dB;
					selectedPiece = current1;
				}
				if(dE < delta)
				{
					delta = dE;
					selectedPiece = current1;
				}
			}
		}
		
		return selectedPiece;
	}
	
	/**
	 * Returns the index of the first visible piece whose bottom lies below y, or the list size
	 * when none does. Bottoms 50 and 110 with y 70 give 1. Hidden pieces still count toward the
	 * index.
	 */
	private int findIndex(float x, float y) {
		int index = 0;
		List<PieceShape> current	= getCurrentPiecesList(); 
		
		for(PieceShape current1 : current)
		{
			float bSearch = getVisibleChildBottom(current1);

			if(current1.isVisible()  && bSearch > y) {
				return index;
			}
			
			index++;
		}
		return index;
	}
	
	/**
	 * Each scroll bound is pushed outward by the matching padding, so the content can scroll past
	 * its edges by that much.
	 */
	@Override
	protected float getTopScroll()
	{
		return super.getTopScroll() - mPadding.top;
	}
	
	@Override
	protected float getBottomScroll()
	{
		return super.getBottomScroll() + mPadding.bottom;
	}
	
	@Override
	protected float getRightScroll()
	{
		return super.getRightScroll() + mPadding.right;
	}
	
	@Override
	protected float getLeftScroll()
	{
		return super.getLeftScroll() - mPadding.left;
	}
	
	public OnRemovePieceListener getOnRemovePieceListener()
	{
		return mRemovePieceListener;
	}
	
	public void setOnRemovePieceListener(OnRemovePieceListener listener)
	{
		mRemovePieceListener = listener;
	}

	public GameController getManager() 
	{
		return mManager;
	}

	public void setManager(GameController manager) 
	{
		mManager = manager;
	}

	public float getMarginPieces() 
	{
		return mMarginPieces;
	}

	public void setMarginPieces(float marginPieces) 
	{
		mMarginPieces = marginPieces;
	}

	@Override
	public boolean inRect(float x, float y) 
	{
		return super.contains(x, y);
	}
	
	/**
	 * Only pieces whose y minus scaled height is below the tray's scaled height animate. Each
	 * delay is 0.1 s times the piece's index in the current list.
	 */
	public void startShowAnimation() 
	{
		IEntityModifier animation;
		List<PieceShape> current	= getCurrentPiecesList(); 

		PieceShape piece;
		for (int i = 0; i < current.size(); i++) 
		{
			piece = current.get(i);
			if (piece.getY() - piece.getHeightScaled() < getHeightScaled())
			{
				animation = createShowOneAnimation(piece);
				IEntityModifier delayed = new SequenceEntityModifier(new DelayModifier(i * 0.1f), animation);
				delayed.setAutoUnregisterWhenFinished(true);
				// Registered as the Move modifier, so a later moveShapeToPosition cancels it.
				piece.registerEntityModifier(PieceBase.ModifierType.Move, delayed);				
			}	
		}					
	}
	/**
	 * Returns the full list itself, so callers see and change the live order.
	 */
	public List<PieceShape> getPieceShapes()
	{
		return mPieceShapes;
	}
	
	/**
	 * Starts the piece at its own height plus the tray height and slides it up to its current y,
	 * taking the distance over 1000 as the duration. Tray 400, piece 80 and target 100 give a move
	 * from 480 to 100 in 0.38 s.
	 */
	private IEntityModifier createShowOneAnimation(PieceShape shape) 
	{	
		//init values
		float from = shape.getX();
		float heightTray = getHeightScaled();
		float fromY = shape.getHeightScaled() + heightTray;
		float toY = shape.getY();
		
		//create animation
		float durarion = (fromY - toY) / 1000f;
		
		IEntityModifier animation = new MoveModifier(durarion, from, shape.getX(), fromY, toY, EaseStrongOut.getInstance());
		animation.setAutoUnregisterWhenFinished(true);
		
		//set start coordinats
		shape.setPosition(from, fromY);
		return animation;
	}
	
	public void setScrollEnabled(boolean scrollEnabled) {
		mScrollEnabled = scrollEnabled;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		 // With scrolling disabled the tray ignores every touch, pieces included.
		 if(!mScrollEnabled) {
			 return false;
		 }
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	public void setIgnoreDown(boolean ignore) {
		mIgnoreDown = ignore;
	}

	public void setMaxPieceShapeWidth(float pMaxPieceShapeWidth)
	{
		mMaxPieceShapeWidth = pMaxPieceShapeWidth;
	}
	
	/**
	 * Accepts every point. onDown, onScroll and canHandleTouch use the private
	 * contains(TouchEvent) for the real bounds, and inRect uses the superclass check.
	 */
	@Override
	public boolean contains(float pX, float pY) 
	{
		return true;
	}	
}
