/*
 * Describes one puzzle piece: its source and destination points, size, rotation, z-order, its
 * number in a row-major grid and the numbers of its four neighbours. initRelated fills the
 * neighbour slots from the number and the grid size. getMergePosition and checkMerge then test
 * whether another piece is one of those neighbours, and isEdge derives and caches whether any slot
 * is empty. calcutePivot places the pivot at the centre of the piece's grid cell.
 */
package com.zaldaren.mpuzzle.android.data.puzzle;

import com.zaldaren.mpuzzle.android.data.Point2D;

public class PiecesInfo implements Cloneable {
	/**
	 * Marks an empty neighbour slot; getMergePosition also returns it when there is no match. The
	 * four constants after it are indices into mRelated.
	 */
	public static final int RELATED_NONE = -1;
	public static final int RELATED_LEFT = 0;
	public static final int RELATED_RIGHT = 1;
	public static final int RELATED_TOP = 2;
	public static final int RELATED_BOTTOM = 3;

	private Point2D mSrc;
	private Point2D mDst;
	private int mZIndex = 0;
	private int mRotation = 0;
	/**
	 * Null means not yet computed; initRelated resets it so the next isEdge call recomputes it.
	 */
	private Boolean mEdge = null;
	/**
	 * One slot per RELATED_LEFT..RELATED_BOTTOM, holding the neighbour's number or -1.
	 */
	private int[] mRelated = { -1, -1, -1, -1 };
	private Point2D mPivot = new Point2D(0.0f, 0.0f);
	private int mNumber = 0;
	private float mWidth = 0.0f;
	private float mHeight = 0.0f;

	/**
	 * Source and destination start at the origin; the pivot stays at the origin until calcutePivot
	 * runs.
	 */
	protected PiecesInfo() {
		setSrc(0.0f, 0.0f);
		setDst(0.0f, 0.0f);
	}

	/**
	 * Splits W x H into equal cells and centres the pivot in the cell of mNumber. Example: number
	 * 5, 4 columns, 3 rows, W 400, H 300 gives a 100 x 100 cell, column 1 and row 1, so the pivot
	 * is (150, 150).
	 */
	public void calcutePivot(int columns, int rows, float W, float H) {
		final float w = W / columns;
		final float h = H / rows;
		final float x = mNumber % columns * w + w / 2;
		final float y = mNumber / columns * h + h / 2;
		mPivot = new Point2D(x, y);
	}

	public boolean checkMerge(PiecesInfo piece) {
		return ((getMergePosition(piece) != RELATED_NONE) ? true : false);
	}

	/**
	 * Builds a new instance through copyTo, which clones the source, destination and pivot points.
	 */
	@Override
	public PiecesInfo clone() {
		PiecesInfo piecesInfo = new PiecesInfo();
		copyTo(piecesInfo);
		return piecesInfo;
	}

	/**
	 * Returns the target so that subclasses can fill their own instances and chain the call.
	 */
	protected PiecesInfo copyTo(PiecesInfo piecesInfo) {
		piecesInfo.mSrc = mSrc.clone();
		piecesInfo.mDst = mDst.clone();
		piecesInfo.mEdge = mEdge;
		piecesInfo.mHeight = mHeight;
		piecesInfo.mWidth = mWidth;
		piecesInfo.mRelated = mRelated;
		piecesInfo.mRotation = mRotation;
		piecesInfo.mNumber = mNumber;
		piecesInfo.mZIndex = mZIndex;
		piecesInfo.mPivot = mPivot.clone();
		return piecesInfo;
	}

	public Point2D getDst() {
		return mDst;
	}

	public float getHeight() {
		return mHeight;
	}

	/**
	 * Returns the first slot index whose neighbour number equals the other piece's number, so
	 * RELATED_LEFT means the other piece is on the left. A null piece gives RELATED_NONE.
	 */
	public int getMergePosition(PiecesInfo piece) {
		if (piece != null) {
			for (int i = 0; i < mRelated.length; i++)
				if (mRelated[i] == piece.getNumber()) {
					return i;
				}
		}
		return RELATED_NONE;
	}

	public int getNumber() {
		return mNumber;
	}

	public Point2D getPivot() {
		return mPivot;
	}

	public int getRotation() {
		return mRotation;
	}

	public Point2D getSrc() {
		return mSrc;
	}

	public float getWidth() {
		return mWidth;
	}

	public int getZIndex() {
		return mZIndex;
	}

	/**
	 * Derives the neighbours from the row-major number. maxRow is the last number in the piece's
	 * row. Example: number 5 in a 4 x 3 grid is in row 1 with maxRow 7, so left is 4, right is 6,
	 * top is 1 and bottom is 9. Number 0 gets no left or top neighbour.
	 */
	public void initRelated(int columns, int rows) {
		mEdge = null;

		int row = mNumber / columns;
		int maxRow = row * columns + columns - 1;

		mRelated[RELATED_LEFT] = RELATED_NONE;
		if (mNumber != row * columns) {
			mRelated[RELATED_LEFT] = mNumber - 1;
		}
		mRelated[RELATED_RIGHT] = RELATED_NONE;
		if (mNumber != maxRow) {
			mRelated[RELATED_RIGHT] = mNumber + 1;
		}
		mRelated[RELATED_TOP] = RELATED_NONE;
		if (row != 0) {
			mRelated[RELATED_TOP] = mNumber - columns;
		}
		mRelated[RELATED_BOTTOM] = RELATED_NONE;
		if (row != rows - 1) {
			mRelated[RELATED_BOTTOM] = mNumber + columns;
		}
	}

	/**
	 * True when any neighbour slot is negative. The result is computed once and then reused until
	 * initRelated runs again.
	 */
	public boolean isEdge() {
		if (mEdge == null) {
			mEdge = false;
			for (int index : mRelated) {
				if (index < 0) {
					mEdge = true;
					break;
				}
			}
		}
		return mEdge;
	}

	public void setDst(float x, float y) {
		mDst = new Point2D(x, y);
	}

	public void setDst(Point2D dst) {
		mDst = dst;
	}

	public void setHeight(float height) {
		mHeight = height;
	}

	public void setNumber(int number) {
		mNumber = number;
	}

	public void setRotation(int angle) {
		mRotation = angle;
	}

	public void setSrc(float x, float y) {
		mSrc = new Point2D(x, y);
	}

	public void setSrc(Point2D mSrc) {
		this.mSrc = mSrc;
	}

	public void setWidth(float width) {
		mWidth = width;
	}

	public void setZIndex(int zIndex) {
		this.mZIndex = zIndex;
	}

	/**
	 * The bare piece number; PuzzlePiecesGroup.toString joins these into its list.
	 */
	@Override
	public String toString() {
		return String.valueOf(mNumber);
	}

}
