/*
 * Holds one puzzle piece's fixed grid cell, size and home image coordinates, plus its mutable
 * current cell, tray, rotation, flips, textures and view. A piece has no position of its own:
 * getPosition takes its home offset from the parent group's home point, adds the group's position
 * and rotates the result by the group's rotation, so getX, getY and the view updates need a parent
 * set. Touch hit tests go through the view's local coordinates and fail while no view is attached.
 * Once right, bottom and right-bottom connections are all set, the view is locked to show only its
 * shadow, and setPiecesView reapplies that lock to a newly attached view.
 */
package com.rentania.mpuzzle.android.game.data.pieces;

import com.rentania.mpuzzle.android.game.data.puzzle.PieceInfo;
import com.rentania.mpuzzle.android.game.utils.MathUtils;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;

public class Piece implements ITouchArea, Comparable<Piece>{
	
	//Локальный класс - ближайшие соединения
	class NearConnections {
		//Указатели на ближайшие соединения
		public Piece mRightConnect		= null;
		/**
		 * Set only through the connect setters, which ignore null, so within this class a link
		 * once made is never cleared.
		 */
		public Piece mBottomConnect		= null;
		public Piece mRightBottomConnect	= null;
	}
	
	private final float mImageX;
	private final float mImageY;
	
	/**
	 * Group the piece belongs to; getPosition and the view update methods use it without a null
	 * check.
	 */
	private PiecesGroup mParent;	
	
	private final int mNumber;
	
	private final int mRow;
	private final int mColumn;
	
	// Индекс картинки для вывода собранной картинки с масками
	private int mIndex;
	
	private final float mWidth;
	private final float mHeight;
	
	// цвет и маска для картинок 
	private PieceInfo mCommonInfo;
	private PieceInfo mExtraInfo;

	private IPiecesView mPiecesView;

	private ITexture mMaskTexture;
	private ITexture mExtraMaskTexture;

	private float mRotation;
	
	//Ближайшие соединения
	private NearConnections mConnections = new NearConnections();

	/**
	 * Cell the piece occupies now; isInRightPlace compares it with the home cell.
	 */
	private int mRowCurrent;
	private int mColumnCurrent;
	//номер подноса, на котором отображается данный пазл
	private int mCurrentPieceTray;

	protected boolean mFlipHorizontal = false;
	protected boolean mFlipVertical = false;
	
	protected Piece(int number, int column, int row, float width, float height) {
		this.mNumber = number;
		this.mRow = row;
		this.mColumn = column;
		this.mWidth = width;
		this.mHeight = height;
		
		// Home centre: column 2 with width 50 gives 2*50 + 50/2 = 125.
		mImageX = column * width + mWidth / 2;
		mImageY = row * height + mHeight / 2;
	}

	/**
	 * Uses puzzleColumns as the cell size with integer arithmetic: column 3 and puzzleColumns 10
	 * give 3*10 + 5 = 35, while an odd value such as 7 drops the half, since 7/2 = 3.
	 */
	public float getImageXForColumn(int column, int puzzleColumns) {
		return column * puzzleColumns + puzzleColumns / 2;
	}
	
	/**
	 * Shadow and layer calls do nothing until a view is attached.
	 */
	public void setShadowVisible(boolean show) {
		if(this.mPiecesView != null) 
			mPiecesView.setShadowVisible(show);
	}
	
	public void setShadowLock(boolean lock) {
		if(this.mPiecesView != null) 
			mPiecesView.lockShadowVisible(lock);
	}
	
	public IPiecesView getView() {
		return mPiecesView;
	}

	public void setLayer(int layer) {
		if(this.mPiecesView != null) 
			mPiecesView.setLayer(layer);
	}

	/**
	 * Applies a shadow lock already earned by the three connections, because the connect setters
	 * may run before any view exists, and their lock is then skipped.
	 */
	public void setPiecesView(IPiecesView view) {
		mPiecesView = view;
		if (mConnections.mBottomConnect != null && mConnections.mRightConnect != null && mConnections.mRightBottomConnect != null) {
			//show only shadow
			mPiecesView.lockShadowVisible(true);
		}
		
	}
	
	public int getNumber() { 
		return mNumber;
	}
	
	public PiecesGroup getParent() {
		return mParent;
	}

	public void setParent(PiecesGroup parent) {
		// Detaches from the old group first, so detachPiece runs while mParent still points at
		// that group.
		detachSelf();
		
		mParent =  parent;
	}

	public void detachSelf() {
		if(mParent != null) {
			mParent.detachPiece(this);
		}
	}
	
	//Преобразование координат экрана в локальные
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		// Plain translation by the piece position that ignores rotation, unlike the view
		// conversion that contains uses.
		return new float[] { pX - this.getX(), pY - this.getY() };
	}
	
	//Преобразование локальных в экранные
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		return new float[] { pX + this.getX(), pY + this.getY() };
	}

	@Override
	public boolean exclusiveTouch() {
		return false;
	}

	@Override
	public boolean contains(float pX, float pY) {
		if (getView() == null) return false;
		
		final float[] touchCoord = getView().convertSceneToLocalCoordinates(pX, pY);
		// The local origin is the piece centre, so the box spans half the width and half the
		// height each way.
		boolean isTouch = MathUtils.isInBounds(-this.mWidth/2, this.mWidth/2, touchCoord[0]) &&
							MathUtils.isInBounds(-this.mHeight/2, this.mHeight/2, touchCoord[1]);
		return isTouch;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Touches are not handled here; returning false reports them as unhandled.
		return false;
	}

	@Override
	public void interruptTouchesWithTouch(TouchEvent pSceneTouchEvent) {

	}
	
	/**
	 * @param otherPiece
	 * @return true if this piece is neighbour to other piece
	 */
	public boolean isNeighbour(Piece otherPiece) {
		// Compares home cells, not current ones: true only for the four edge-adjacent cells, so
		// diagonals and the piece itself give false.
		return (otherPiece.mColumn == mColumn && (mRow + 1 == otherPiece.mRow || mRow - 1 == otherPiece.mRow) ||
			    otherPiece.mRow == mRow && (mColumn + 1 == otherPiece.mColumn || mColumn - 1 == otherPiece.mColumn));
	}

	public float getX() {
		// Each getter recomputes the full rotated position through the parent.
		return getPosition()[0];
	}
	
	public float getY() {
		return getPosition()[1];
	}

	@Override
	public String toString() { 
		return "<" + mRow + "," + mColumn + ">";
	}

	public int getColumn() {
		return mColumn;
	}
	
	public int getRow() {
		return mRow;
	}

	public float getImageX() {
		return mImageX;
	}

	public float getImageY() {
		return mImageY;
	}

	/**
	 * Устанавливает общую текстуру для всех пизлов
	 * @param commonInfo
	 */
	public void setCommonInfo(PieceInfo commonInfo) {
		this.mCommonInfo = commonInfo;
	}
	
	/**
	 * Устанавливает частную текстуру для конкретного пизла
	 * @param extraInfo
	 */
	public void setExtraInfo(PieceInfo extraInfo) {
		this.mExtraInfo = extraInfo;
	}
	
	public PieceInfo getCommonInfo() {
		return mCommonInfo;
	}
	
	public PieceInfo getExtraInfo() {
		return mExtraInfo;
	}
	
	public void setMaskTexture(ITexture maskTexture) {
		this.mMaskTexture = maskTexture;
	}
	
	/**
	 * Установка специальной маски при необходимости
	 * для конкретного пизла. Например, разное количество
	 * ушек на разных сторонах
	 * @param texture
	 */
	public void setExtraMaskTexture(ITexture texture) {
		this.mExtraMaskTexture = texture;
	}
	
	public ITexture getMaskTexture() {
		return mMaskTexture;
	}
	
	public ITexture getExtraMaskTexture() {
		return mExtraMaskTexture;
	}

	public void updateViewsWithAnimation() {
		// The group's position is passed as the pack point, together with the group rotation.
		getView().updateStateWithAnimation(getX(), getY(), getParent().getRotation(), getParent().getX(), getParent().getY());
	}

	public float[] getPosition()
	{
		final float centerX = getParent().getX();
		final float centerY = getParent().getY();
		// Example: a piece home of (125, 75) with a group home of (75, 75) and the group at (300,
		// 200) gives (350, 200), which is then rotated about (300, 200) by the group's rotation.
		final float positionX = getImageX() - getParent().getImageX() + centerX;
		final float positionY = getImageY() - getParent().getImageY() + centerY;
		return org.andengine.util.math.MathUtils.rotateAroundCenter(new float[]{positionX, positionY}, getParent().getRotation(), centerX, centerY);
	}

	public void updateViewPosition() {
		getView().updateState(getX(), getY(), getParent().getRotation());
	}

	public float getRotation() {
		return mRotation;
	}

	public boolean isRotated() {
		// Exact float compare, so any nonzero rotation counts as rotated.
		return mRotation != 0.0f;
	}
	
	public int getIndex() {
		return mIndex;
	}
	
	public void setIndex(int index) {
		this.mIndex = index;
	}

	public void setRotation(float value) {
		mRotation = value;
	}
	
	public int getTray() {
		return mCurrentPieceTray;
	}
	
	@Override
	public int compareTo(Piece another) {
		// Sorts by mIndex ascending; the home cell and the number play no part.
		return this.mIndex - another.mIndex;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setRowCurrent(int rowCurrent) {
		this.mRowCurrent = rowCurrent;
	}
	
	public int getCurrentRow(){
		return mRowCurrent;
	}
	
	public void setColumnCurrent(int columnCurrent){
		this.mColumnCurrent = columnCurrent;
	}
	
	public int getCurrentColumn(){
		return mColumnCurrent;
	}
	
	public boolean isInRightPlace(){
		return mColumn == mColumnCurrent && mRow == mRowCurrent;
	}
	
	public void setCurrentPieceTray(int currentPieceTray){
		mCurrentPieceTray = currentPieceTray;
	}
	
	public void setFlipHorizontal(boolean flipHorizontal){
		this.mFlipHorizontal = flipHorizontal;
	}
	
	public void setFlipVertical(boolean flipVertical){
		this.mFlipVertical = flipVertical;
	}

	public boolean isFlippedVertical() {
	return mFlipVertical;
}
	
	public boolean isFlippedHorizontal() {
		return mFlipHorizontal;
	}

	public void setRightConnect(Piece rightConnectedPiece) {
		// A null argument is ignored and the existing link stays.
		if (rightConnectedPiece != null)
		{
			mConnections.mRightConnect = rightConnectedPiece;
			// Locks the view to its shadow once all three links exist; without a view
			// setShadowLock does nothing, and setPiecesView applies the lock later.
			if (mConnections.mBottomConnect != null && mConnections.mRightBottomConnect != null) {
				//show only shadow
				setShadowLock(true);
			}	
		}
	}

	public void setBottomConnect(Piece bottomConnectedPiece) {
		if (bottomConnectedPiece != null)
		{
			mConnections.mBottomConnect = bottomConnectedPiece;
			if (mConnections.mRightBottomConnect != null && mConnections.mRightConnect != null) {
				//show only shadow
				setShadowLock(true);
			}
		}
	}

	public void setRightBottomConnect(Piece rightBottomConnectedPiece) {
		if (rightBottomConnectedPiece != null)
		{
			mConnections.mRightBottomConnect = rightBottomConnectedPiece;
			if (mConnections.mBottomConnect != null && mConnections.mRightConnect != null) {
				//show only shadow
				setShadowLock(true);
			}
		}
	}
	
	public boolean inSector(PiecesSector sector) {
		int[] origin = sector.getOrigin();
		int[] size = sector.getSize();
		
		// Widens the sector by two cells on every side around its column/row origin and size,
		// inclusive at left and top, exclusive at right and bottom, using the home cell. Example:
		// origin (4,4) and size (3,3) accept columns and rows 2 through 8.
		int addToLeft = 2;
		int addToRight = 2;
		int addToTop = 2;
		int addToBottom = 2;
		
		int oleft = origin[0] - addToLeft;
		int oright = origin[0] + size[0] + addToRight;
		int otop = origin[1] - addToTop;
		int obottom = origin[1] + size[1] + addToBottom;
		
		boolean result = oleft <= getColumn() && oright > getColumn() &&
				otop <= getRow() && obottom > getRow();
		return result;
	}
}
