/*
 * Represents a set of pieces that are dragged, rotated and dropped as one unit. The group keeps a
 * scene position, an image-space anchor and a rotation in degrees, and each Piece derives its
 * scene position from these. Changing them has no visible effect until updateViews or
 * updateViewsWithAnimation runs. onStartDrag records the tap time and point, performClick turns a
 * short tap into a 90 degree turn, and onDrop re-anchors the group on the piece under the drop
 * point before notifying the listener.
 */
package com.zaldaren.mpuzzle.android.data.pieces;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.MusicManager;
import com.zaldaren.mpuzzle.android.andengine.draganddrop.IDragAndDrop;
import com.zaldaren.mpuzzle.android.data.Point2D;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IGroupLoad;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IGroupSave;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IPieceLoad;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IPieceSave;
import com.zaldaren.mpuzzle.android.gamelibrary.R;
import com.zaldaren.mpuzzle.android.utils.MathUtils;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.andengine.b.b.c_2;
import org.andengine.e.g.a_2;

public class PiecesGroup implements IDragAndDrop, IShadowView, IGroupLoad,
		IGroupSave, c_2 {
	private float mX;
	private float mY;
	/**
	 * The point in image coordinates that corresponds to mX, mY; pieces place themselves by their
	 * image offset from it.
	 */
	private float mImageX;
	private float mImageY;
	/**
	 * Угол в градусах
	 */
	private float mRotation = 0;
	private List<Piece> mPieces = new LinkedList<Piece>();
	/**
	 * A group with more pieces than this cannot start rotating from 0.
	 */
	private int mMaxCountForRotate = Integer.MAX_VALUE;
	private long mTimeTapDown;
	private long mLastTimeRotate;
	private int mLayer;
	private float mDownX;
	private float mDownY;
	private IPieceGroupListener mListener;

	private boolean doSingleTap() {
		return nextRotate();
	}

	/**
	 * Rotation is allowed when the group is small enough or already rotated, and at least 30 ms
	 * after the last rotation. For example, with a limit of 4, a group of 6 at 90 can still go to
	 * 180, 270 and back to 0, then stops. Views are not refreshed here.
	 */
	private boolean nextRotate() {
		long time = System.currentTimeMillis();
		boolean result = false;
		if ((getCountPieces() <= mMaxCountForRotate || mRotation != 0)
				&& (time - mLastTimeRotate >= PiecesConstants.LIMIT_TIME_SINGLE_TAP)) {
			mLastTimeRotate = time;
			// Truncates to int and wraps, so 270 + 90 = 360 and 360 % 360 = 0.
			int newSide = ((int) mRotation + 90) % 360;
			MusicManager.playSound(R.raw.rotate);
			setRotation(newSide);
			result = true;
		}
		return result;
	}

	private void setPositionWithoutUpdate(float x, float y) {
		setX(x);
		setY(y);
	}

	@Override
	public void add(IPieceLoad piece) {
		attachPiece((Piece) piece);
	}

	/**
	 * setParent runs before adding, so the piece leaves its old group's list first. attachPieces
	 * does the reverse order and calls no listener.
	 */
	public void attachPiece(Piece piece) {
		piece.setParent(this);
		mPieces.add(piece);
		if (mListener != null) {
			mListener.onAddPiece(this, piece);
		}
	}

	public void attachPieces(Collection<Piece> pieces) {
		mPieces.addAll(pieces);
		for (Piece piece : pieces) {
			piece.setParent(this);
		}
	}

	public boolean contains(float x, float y) {
		for (Piece piece : mPieces) {
			if (piece.contains(x, y)) {
				return true;
			}
		}
		return false;
	}

	public void detachPiece(Piece piece) {
		mPieces.remove(piece);
	}

	/**
	 * Returns the first piece in list order whose bounds hold the point, or null.
	 */
	public Piece findPiece(float x, float y) {
		for (Piece piece : mPieces) {
			if (piece.contains(x, y)) {
				return piece;
			}
		}
		return null;
	}

	public Point2D getCenter() {
		return new Point2D(mImageX, mImageY);
	};

	public int getCountPieces() {
		return mPieces.size();
	}

	protected float getDownX() {
		return mDownX;
	}

	protected float getDownY() {
		return mDownY;
	}

	@Override
	public int getDragAndDropPriority() {
		return mLayer;
	}

	public float getImageX() {
		return mImageX;
	}

	public float getImageY() {
		return mImageY;
	}

	public IPieceGroupListener getListener() {
		return mListener;
	}

	public int getMaxCountForRotate() {
		return mMaxCountForRotate;
	}

	@Override
	public IPieceSave getPiece(int pos) {
		return mPieces.get(pos);
	}

	public List<Piece> getPieces() {
		return new LinkedList<Piece>(mPieces);
	}

	public Point2D getPosition() {
		return new Point2D(getX(), getY());
	}

	public float getRotation() {
		return mRotation;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	/**
	 * Anchors the group at the piece's image centre, copies its rotation and sets the layer to -1;
	 * the group position is left unchanged.
	 */
	public void initFromPiece(Piece piece) {
		mImageX = piece.getImageX();
		mImageY = piece.getImageY();
		mRotation = piece.getRotation();
		mLayer = -1;
		attachPiece(piece);
	}

	/**
	 * Merging needs exactly equal rotations and at least one neighbouring pair in which the
	 * dragged piece's centre lies in a pieceSize square at its expected spot next to the fixed
	 * piece. The first such pair returns true.
	 */
	public boolean isCanMerge(PiecesGroup group, float pieceSize, float deltaLine) {
		if (Float.compare(mRotation, group.mRotation) == 0) {
			for (Piece posPiece : mPieces) {
			     for (Piece dragPiece : group.mPieces) {
				 if (posPiece.isNeighbour(dragPiece)) {
						// Grid offset from the dragged piece to the fixed one, in cells; for
						// example, fixed column 3 and dragged column 4 give (-1, 0).
						float[] offsetProject = new float[] 
								{posPiece.getColumn() - dragPiece.getColumn(), 
								posPiece.getRow() - dragPiece.getRow()};
						offsetProject = a_2.a(offsetProject, getRotation(), 0, 0);
						// The square is centred at the fixed piece's position minus the offset
						// returned by a_2.a times deltaLine. An offset of (-1, 0) places it
						// deltaLine to the right.
						float posTopX = posPiece.getX() - pieceSize/2f - offsetProject[0] * deltaLine;
						float posBottomX = posPiece.getX() + pieceSize/2f - offsetProject[0] * deltaLine;
						float posTopY = posPiece.getY() - pieceSize/2f - offsetProject[1] * deltaLine;
						float posBottomY = posPiece.getY() + pieceSize/2f - offsetProject[1] * deltaLine;
						if (MathUtils.isInRect(dragPiece.getX(), dragPiece.getY(), 
								posTopX, posTopY, 
								posBottomX, posBottomY)) {
								return true;
							}
						}
					}
			}
		}
		return false;
	}

	@Override
	public boolean isEnabledDragAndDrop() {
		return true;
	}

	public void moveToPosition(float x, float y) {
		setPositionWithoutUpdate(x, y);
		updateViewsWithAnimation();
	}

	public void moveToPosition(Point2D position) {
		moveToPosition(position.getX(), position.getY());
	}

	@Override
	public void onDrop(float x, float y) {
	    Logger.d("onDropGroup=%s", this);
		// The position is read before the anchor changes because getPosition depends on the
		// anchor. The group is then re-anchored on this piece and animated to its current spot.
		Piece piece = findPiece(x, y);
		if (piece != null) {
			float[] posPiece = piece.getPosition();
			mImageX = piece.getImageX();
			mImageY = piece.getImageY();
			moveToPosition(new Point2D(posPiece));
		}
		// The listener is told of every drop, even when no piece lies under the point.
		if (mListener != null) {
			mListener.onDrop(this, x, y);
		}
	}

	@Override
	public void onMoveDrag(float dx, float dy) {
	}

	@Override
	public void onStartDrag(float x, float y) {
		// Views are snapped to the computed state before the drag begins. The tap time and the
		// down point are kept for performClick.
		updateViews();
		mTimeTapDown = System.currentTimeMillis();
		mDownX = x;
		mDownY = y;
		Logger.d("onStartDragGroup=%s", this);
		if (mListener != null) {
			mListener.onStartDrag(this, x, y);
		}
	}

	@Override
	public void onUpdate(float secondsElapsed) {
	}

	public boolean performClick() {
		long now = System.currentTimeMillis();
		// Counts as a tap only if less than 250 ms have passed since onStartDrag. After resetTime,
		// the difference is the whole clock value, so the check fails.
		if (now - mTimeTapDown < PiecesConstants.TIME_SINGLE_TAP) {
			return doSingleTap();
		} else {
			return false;
		}
	}

	@Override
	public void reset() {
	}

	public void resetTime() {
		mTimeTapDown = 0;
	}

	@Override
	public void setCenter(final Point2D center) {
		mImageX = center.getX();
		mImageY = center.getY();
	}

	public void setImageX(float imageX) {
		this.mImageX = imageX;
	}

	public void setImageY(float imageY) {
		this.mImageY = imageY;
	}

	public void setLayer(int layer) {
		mLayer = layer;
		for (Piece piece : mPieces) {
			piece.setLayer(layer);
		}
	}

	public void setListener(IPieceGroupListener listener) {
		this.mListener = listener;
	}

	public void setMaxCountForRotate(int maxCountForRotate) {
		this.mMaxCountForRotate = maxCountForRotate;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		// Stores the position only; views keep their previous state until updated.
		setPositionWithoutUpdate(pX, pY);
	}

	/**
	 * В градусах
	 */
	@Override
	public void setRotation(final float rotation) {
		this.mRotation = rotation;
	}

	@Override
	public void setShadowVisible(boolean visible) {
		for (Piece piece : mPieces) {
			piece.setShadowVisible(visible);
		}
	}

	public void setX(float x) {
		this.mX = x;
	}

	public void setY(float y) {
		this.mY = y;
	}

	@Override
	public String toString() {
		return mPieces.toString();
	}

	public void updatePosition(float x, float y) {
		updatePosition(new Point2D(x, y));
	}

	@Override
	public void updatePosition(final Point2D position) {
		setPositionWithoutUpdate(position.getX(), position.getY());
		updateViews();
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
}
