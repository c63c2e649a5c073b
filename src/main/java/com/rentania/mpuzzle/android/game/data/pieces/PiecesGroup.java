/*
 * Holds a set of puzzle pieces that move, rotate and take drops as one unit, and serves as the
 * drag target for all of them. A drag runs onStartDrag, then onMove calls, then onDrop, and each
 * step is passed to the optional IPieceGroupListener. A quick tap after onStartDrag can rotate the
 * group by 90 degrees through performClick. Pieces are kept in a list for iteration and in a
 * "row_column" map, which links neighbouring pieces' shadow connections whenever pieces join. The
 * position setters only store coordinates, while updatePosition and moveToPosition also refresh
 * the piece views, at once or with animation.
 */
package com.rentania.mpuzzle.android.game.data.pieces;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.GameSoundManager;
import com.rentania.mpuzzle.android.game.andengine.draganddrop.IDragAndDrop;
import com.rentania.mpuzzle.android.game.data.Point2D;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.math.MathUtils;

public class PiecesGroup implements IDragAndDrop, IUpdateHandler, IShadowView
{
	private float				   	 mDownX;
	private float 					 mDownY;
	
	/**
	 * Time of the last accepted rotation, used to ignore rotations that come less than 30 ms
	 * apart.
	 */
	private long                     mLastTimeRotate;
	/**
	 * Set by onStartDrag. performClick counts a tap only if it comes within 250 ms of this time,
	 * and resetTime sets it to 0 so that check fails.
	 */
	private long				     mTimeTapDown;
	
	private float 				 	 mX;
	private float 				 	 mY;
	
	private float 					 mRotation = 0.0f;

	private List<Piece> 	 		 mPieces = new LinkedList<Piece>();
	// pieces keyed by "row_column"
	private HashMap<String, Piece>   mPiecesLocations = new HashMap<String, Piece>();

	/**
	 * Image-space centre of the group, taken from a piece by initFromPiece and onDrop. It is kept
	 * apart from the board position mX, mY.
	 */
	private float 					 mImageX;
	private float 					 mImageY;

	private int 				 	 mLayer;

	/**
	 * Both limits default to Integer.MAX_VALUE, so they have no effect until the setters lower
	 * them.
	 */
	private int 					 mMaxCountForRotate = Integer.MAX_VALUE;
	private int 					 mMaxCountToDisableDragging = Integer.MAX_VALUE;
	/**
	 * Set by a long hold so that a finished group can still be dragged, and cleared again on every
	 * drop.
	 */
	private boolean					 mForceDragAndDrop;

	/**
	 * The location entry is removed only if it maps to this very piece. Attaching keeps the first
	 * piece stored at a key, and a later piece with the same row and column must not erase it.
	 */
	public void detachPiece(Piece piece){
		mPieces.remove(piece);
		String key = ""+piece.getRow()+"_"+piece.getColumn();
		if (mPiecesLocations.get(key) == piece){
			mPiecesLocations.remove(key);
		}
	}

	@Override
	public boolean isEnabledDragAndDrop() {
		return mForceDragAndDrop || !isBigEnoughInRightPlace();
	}
	
	@Override
	public boolean shouldBeDragged(){
		return mListener != null ? mListener.allowDragGroup(this) : true;
	}

	/**
	 * All three must hold: at least mMaxCountToDisableDragging pieces, every piece in its right
	 * place, and zero rotation. With the default limit this is never true.
	 */
	public boolean isBigEnoughInRightPlace() {
		boolean cond = mPieces.size() >= mMaxCountToDisableDragging;
		boolean rotation = mRotation != 0;
		return cond && isInRightPlace() && !rotation;
	}

	public Point2D getCenter() {
		return new Point2D(mImageX, mImageY);
	}
	
	protected float getDownX() {
		return mDownX;
	}

	protected float getDownY() {
		return mDownY;
	}
	
	public int getCountPieces() {
		return mPieces.size();
	}
	
	public Piece getPiece(int index) {
		return mPieces.get(index);
	}
	
	public void setCenter(Point2D point2d) {
		mImageX = point2d.getX();
		mImageY = point2d.getY();
	}
	
	@Override
	public boolean contains(float x, float y) {
		for (final Piece piece : mPieces) {
			if (piece.contains(x, y)) {
				return true;
			}
		}

		return false;
	}
	
	public Piece findPiece(float x, float y) {
		for (final Piece piece : mPieces) {
			if (piece.contains(x, y)) {
				return piece;
			}
		}

		return null;
	}
	
	/**
	 * An empty group counts as in place, because the loop finds no piece out of place.
	 */
	public boolean isInRightPlace(){
		for (Piece p:mPieces){
			if (!p.isInRightPlace()){
				return false;
			}
		}
		return true;
	}
	
	@Override
	public Point2D getPosition() {
		return new Point2D(getX(), getY());
	}
	
	@Override
	public void updatePosition(float x, float y) {
		updatePosition(new Point2D(x, y));
	}
	
	@Override
	public void updatePosition(Point2D point) {
		float newX = point.getX();
		float newY = point.getY();
		
		setPosition(newX, newY);
		updateViews();
	}
	
	public void setPosition(float x, float y){
		setPositionWithoutUpdate(x, y);
	}
	
	@Override
	public void onStartDrag(float pX, float pY) {		
		updateViews();
		mTimeTapDown = System.currentTimeMillis();
		mDownX = pX;
		mDownY = pY;
		Logger.d("onStartDragGroup=%s", this);
		
		if (mListener != null) {
			mListener.onStartDrag(this, pX, pY);
		}
	}

	@Override
	public void onDrop(float pX, float pY, boolean placeInTray) {
		Logger.d("onDropGroup=%s", this);
		mForceDragAndDrop = false;
		Piece piece = findPiece(pX, pY);
		if (piece != null) {
			float[] position = piece.getPosition();
			mImageX = piece.getImageX();
			mImageY = piece.getImageY();
			moveToPosition(new Point2D(position));
		}
		
		if (mListener != null) {
			mListener.onDrop(this, pX, pY, placeInTray);
		}
	}
	
	/**
	 * Applies the same angle to every piece, so the group and its pieces never disagree.
	 * updateRotation below does nothing, so rotation goes through here.
	 */
	public void setRotation(float rotation) {
		mRotation = rotation;
		for (Piece piece : mPieces) {
			piece.setRotation(rotation);
		}
	}

	public float getRotation() {
		return mRotation;
	}
	
	@Override
	public void updateRotation(float rotation) {
	}
	
	/**
	 * Groups merge only at equal rotation, and only if some pair of grid neighbours lies at the
	 * expected spot. piece2 must fall inside a square of side width, centred on piece1 minus the
	 * rotated column/row offset times scale. At rotation 0, piece1 in column 3 and piece2 in
	 * column 4 give offset (-1, 0), so piece2 is expected scale units to the right of piece1.
	 */
	public boolean isCanMerge(PiecesGroup group, float width, float scale) {
		if (Float.compare(mRotation, group.mRotation) != 0) {
			return false;
		}

		for (Piece piece1 : mPieces) {
			for (Piece piece2 : group.mPieces) {
				if (piece1.isNeighbour(piece2)) {
					float[] location = MathUtils.rotateAroundCenter(
							new float[] { piece1.getColumn() - piece2.getColumn(), piece1.getRow() - piece2.getRow()}, 
							getRotation(), 0f, 0f);
					float minX = piece1.getX() - width/2f - location[0] * scale;
					float maxX = piece1.getX() + width/2f - location[0] * scale;
					float minY = piece1.getY() - width/2f - location[1] * scale;
					float maxY = piece1.getY() + width/2f - location[1] * scale;

					if (com.rentania.mpuzzle.android.game.utils.MathUtils.isInRect(piece2.getX(), piece2.getY(), minX, minY, maxX, maxY)) {
						return true;
					}
				}
			}
		}

		return false;
	}
	
	public float getX() {
		return mX;
	}
	
	public void setX(float x) {
		this.mX = x;
	}
	
	public float getY() {
		return mY;
	}

	public void setY(float y) {
		this.mY = y;
	}

	public float getImageX() {
		return mImageX;
	}

	public void setImageX(float mImageX) {
		this.mImageX = mImageX;
	}

	public float getImageY() {
		return mImageY;
	}

	public void setImageY(float mImageY) {
		this.mImageY = mImageY;
	}
	
	/**
	 * Returns a copy, so callers can change it without altering the group; attach and detach
	 * change the group itself.
	 */
	public List<Piece> getPieces() {
		return new LinkedList<Piece>(mPieces);
	}	
	
	/**
	 * The listener is told before the location map and shadow links are updated, so it sees the
	 * piece in mPieces but not yet linked.
	 */
	public void attachPiece(Piece piece) {
		piece.setParent(this);
		mPieces.add(piece);
		
		if (mListener != null) {
			mListener.onAddPiece(this, piece);
		}
		
		String key = ""+piece.getRow()+"_"+piece.getColumn();
		if (!mPiecesLocations.containsKey(key)){
			mPiecesLocations.put(key, piece);
		}
		
		checkShadowVisibleForPiece(piece);
	}
	
	/**
	 * Unlike attachPiece, this makes no listener callback. Shadow links are redone only for the
	 * smaller of the two sets, copied before addAll. Every edge or down-right diagonal pair that
	 * spans old and new pieces has one member in that set, and checkShadowVisibleForPiece links in
	 * both directions.
	 */
	public void attachPieces(Collection<Piece> pieces) {	
		for (Piece piece : pieces) {
			String key = ""+piece.getRow()+"_"+piece.getColumn();
			if (!mPiecesLocations.containsKey(key)){
				mPiecesLocations.put(key, piece);
			}
		}
		
		Collection<Piece> oldPieces = new ArrayList<Piece>(pieces.size() < mPieces.size() ? pieces : mPieces);
		mPieces.addAll(pieces);
		
		for (final Piece piece : pieces) {
			piece.setParent(this);
		}
		
		for (final Piece piece : oldPieces) {
			checkShadowVisibleForPiece(piece);
		}
	}
	
	public void initFromPiece(Piece piece) {
		mImageX = piece.getImageX();
		mImageY = piece.getImageY();
		
		mRotation = piece.getRotation();
		mLayer = -1;
		
		attachPiece(piece);
	}
	
	/**
	 * Links the piece with its six stored neighbours. The pieces above, left and up-left point
	 * their connections at it, and it points its right, bottom and down-right connections at the
	 * pieces there. Up-right and down-left are not looked at.
	 */
	public void checkShadowVisibleForPiece(Piece piece){
		int row = piece.getRow();
		int column = piece.getColumn();		
		Piece neighbourTop = mPiecesLocations.get(""+(row-1)+"_"+column);
		Piece neighbourLeft = mPiecesLocations.get(""+row+"_"+(column-1));
		Piece neighbourTopLeft = mPiecesLocations.get(""+(row-1)+"_"+(column-1));
		
		if (neighbourLeft != null){
			neighbourLeft.setRightConnect(piece);
		}
		if (neighbourTop != null){
			neighbourTop.setBottomConnect(piece);
		}
		if (neighbourTopLeft != null){
			neighbourTopLeft.setRightBottomConnect(piece);
		}
		
		Piece neighbourBotom = mPiecesLocations.get(""+(row+1)+"_"+column);
		Piece neighbourRight = mPiecesLocations.get(""+row+"_"+(column+1));
		Piece neighbourBottomRight= mPiecesLocations.get(""+(row+1)+"_"+(column+1));
		
		if (neighbourRight != null){
			piece.setRightConnect(neighbourRight);
		}
		if (neighbourBotom != null){
			piece.setBottomConnect(neighbourBotom);
		}
		if (neighbourBottomRight != null){
			piece.setRightBottomConnect(neighbourBottomRight);
		}
	}
	
	public void updateViews() {
		for (Piece piece : mPieces) {
			piece.updateViewPosition();
		}
	}
	
	public void updateViewsWithAnimation() {
		for (Piece piece : mPieces) {
			piece.updateViewsWithAnimation();
		}
	}
		
	@Override
	public void setShadowVisible(boolean visible) {
		for (Piece piece : mPieces) {
			piece.setShadowVisible(visible);
		}
	}

	public void moveToPosition(Point2D point) {
		moveToPosition(point.getX(), point.getY());
	}

	public void moveToPosition(float x, float y) {
		setPositionWithoutUpdate(x, y);
		updateViewsWithAnimation();
	}

	
	private void setPositionWithoutUpdate(float x, float y){
		setX(x);
		setY(y);
	}
	
	/**
	 * A group with more than mMaxCountForRotate pieces cannot leave rotation 0, but a larger group
	 * that is already rotated may still turn.
	 */
	private boolean nextRotate() {
		long time = System.currentTimeMillis();
		if (getCountPieces() > mMaxCountForRotate && mRotation == 0) {
			return false;
		}
		long diff = time-mLastTimeRotate;
		if (diff < 30){ // minimum interval between rotations, in ms
			return false;
		}

		mLastTimeRotate = time;
		
		// Steps by 90 degrees and wraps, so 270 becomes 0. The int cast drops any fraction of the
		// old angle.
		int r = (((int)mRotation)+90)%360;
		GameSoundManager.getInstance().play(GameSoundManager.SoundEnum.rotate);
		setRotation(r);
		return true;
	}
	
	public void resetTime() {
		mTimeTapDown = 0;
	}
	
	/**
	 * The time test runs first, so a slow release never rotates the group or plays the sound.
	 */
	public boolean performClick() {
		return (System.currentTimeMillis()  - mTimeTapDown < 250) && doSingleTap();
	}
	
	private boolean doSingleTap() {
		return nextRotate();
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
	
	public void setListener(IPieceGroupListener listener) {
		mListener = listener;
	}

	public IPieceGroupListener getListener() {
		return mListener;
	}

	@Override
	public String toString() {
		return mPieces.toString();
	}

	@Override
	public int getDragAndDropPriority() {
		return mLayer;
	}

	public void setLayer(int layer) {
		mLayer = layer;
		for(Piece piece : mPieces)
		{
			piece.setLayer(layer);
		}
	}

	public int getMaxCountForRotate() {
		return mMaxCountForRotate;
	}
	
	public void setMaxCountForRotate(int count) {
		mMaxCountForRotate = count;
	}

	public void setMaxCountToDisableDragging(int count) {
		mMaxCountToDisableDragging = count;
	}

	@Override
	public boolean onMove(float x, float y) {
		if (mListener != null) {
			return mListener.onMove(this, x, y);
		}
		return true;
	}

	@Override
	public void onActionUp(float x, float y) {
		mListener.onActionUp(this, x, y);
	}

	@Override
	public boolean isEnabledLongHold() {
		return isBigEnoughInRightPlace();
	}

	@Override
	public void onLongHoldStart() {
		// Lets a group that is no longer draggable be picked up again; onDrop clears the flag.
		mForceDragAndDrop = true;
		mListener.onLongHoldStart(this);
	}

	@Override
	public void onActionDown(float x, float y) {
		mListener.onActionDown(this, x, y);
	}

	@Override
	public boolean canGoAnotherZone(float x, float y) {
		if (mListener != null) {
			return mListener.canHandlePiece(this, x, y);
		}

		return false;
	}
	
	private IPieceGroupListener mListener;
	
	@Override
	public void lockShadowVisible(boolean lock) {
	}

	@Override
	public void updateStateWithAnimation(float x, float y, float radians,
			float duration, float tmpDegress) {
	}
}
