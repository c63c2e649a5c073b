/*
 * Represents one puzzle piece at a fixed grid cell, with its centre in image coordinates fixed at
 * construction. Its scene position is not stored: getPosition derives it on each call from the
 * owning PiecesGroup's position, image anchor and rotation. Because of that, getX, getY, both
 * coordinate conversions and both view updates need a parent. The attached IPiecesView, when
 * present, receives layer, shadow and state updates.
 */
package com.zaldaren.mpuzzle.android.data.pieces;

import com.zaldaren.mpuzzle.android.data.puzzle.PiecesInfo;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IPieceLoad;
import com.zaldaren.mpuzzle.android.data.puzzle.save.IPieceSave;
import com.zaldaren.mpuzzle.android.utils.MathUtils;

import org.andengine.c.c.d;
import org.andengine.opengl.c.a_2;

public class Piece implements IPieceLoad, IPieceSave, Comparable<Piece>,
		d {
	private final int mRow;
	private final int mColumn;
	private final int mNumber;
	private final float mImageY;
	private final float mImageX;
	private final float mHeight;
	private final float mWidth;
	private PiecesInfo mInfo;
	private int mIndex;
	private PiecesGroup mParent;
	private IPiecesView mPiecesView;
	private a_2 mMaskTexture;
	private float mRotation;
	
	/**
	 * The image centre is the cell centre; for example, column 2 with width 50 gives mImageX = 2 *
	 * 50 + 25 = 125.
	 */
	protected Piece(int number, int column, int row, float width, float height) {
		this.mNumber = number;
		this.mRow = row;
		this.mColumn = column;
		this.mWidth = width;
		this.mHeight = height;
		mImageX = mColumn * mWidth + mWidth / 2f;
		mImageY = mRow * mHeight + mHeight / 2f;
	}
	
	/**
	 * Orders by index only, so pieces with equal index compare as equal.
	 */
	public int compareTo(Piece arg0) {
		return mIndex - arg0.mIndex;
	}
	
	/**
	 * A piece without a view cannot be hit. The bounds check expects local coordinates centred on
	 * the piece, spanning half the width and half the height each way.
	 */
	public boolean contains(float x, float y) {
		if (getView() == null) {
			return false;
		}
		float[] local = getView().convertSceneToLocalCoordinates(x, y);
		return MathUtils.isInBounds(-mWidth/2, mWidth/2, local[0]) && MathUtils.isInBounds(-mHeight/2, mHeight/2, local[1]);
	}
	
	/**
	 * Offsets by the derived position only; rotation is not applied here.
	 */
	public float[] convertLocalToSceneCoordinates(float x, float y) {
		return new float[] {getX() + x, getY() + y};
	}
	
	public float[] convertSceneToLocalCoordinates(float x, float y) {
		return new float[] {x - getX(), y - getY()};
	}
	
	public void detachSelf() {
		if (mParent != null) {
			mParent.detachPiece(this); 
		}
	}
	
	public int getColumn() {
		return mColumn;
	}
	
	public float getHeight() {
		return mHeight;
	}
	
	public float getImageX() {
		return mImageX;
	}
	
	public float getImageY() {
		return mImageY;
	}
	
	public int getIndex() {
		return mIndex;
	}
	
	public PiecesInfo getInfo() {
		return mInfo;
	}
	
	public a_2 getMaskTexture() {
		return mMaskTexture;
	}
	
	public int getNumber() {
		return mNumber;
	}
	
	public PiecesGroup getParent() {
		return mParent;
	}

	/**
	 * Adds this piece's image offset from the group's anchor to the group's position. It then
	 * passes the result, the group's rotation and the group's position to a_2.a. For example,
	 * piece image (125, 75), anchor (75, 75) and group at (300, 200) give (350, 200) before that
	 * call.
	 */
	public float[] getPosition() {
		float parentX = getParent().getX();
		float parentY = getParent().getY();
		return org.andengine.e.g.a_2.a(new float[] 
				{getImageX() - getParent().getImageX() + parentX, 
						getImageY() - getParent().getImageY() + parentY},
				getParent().getRotation(), parentX, parentY);
	}
	
	public float getRotation() {
		return mRotation;
	}
	
	public int getRow() {
		return mRow;
	}
	
	public IPiecesView getView() {
		return mPiecesView;
	}
	
	public float getWidth() {
		return mWidth;
	}
	
	public float getX() {
		return getPosition()[0];
	}
	
	public float getY() {
		return getPosition()[1];
	}
	
	/**
	 * True only for the four direct grid neighbours; diagonal cells and the same cell do not
	 * count.
	 */
	public boolean isNeighbour(Piece piece) {
		boolean res = false;
		if (piece.mColumn == mColumn && 
				(mRow + 1 == piece.mRow ||	mRow - 1 == piece.mRow)) {
			res = true;
		} else if (piece.mRow == mRow && 
				(mColumn + 1 == piece.mColumn ||
				mColumn - 1 == piece.mColumn)) {
			res = true;
		}
		return res;
	}
	
	@Override
	public boolean onAreaTouched(org.andengine.input.a.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
	
	public void setIndex(int index) {
		mIndex = index;
	}

	public void setInfo(PiecesInfo info) {
		this.mInfo = info;
	}
	
	public void setLayer(int layer) {
		IPiecesView view = getView();
		if (view != null) {
			view.setLayer(layer);
		}
	}
	
	public void setMaskTexture(a_2 maskTexture) {
		mMaskTexture = maskTexture;
	}
	
	/**
	 * Removes the piece from its previous group's list before taking the new parent.
	 */
	public void setParent(PiecesGroup parent) {
		detachSelf();
		this.mParent = parent;
	}
	
	public void setPiecesView(IPiecesView view) {
		mPiecesView = view;
	}
	
	@Override
	public void setRotation(float rotation) {
		mRotation = rotation;
	}
	
	public void setShadowVisible(boolean visible) {
		if (mPiecesView != null) {
			mPiecesView.setShadowVisible(visible);
		}
	}
	
	@Override
	public String toString() {
		return "<" + mRow + "," + mColumn + ">";
	}
	
	/**
	 * Pushes the derived position and the group's rotation without animation; both the view and
	 * the parent must be set.
	 */
	public void updateViewPosition() {
		getView().updateState(getX(), getY(), getParent().getRotation());
	}
	
	public void updateViewsWithAnimation() {
		getView().updateStateWithAnimation(getX(), getY(), getParent().getRotation(), 
				getParent().getX(), getParent().getY());
	}
}
