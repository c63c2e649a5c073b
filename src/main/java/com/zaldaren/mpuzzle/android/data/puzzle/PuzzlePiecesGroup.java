/*
 * Tracks a set of pieces that move and rotate as one unit on the board. As pieces are added or
 * merged it widens two boxes: the destination box, from each piece's dst plus its size, and the
 * pivot box, from the piece pivots. It also fixes a rotation centre on first use.
 * convertDestinationToRealPoint maps a piece's destination to board space. checkMerge uses that
 * mapping to decide whether two groups are close enough to join, and merge absorbs the other group
 * while keeping this group's anchor point in place. Position changes can notify an
 * IPuzzleUpdateGroup listener.
 */
package com.zaldaren.mpuzzle.android.data.puzzle;

import com.zaldaren.mpuzzle.android.data.Point2D;

import java.util.ArrayList;
import java.util.List;

import org.andengine.e.a.e.a_2;

public class PuzzlePiecesGroup {
	private List<PiecesInfo> mPiecesList;
	/**
	 * Offset added to every point in convertDestinationToRealPoint, after the transformation.
	 */
	private Point2D mPosition = new Point2D(0, 0);
	/**
	 * Starts at MAX_VALUE so the first added piece sets it. The maximum points start at zero
	 * instead, so they never drop below the origin.
	 */
	private Point2D mPointMin = new Point2D(Float.MAX_VALUE, Float.MAX_VALUE);
	private Point2D mPivotPointMin = new Point2D(Float.MAX_VALUE,
			Float.MAX_VALUE);
	private Point2D mPivotPointMax = new Point2D(0, 0);
	/**
	 * Null until the first add or merge, then a copy of the pivot minimum at that moment. Later
	 * adds and merges leave it as it is; only setCenterRotate replaces it.
	 */
	private Point2D mPivotCenter = null;

	private Point2D mPointMax = new Point2D(0, 0);
	private int mRotation = 0;
	/**
	 * Rebuilt from mRotation by initTransformation whenever the rotation or the piece set changes.
	 */
	private a_2 mTransformation = new a_2();
	/**
	 * Snap threshold: a quarter of the neighbour's width for left/right contact, or of its height
	 * for top/bottom contact. A width of 80 gives 20.
	 */
	private static final float PERCENT_SIZE_CONTACT = 0.25f;
	private IPuzzleUpdateGroup mListenerUpdateGroup;

	private void fireEventUpdatePosition() {
		if (mListenerUpdateGroup != null) {
			mListenerUpdateGroup.onUpdatePosition(this);
		}
	}

	/**
	 * Both corners are relative to mPointMin and widened by half of W and H. Example: mPointMin
	 * (100, 50), pivot box (140, 80)-(300, 200), W 80 and H 60 give a top-left of (0, 0) and a
	 * bottom-right of (240, 180) before the transformation.
	 */
	private Point2D getBottomRight(float W, float H) {
		return getTransformationPoint(new Point2D(getPivotWidth() + W / 2,
				getPivotHeight() + H / 2));
	}

	private Point2D getTopLeft(float W, float H) {
		return getTransformationPoint(new Point2D(getRelativePivotX() - W / 2,
				getRelativePivotY() - H / 2));
	}

	/**
	 * Builds a fresh transformation on each call from the rotation centre and getRotation(), in
	 * the order: negated centre, rotation, centre. It leaves mTransformation and the input point
	 * unchanged.
	 */
	private Point2D getTransformationPoint(Point2D pivot) {
		a_2 transformation = new a_2();
		transformation.a(-getCenterRotate().getX(), -getCenterRotate().getY());
		transformation.a(getRotation());
		transformation.a(getCenterRotate().getX(), getCenterRotate().getY());
		float[] points = new float[] { pivot.getX(), pivot.getY() };
		transformation.a(points);
		return new Point2D(points);
	}

	private void initTransformation() {
		mTransformation.a();
		mTransformation.b(mRotation);
	}

	public PuzzlePiecesGroup() {
		mPiecesList = new ArrayList<PiecesInfo>();
		mPointMin.setPoint(Float.MAX_VALUE, Float.MAX_VALUE);
	}

	public PuzzlePiecesGroup(PiecesInfo piece) {
		mPiecesList = new ArrayList<PiecesInfo>();
		add(piece);
	}

	/**
	 * Example: adding a piece with dst (100, 50) sized 80 x 60 to an empty group gives a box of
	 * (100, 50)-(180, 110), and both pivot-box corners equal the piece's pivot.
	 */
	public void add(PiecesInfo puzzleDetails) {
		mPiecesList.add(puzzleDetails);
		Point2D pivot = puzzleDetails.getDst();
		float minX = Math.min(mPointMin.getX(), pivot.getX());
		float minY = Math.min(mPointMin.getY(), pivot.getY());
		float maxX = Math.max(mPointMax.getX(),
				pivot.getX() + puzzleDetails.getWidth());
		float maxY = Math.max(mPointMax.getY(),
				pivot.getY() + puzzleDetails.getHeight());
		mPointMin.setPoint(minX, minY);
		mPointMax.setPoint(maxX, maxY);

		mPivotPointMin.clone();
		Point2D tempPivot = puzzleDetails.getPivot();
		minX = Math.min(mPivotPointMin.getX(), tempPivot.getX());
		minY = Math.min(mPivotPointMin.getY(), tempPivot.getY());
		mPivotPointMin.setPoint(minX, minY);
		maxX = Math.max(mPivotPointMax.getX(), tempPivot.getX());
		maxY = Math.max(mPivotPointMax.getY(), tempPivot.getY());
		mPivotPointMax.setPoint(maxX, maxY);

		if (mPivotCenter == null) {
			mPivotCenter = mPivotPointMin.clone();
		}
		initTransformation();
	}

	/**
	 * Groups with different rotations never merge. For every neighbour pair, the code compares
	 * where the other group's piece really is ("from") with where it would be if it belonged to
	 * this group (point2). The first pair whose distance is below contactSize returns true.
	 */
	public boolean checkMerge(PuzzlePiecesGroup group) {

		if (mRotation != group.getRotation())
			return false;
		PiecesInfo[] pieces = group.mPiecesList
				.toArray(new PiecesInfo[group.mPiecesList.size()]);
		for (PiecesInfo object2 : pieces) {
			Point2D from = group.convertDestinationToRealPoint(object2.getDst());
			for (PiecesInfo object1 : mPiecesList) {
				int relative = object1.getMergePosition(object2);
				if (relative != PiecesInfo.RELATED_NONE) {
					Point2D point2 = convertDestinationToRealPoint(object2
							.getDst());
					// узнаем ширину или высоту в зависимости от положения
					// соседней детали
					float contactSize = object2.getWidth()
							* PERCENT_SIZE_CONTACT;
					float x = point2.getX();
					float y = point2.getY();

					if (relative == PiecesInfo.RELATED_LEFT) {
						contactSize = object2.getWidth()
								* PERCENT_SIZE_CONTACT;
					} else if (relative == PiecesInfo.RELATED_RIGHT) {
						contactSize = object2.getWidth()
								* PERCENT_SIZE_CONTACT;
					} else if (relative == PiecesInfo.RELATED_TOP) {
						contactSize = object2.getHeight()
								* PERCENT_SIZE_CONTACT;
					} else if (relative == PiecesInfo.RELATED_BOTTOM) {
						contactSize = object2.getHeight()
								* PERCENT_SIZE_CONTACT;
					}
					float distance = org.andengine.e.g.a_2.a(x, y,
							from.getX(), from.getY());
					if (distance < contactSize) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public boolean checkRotation() {
		return true;
	}

	/**
	 * Returns a copy shifted so that mPointMin becomes (0, 0). Example: (180, 50) with a minimum
	 * of (100, 50) gives (80, 0).
	 */
	public Point2D convertDestinationToLocalPoint(Point2D src) {
		Point2D relative = src.clone();
		Point2D pointMin = getPointMin();
		relative.setPoint(relative.getX() - pointMin.getX(), relative.getY()
				- pointMin.getY());

		return relative;
	}

	/**
	 * The local point is moved so the relative rotation centre lies at the origin, then
	 * transformed, then moved back and offset by mPosition. The transformation therefore acts
	 * relative to the rotation centre.
	 */
	public Point2D convertDestinationToRealPoint(Point2D src) {
		Point2D relative = convertDestinationToLocalPoint(src);
		float cx = getRelativeCenterPivotX();
		float cy = getRelativeCenterPivotY();
		float[] points = relative.toArray();
		points[0] -= cx;
		points[1] -= cy;
		mTransformation.a(points);
		points[0] += mPosition.getX() + cx;
		points[1] += mPosition.getY() + cy;
		relative.setPoint(points[0], points[1]);
		return relative;
	}

	/**
	 * Falls back to the pivot minimum while no centre has been set.
	 */
	public Point2D getCenterRotate() {
		return ((mPivotCenter != null) ? mPivotCenter : mPivotPointMin);
	}

	public int getCountPieces() {
		return mPiecesList.size();
	}

	public float getHalfHeight() {
		return getHeight() / 2;
	}

	public float getHalfWidth() {
		return getWidth() / 2;
	}

	public float getHeight() {
		return mPointMax.getY() - mPointMin.getY();
	}

	/**
	 * How far getTransformationPoint moves the midpoint of the pivot box.
	 */
	public Point2D getIndentation() {
		Point2D center = mPivotPointMax.add(mPivotPointMin).multiple(0.5f);
		return getTransformationPoint(center).sub(center);
	}

	public IPuzzleUpdateGroup getListenerUpdateGroup() {
		return mListenerUpdateGroup;
	}

	public PiecesInfo getPiecesInfo(int i) {
		return mPiecesList.get(i);
	}

	public Point2D getPivot() {
		return mPivotPointMin;
	}

	/**
	 * The four getPivot edge methods take the min or max of the two transformed corners, so the
	 * edges stay ordered even when the transformation swaps the corners.
	 */
	public float getPivotBottom(float width, float height) {
		return Math.max(getTopLeft(width, height).getY(),
				getBottomRight(width, height).getY());
	}

	public float getPivotHeight() {
		return mPivotPointMax.getY() - mPointMin.getY();
	}

	public float getPivotLeft(float width, float height) {
		return Math.min(getTopLeft(width, height).getX(),
				getBottomRight(width, height).getX());
	}

	/**
	 * The point getters return copies, so callers cannot move the group's boxes. The setters, by
	 * contrast, store the given point itself.
	 */
	public Point2D getPivotPointMax() {
		return mPivotPointMax.clone();
	}

	public Point2D getPivotPointMin() {
		return mPivotPointMin.clone();
	}

	public float getPivotRight(float width, float height) {
		return Math.max(getTopLeft(width, height).getX(),
				getBottomRight(width, height).getX());
	}

	public float getPivotTop(float width, float height) {
		return Math.min(getTopLeft(width, height).getY(),
				getBottomRight(width, height).getY());
	}

	public float getPivotWidth() {
		return mPivotPointMax.getX() - mPointMin.getX();
	}

	public Point2D getPointMax() {
		return mPointMax.clone();
	}

	public Point2D getPointMin() {
		return mPointMin.clone();
	}

	public Point2D getPosition() {
		return mPosition.clone();
	}

	public float getRelativeCenterPivotX() {
		return -mPointMin.getX() + getCenterRotate().getX();
	}

	public float getRelativeCenterPivotY() {
		return -mPointMin.getY() + getCenterRotate().getY();
	}

	public float getRelativePivotX() {
		return -mPointMin.getX() + mPivotPointMin.getX();
	}

	public float getRelativePivotY() {
		return -mPointMin.getY() + mPivotPointMin.getY();
	}

	public int getRotation() {
		return mRotation;
	}

	public float getWidth() {
		return mPointMax.getX() - mPointMin.getX();
	}

	public float getX() {
		return mPosition.getX();
	}

	public float getY() {
		return mPosition.getY();
	}

	/**
	 * Records the board point of destination (0, 0) before the change, then widens both boxes,
	 * takes the smaller position, moves every piece of the other group into this one (leaving it
	 * empty), and measures that point again. The difference is added to mPosition so the anchor
	 * does not jump. This position update does not notify the listener.
	 */
	public void merge(PuzzlePiecesGroup group) {
		Point2D pivot1 = convertDestinationToRealPoint(new Point2D(0, 0));
		float minX = Math.min(mPointMin.getX(), group.mPointMin.getX());
		float minY = Math.min(mPointMin.getY(), group.mPointMin.getY());
		float maxX = Math.max(mPointMax.getX(), group.mPointMax.getX());
		float maxY = Math.max(mPointMax.getY(), group.mPointMax.getY());
		mPointMin.setPoint(minX, minY);
		mPointMax.setPoint(maxX, maxY);
		minX = Math.min(mPosition.getX(), group.mPosition.getX());
		minY = Math.min(mPosition.getY(), group.mPosition.getY());
		mPosition.setPoint(minX, minY);
		mPiecesList.addAll(group.mPiecesList);
		group.mPiecesList.clear();

		Point2D pivot2 = group.mPivotPointMin;
		minX = Math.min(mPivotPointMin.getX(), pivot2.getX());
		minY = Math.min(mPivotPointMin.getY(), pivot2.getY());
		mPivotPointMin.setPoint(minX, minY);

		pivot2 = group.mPivotPointMax;
		maxX = Math.max(mPivotPointMax.getX(), pivot2.getX());
		maxY = Math.max(mPivotPointMax.getY(), pivot2.getY());
		mPivotPointMax.setPoint(maxX, maxY);
		if (mPivotCenter == null) {
			mPivotCenter = mPivotPointMin.clone();
		}

		Point2D pivot3 = convertDestinationToRealPoint(new Point2D(0, 0));

		pivot1 = pivot1.sub(pivot3);
		mPosition.setPoint(mPosition.add(pivot1));
		initTransformation();
	}

	public void setCenterRotate(Point2D rotate) {
		mPivotCenter = rotate;
	}

	public void setListenerUpdateGroup(IPuzzleUpdateGroup listener) {
		this.mListenerUpdateGroup = listener;
	}

	public void setPivot(Point2D pivotPoint) {
		this.mPivotPointMin = pivotPoint;
	}

	public void setPointMin(Point2D point) {
		mPointMin = point;
	}

	public void setPosition(float x, float y) {
		setPosition(x, y, true);
	}

	/**
	 * With fireEvent false, the group moves without calling the listener.
	 */
	public void setPosition(float x, float y, boolean fireEvent) {
		mPosition.setPoint(x, y);
		if (fireEvent)
			fireEventUpdatePosition();
	}

	public void setPosition(Point2D position) {
		setPosition(position.getX(), position.getY());
	}

	/**
	 * The transformation is rebuilt at once, so later conversions use the new angle.
	 */
	public void setRotation(int angle) {
		mRotation = angle;
		initTransformation();
	}

	/**
	 * Produces output such as "angle: 90; [3 , 4]".
	 */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append("angle: " + mRotation + "; [");
		String separator = "";
		for (PiecesInfo piece : mPiecesList) {
			result.append(separator);
			result.append(piece.toString());
			separator = " , ";
		}
		result.append(']');
		return result.toString();
	}

}
