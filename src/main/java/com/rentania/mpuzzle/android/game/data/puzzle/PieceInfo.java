/*
 * Holds one puzzle piece's data: source and destination points, size, layer, rotation, its number
 * in a row-major grid, and the numbers of its up to four grid neighbours. initRelated fills the
 * neighbour table from the grid size and the piece number. getMergePosition and checkMerge use
 * that table to tell on which side, if any, another piece belongs. isEdge derives and caches
 * whether any side has no neighbour. clone goes through copyTo so a subclass can reuse the field
 * copy, and the getClear* getters always return the stored values, even where a subclass rescales
 * the plain getters.
 */
package com.rentania.mpuzzle.android.game.data.puzzle;

import com.rentania.mpuzzle.android.game.data.Point2D;

public class PieceInfo implements Cloneable{
	
	public static final int RELATED_LEFT = 0;
	public static final int RELATED_RIGHT = 1;
	public static final int RELATED_TOP = 2;
	public static final int RELATED_BOTTOM = 3;
	/**
	 * Marks a side with no neighbour; isEdge treats any negative entry as this value.
	 */
	public static final int RELATED_NONE = -1;

	// координаты
	private Point2D mSrc;
	private Point2D mDst;
	private Point2D mPivot;
	// размеры
	private float mWidth = 0;
	private float mHeight = 0;
	// занимаемый слой
	private int mZIndex = 0;
	// поворот
	private int mRotation = 0;
	
	/**
	 * Neighbour piece numbers indexed by the RELATED_* side constants; every side starts without a
	 * neighbour until initRelated runs.
	 */
	private int[] mRelated = {RELATED_NONE, RELATED_NONE, RELATED_NONE, RELATED_NONE};
	/**
	 * Cache for isEdge; null means not yet computed, and initRelated resets it so the next call
	 * recomputes.
	 */
	private Boolean mEdge = null;
	private int mNumber = 0;

	protected PieceInfo(){
		// The pivot stays at the origin until calculatePivot is called.
		mPivot = new Point2D(0, 0);

		setSrc(0, 0);
		setDst(0, 0);
	}
	
	public Point2D getSrc() {
		return mSrc;
	}
	
	public void setSrc(float x, float y) {
		mSrc = new Point2D(x, y);
	}
	
	public void setSrc(Point2D src) {
		mSrc = src;
	}

	public Point2D getDst() {
		return mDst;
	}
	public Point2D getPivot() {
		return mPivot;
	}
	
	/**
	 * Sets the pivot to the centre of this piece's grid cell. For example, with a 4x3 grid over
	 * 400x300 and number 6 (column 2, row 1): x = 800, pieceWidth = 100, pivot x = 50 + 800/4 =
	 * 250; y = 1 * 300 / 3 = 100, pivot y = 50 + 100 = 150.
	 */
	public void calculatePivot(int hPartsCount, int vPartsCount, float width, float height){
		float x = (mNumber % hPartsCount) * width;
		float pieceWidth = width / hPartsCount;
		
		float y = (mNumber / hPartsCount) * height / vPartsCount;
		mPivot = new Point2D(pieceWidth / 2 + x / hPartsCount, height / vPartsCount / 2 + y);
	}
	
	public void setDst(float x, float y) {
		mDst = new Point2D(x, y);
	}
	
	public void setDst(Point2D dst) {
		mDst = dst;
	}

	public float getScale(){
		return 1f;
	}
		
	public float getWidth() {
		return mWidth;
	}
	
	public void setWidth(float width) {
		mWidth = width;
	}
	
	public float getHeight() {
		return mHeight;
	}
	
	public void setHeight(float height) {
		mHeight = height;
	}
		
	public int getNumber() {
		return mNumber;
	}
	
	public void setNumber(int number) {
		mNumber = number;
	}
	
	public int getZIndex() {
		return mZIndex;
	}
	
	public void setZIndex(int zIndex) {
		mZIndex = zIndex;
	}

	public int getRotation() {
		return mRotation;
	}

	public void setRotation(int rotation) {
		mRotation = rotation;
	}
	
	/**
	 * For example, with a 4-column, 3-row grid and number 4: row 1, firstRow 4, lastRow 7. Left is
	 * none because 4 is the row's first index, right is 5, top is 0 and bottom is 8.
	 */
	public void initRelated(int hPartsCount, int vPartsCount){
		mEdge = null;
		int row = mNumber / hPartsCount;
		int firstRow = row * hPartsCount;
		int lastRow = firstRow + hPartsCount - 1;
		
		//left
		mRelated[RELATED_LEFT] = RELATED_NONE;
		if (mNumber != firstRow){
			mRelated[RELATED_LEFT] = mNumber - 1;
		}
		//right
		mRelated[RELATED_RIGHT] = RELATED_NONE;
		if (mNumber != lastRow){
			mRelated[RELATED_RIGHT] = mNumber + 1;
		}

		//top
		mRelated[RELATED_TOP] = RELATED_NONE;
		if (row != 0){
			mRelated[RELATED_TOP] = mNumber - hPartsCount;
		}
		
        //bottom
		mRelated[RELATED_BOTTOM] = RELATED_NONE;
		if (row != vPartsCount - 1){
            mRelated[RELATED_BOTTOM] = mNumber + hPartsCount;
		}
	}
	
	public boolean checkMerge(PieceInfo piece){
		return getMergePosition(piece) != RELATED_NONE;
	}
	
	/**
	 * Returns the side, as a RELATED_* constant, on which the given piece neighbours this one; for
	 * instance, the piece numbered one less in the same row gives RELATED_LEFT.
	 */
	public int getMergePosition(PieceInfo piece){
		if (null == piece) return RELATED_NONE;

		for (int i = 0; i < mRelated.length; i++){
			if (mRelated[i] == piece.getNumber()) return i;	
		}
		
		return RELATED_NONE;
	}
	
	@Override
	public String toString() {
		return String.valueOf(mNumber);
	}
	
	public boolean isEdge(){
		if (null == mEdge){
			mEdge = false;
			for (int value : mRelated){
				if (value < 0){
					mEdge = true;
					break;
				}
			}
		}
		
		return mEdge;
	}
	
	@Override
	public PieceInfo clone(){
		final PieceInfo info = new PieceInfo();
		
	    copyTo(info);
	    
		return info;
	}
	
	/**
	 * The neighbour array is assigned rather than duplicated, so the copy and the original share
	 * it and initRelated on either one changes both.
	 */
	protected PieceInfo copyTo(PieceInfo piece){
		piece.mSrc = mSrc.clone();
		piece.mDst = mDst.clone();
		piece.mEdge = mEdge;
		piece.mHeight = mHeight;
		piece.mWidth = mWidth;
		piece.mRelated = mRelated;
		piece.mRotation = mRotation;
		piece.mNumber = mNumber;
		piece.mZIndex = mZIndex;
		return piece;
	}
	
	public Point2D getClearSrc(){
		return mSrc;
	}

	public Point2D getClearDst(){
		return mDst;
	}

	public float getClearWidth(){
		return mWidth;
	}

	public float getClearHeight(){
		return mHeight;
	}

}
