/*
 * Keeps a set of pieces that move and rotate as one unit. add and merge grow two boxes in
 * destination coordinates: one over the piece rectangles and one over the piece pivots. The first
 * pivot minimum becomes the rotation centre. convertDestinationToRealPoint maps a destination
 * point to a real one by making it local to the box, rotating it around the centre and adding the
 * group position. checkMerge uses that mapping to test whether a neighbouring piece of another
 * group lies close enough, and merge absorbs that group while shifting the position so existing
 * pieces keep their place.
 */
package com.rentania.mpuzzle.android.game.data.puzzle;

import com.rentania.mpuzzle.android.game.data.Point2D;

import java.util.ArrayList;
import java.util.List;

import org.andengine.util.adt.transformation.Transformation;
import org.andengine.util.math.MathUtils;

public class PuzzlePiecesGroup {
	
	/**
	 * Fraction of a piece's width (left/right) or height (top/bottom) within which two neighbours
	 * count as touching.
	 */
	private static final float PERCENT_SIZE_CONTACT = 0.25f;
	
	private IPuzzleUpdateGroup mListenerUpdateGroup;
	private Point2D mPosition = new Point2D(0,0);
	/**
	 * Minima start at Float.MAX_VALUE so the first added piece sets them; maxima start at zero, so
	 * they only track values above zero.
	 */
	private Point2D mPointMin = new Point2D(Float.MAX_VALUE, Float.MAX_VALUE);
	private Point2D mPointMax = new Point2D(0,0);
	private Point2D mPivotPointMin = new Point2D(Float.MAX_VALUE, Float.MAX_VALUE);
	private Point2D mPivotPointMax = new Point2D(0,0);
	/**
	 * Rotation centre; null until the first add or merge copies the pivot minimum into it.
	 */
	private Point2D mPivotCenter = null;
	private int mRotation = 0; 
	private List<PieceInfo> mPiecesList = new ArrayList<PieceInfo>();
	private Transformation mTransformation = new Transformation();
	
	public PuzzlePiecesGroup(){
		mPointMin.setPoint(Float.MAX_VALUE, Float.MAX_VALUE);
	}
	
	public PuzzlePiecesGroup(final PieceInfo info){
		add(info);
	}
	
	/**
	 * Widens the rectangle box with the piece's destination point plus its size, and widens the
	 * pivot box with the piece's pivot.
	 */
	public void add(final PieceInfo piece){
		mPiecesList.add(piece);
		Point2D point = piece.getDst();

		float minX = Math.min(mPointMin.getX(), point.getX());
		float minY = Math.min(mPointMin.getY(), point.getY());
		
		float maxX = Math.max(mPointMax.getX(), point.getX() + piece.getWidth());
		float maxY = Math.max(mPointMax.getY(), point.getY() + piece.getHeight());
		
		mPointMin.setPoint(minX, minY);
		mPointMax.setPoint(maxX, maxY);
		
		
//*** pivot ***		
		Point2D pointMin = mPivotPointMin.clone();
		Point2D pivot = piece.getPivot();

		minX = Math.min(mPivotPointMin.getX(), pivot.getX());
		minY = Math.min(mPivotPointMin.getY(), pivot.getY());

		mPivotPointMin.setPoint(minX, minY);
		
		// pivot max
		maxX = Math.max(mPivotPointMax.getX(), pivot.getX());
		maxY = Math.max(mPivotPointMax.getY(), pivot.getY());
		
		mPivotPointMax.setPoint(maxX, maxY);
//*** pivot ***
		if (mPivotCenter == null){
			mPivotCenter = mPivotPointMin.clone();
		}
		initTransformation();
	}
	
	public boolean checkRotation(){
		return true;
	}
	
	/**
	 * Groups with different rotations never merge. For each piece of the other group, its real
	 * position there is compared with where it would sit in this group. The check is made only
	 * against pieces of this group that list it as a neighbour, and a distance below the contact
	 * threshold returns true at once. For example, a piece 80 wide on the left or right gives a
	 * threshold of 20.
	 */
	public boolean checkMerge(final PuzzlePiecesGroup group){
		
		if (mRotation != group.getRotation()) return false;

		final PieceInfo[] listSrs = group.mPiecesList.toArray(new PieceInfo[group.mPiecesList.size()]);
		
		for (PieceInfo infoSrc : listSrs){
			final Point2D pointSrcReal = group.convertDestinationToRealPoint(infoSrc.getDst());
			
			for(PieceInfo infoDst : mPiecesList){

				// проверяем относяться ли эти кусочки друг к другу
				int nRelatedPos = infoDst.getMergePosition(infoSrc);
				if (nRelatedPos == PieceInfo.RELATED_NONE) continue;
				
				// проверяем достаточное ли растояние между кусочками
				final Point2D pointDstReal = convertDestinationToRealPoint(infoSrc.getDst());
				
				float distance = infoSrc.getWidth() * PERCENT_SIZE_CONTACT;
				float x0 = pointDstReal.getX();
				float y0 = pointDstReal.getY();

				if (nRelatedPos == PieceInfo.RELATED_LEFT){
					distance = infoSrc.getWidth() * PERCENT_SIZE_CONTACT;
				}else if (nRelatedPos == PieceInfo.RELATED_RIGHT){
					distance = infoSrc.getWidth() * PERCENT_SIZE_CONTACT;
				}else if (nRelatedPos == PieceInfo.RELATED_TOP){
					distance = infoSrc.getHeight() * PERCENT_SIZE_CONTACT;
				}else if (nRelatedPos == PieceInfo.RELATED_BOTTOM){
					distance = infoSrc.getHeight() * PERCENT_SIZE_CONTACT;
				}
				
				if (MathUtils.distance(x0, y0, pointSrcReal.getX(), pointSrcReal.getY()) < distance){
					return true;
				}
			}
		}
		
		return false;
	}
	
	public IPuzzleUpdateGroup getListenerUpdateGroup() {
		return mListenerUpdateGroup;
	}

	public void setListenerUpdateGroup(IPuzzleUpdateGroup mListenerUpdateGroup) {
		this.mListenerUpdateGroup = mListenerUpdateGroup;
	}

	public float getX(){
		return mPosition.getX();
	}
	
	public float getY(){
		return mPosition.getY();
	}
	
	public Point2D getPosition(){
		return mPosition.clone();
	}

	public void setPosition(float x, float y){
		setPosition(x, y, true);
	}
	
	public void setPosition(final Point2D pos){
		setPosition(pos.getX(), pos.getY());
	}
	
	/**
	 * Passing false moves the group without notifying the listener.
	 */
	public void setPosition(float x, float y, boolean fireEvent){
		mPosition.setPoint(x, y);

		if (fireEvent){
			fireEventUpdatePosition();
		}
	}
	
	public float getRelativePivotX(){
		return -mPointMin.getX() + mPivotPointMin.getX();
	}

	public float getRelativePivotY(){
		return -mPointMin.getY() + mPivotPointMin.getY();
	}
	
	public float getRelativeCenterPivotX(){
		return -mPointMin.getX() + getCenterRotate().getX();
	}

	public float getRelativeCenterPivotY(){
		return -mPointMin.getY() + getCenterRotate().getY();
	}
	
	/**
	 * Both corners are rotated before taking min or max, because a rotation such as 180 degrees
	 * swaps which corner lies top-left.
	 */
	public float getPivotTop(float width, float height){
		return Math.min(getTopLeft(width, height).getY(), getBottomRight(width, height).getY());
	}
	
	public float getPivotLeft(float width, float height){
		return Math.min(getTopLeft(width, height).getX(), getBottomRight(width, height).getX());
	}
	
	public float getPivotBottom(float width, float height){
		return Math.max(getTopLeft(width, height).getY(), getBottomRight(width, height).getY());
	}

	public float getPivotRight(float width, float height){
		return Math.max(getTopLeft(width, height).getX(), getBottomRight(width, height).getX());
	}
	
	private Point2D getTopLeft(float width, float height){
		return getTransformationPoint(new Point2D(getRelativePivotX() - width/2, getRelativePivotY() - height/2));
	}
	
	private Point2D getBottomRight(float width, float height){
		return getTransformationPoint(new Point2D(getPivotWidth() + width/2 , getPivotHeight() + height/2));
	}
	
	/**
	 * Returns how far the middle of the pivot box moves under the current rotation around the
	 * rotation centre; it is (0, 0) at rotation 0.
	 */
	public Point2D getIndentation(){
		Point2D point = mPivotPointMax.add(mPivotPointMin).multiple(0.5f);
		return getTransformationPoint(point).sub(point);
	}
	
	/**
	 * Rotates a point by getRotation degrees around getCenterRotate by translating the centre to
	 * the origin, rotating, and translating back.
	 */
	private Point2D getTransformationPoint(Point2D point){
		Transformation transformation = new Transformation();
		transformation.postTranslate(-getCenterRotate().getX(), -getCenterRotate().getY());
		transformation.postRotate(getRotation());
		transformation.postTranslate(getCenterRotate().getX(), getCenterRotate().getY());

		float[] array = new float[]{point.getX(), point.getY()};
		transformation.transform(array);
		return new Point2D(array);
	}
	
	/**
	 * Records the real location of the destination origin before the bounds change.
	 */
	public void merge(PuzzlePiecesGroup group){
		final Point2D pointSrsReal = convertDestinationToRealPoint(new Point2D(0, 0));
		
		float minX = Math.min(mPointMin.getX(), group.mPointMin.getX());
		float minY = Math.min(mPointMin.getY(), group.mPointMin.getY());
		
		float maxX = Math.max(mPointMax.getX(), group.mPointMax.getX());
		float maxY = Math.max(mPointMax.getY(), group.mPointMax.getY());
		
		mPointMin.setPoint(minX, minY);
		mPointMax.setPoint(maxX, maxY);
		
		minX = Math.min(mPosition.getX(), group.mPosition.getX());
		minY = Math.min(mPosition.getY(), group.mPosition.getY());
		
		mPosition.setPoint(minX, minY);
		
		// The other group is left empty after this.
		mPiecesList.addAll(group.mPiecesList);
		group.mPiecesList.clear();
		
//*** pivot ***		
		Point2D pointMin = group.mPivotPointMin;
		minX = Math.min(mPivotPointMin.getX(), pointMin.getX());
		minY = Math.min(mPivotPointMin.getY(), pointMin.getY());

		mPivotPointMin.setPoint(minX, minY);
		
		// pivot max
		Point2D pointMax = group.mPivotPointMax;
		maxX = Math.max(mPivotPointMax.getX(), pointMax.getX());
		maxY = Math.max(mPivotPointMax.getY(), pointMax.getY());
		
		mPivotPointMax.setPoint(maxX, maxY);
//*** pivot ***		
		if (mPivotCenter == null){
			mPivotCenter = mPivotPointMin.clone();
		}
		
		// Moves the position by however far the destination origin's real location shifted, so
		// pieces already in this group do not jump.
		Point2D pos = pointSrsReal.sub(convertDestinationToRealPoint(new Point2D(0, 0)));
		mPosition.setPoint(mPosition.add(pos));
		
		initTransformation();
	}
	
	/**
	 * For example, with mPointMin (100,100), centre (150,150), position (10,20) and rotation 180,
	 * point (120,130) becomes local (20,30), then (-30,-20) relative to the centre. Rotating gives
	 * (30,20), and adding (50,50) and (10,20) gives (90,90).
	 */
	public Point2D convertDestinationToRealPoint(final Point2D point){
		final Point2D pointLocale = convertDestinationToLocalPoint(point);
		float x = getRelativeCenterPivotX(); 
		float y = getRelativeCenterPivotY();
		
		float []array = pointLocale.toArray();
		array[0] -= x;
		array[1] -= y;
		mTransformation.transform(array);
		array[0] += x + mPosition.getX();
		array[1] += y + mPosition.getY();
		
		pointLocale.setPoint(array[0], array[1]);
		
		return pointLocale;
	}
	
	public Point2D convertDestinationToLocalPoint(final Point2D point){
		Point2D result = point.clone();
		result.setPoint(result.getX() - mPointMin.getX(), result.getY() - mPointMin.getY());
		return result;
	}
	
	private void fireEventUpdatePosition(){
		if (mListenerUpdateGroup != null){
			mListenerUpdateGroup.onUpdatePosition(this);
		}
	}
	
	public float getHalfWidth(){
		return getWidth() / 2;
	}
	
	public float getHalfHeight(){
		return getHeight() / 2;
	}

	public float getWidth(){
		return mPointMax.getX() - mPointMin.getX();
	}
	
	public float getHeight(){
		return mPointMax.getY() - mPointMin.getY();
	}
	
	public float getPivotWidth(){
		return mPivotPointMax.getX() - mPointMin.getX();
	}
	
	public float getPivotHeight(){
		return mPivotPointMax.getY() - mPointMin.getY();
	}

	public int getRotation() {
		return mRotation;
	}

	public void setRotation(int rotation) {
		this.mRotation = rotation;
		initTransformation();
	}
	
	public int getCountPieces(){
		return mPiecesList.size();
	}
	
	public PieceInfo getPiecesInfo(int index){
		return mPiecesList.get(index);
	}
	
	@Override
	public String toString() {
		String strSeparator = "";
		StringBuilder builder = new StringBuilder();
		builder.append("angle: ");
		builder.append(mRotation);
		builder.append("; [");
		for(PieceInfo piece : mPiecesList){
			builder.append(strSeparator);
			builder.append(piece.toString());
			strSeparator = " , ";
		}
		builder.append(']');
		return builder.toString();
	}
	
	/**
	 * Holds only the rotation; the shift to and from the centre is applied in
	 * convertDestinationToRealPoint. It is rebuilt after add, merge and setRotation.
	 */
	private void initTransformation(){
		mTransformation.setToIdentity();
		mTransformation.setToRotate(mRotation);
	}

	/**
	 * Returns the live pivot minimum rather than a copy, unlike getPivotPointMin.
	 */
	public Point2D getPivot() {
		return mPivotPointMin;
	}

	public void setPivot(Point2D mPivotPointMin) {
		this.mPivotPointMin = mPivotPointMin;
	}

	public Point2D getPointMin() {
		return mPointMin.clone();
	}

	public Point2D getPointMax() {
		return mPointMax.clone();
	}
	
	public Point2D getPivotPointMax(){
		return mPivotPointMax.clone();
	}

	public Point2D getPivotPointMin(){
		return mPivotPointMin.clone();
	}
	public void setPointMin(Point2D mPointMin) {
		this.mPointMin = mPointMin;
	}

	/**
	 * Falls back to the pivot minimum while no centre has been set.
	 */
	public Point2D getCenterRotate() {
		if (mPivotCenter == null){
			return mPivotPointMin;
		}
		return mPivotCenter;
	}
	
	public void setCenterRotate(Point2D center) {
		mPivotCenter = center;
	}
}
