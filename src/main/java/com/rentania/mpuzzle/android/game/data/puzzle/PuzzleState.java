/*
 * Tracks the groups of pieces on a board and settles each drop. dropGroupPieces places a group and
 * merges it with any group that checkMerge accepts. It then snaps the group so its pivot sits on a
 * cell centre, optionally clamps it inside a border, and merges and snaps again. Cell size is the
 * board size from setSize divided by the scheme's width and height. Merges and removals go to
 * IPuzzleUpdateState; completion is only returned to the caller.
 */
package com.rentania.mpuzzle.android.game.data.puzzle;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.game.data.Point2D;

import java.util.ArrayList;
import java.util.List;

import org.andengine.util.math.MathUtils;

public class PuzzleState {

	private static final float MAGNITE_RIGHT_PERCENT = 0.3f;
	private static final float MAGNITE_BOTTOM_PERCENT = 0.3f;

	private PuzzleScheme mPuzzleScheme;
	private List<PuzzlePiecesGroup> mPiecesGroups;
	private List<Point2D> mGridPieces;

	private IPuzzleComplete mListenerPuzzleComplete;

	private IPuzzleUpdateState mListenerUpdateState;

	private boolean mRotation = false;
	private boolean mUseBorder = false;
	private Point2D mBorderPointMin = new Point2D(0, 0);
	private Point2D mBorderPointMax = new Point2D(0, 0);
	/**
	 * Board size set by setSize; these stay zero until it is called, so setSize must come before
	 * any snapping.
	 */
	private float mHeight = 0;
	private float mWidth = 0;

	public PuzzleState(PuzzleScheme pPuzzleScheme) {
		mPuzzleScheme = pPuzzleScheme;
		mGridPieces = new ArrayList<Point2D>();
		mPiecesGroups = new ArrayList<PuzzlePiecesGroup>();
		List<ScaledPiecesInfo> lPiecesList = pPuzzleScheme.getPiecesList();
		for (PieceInfo item : lPiecesList) {
			Point2D point = item.getDst().clone();
			mGridPieces.add(point.clone());
		}
	}

	public boolean isUseBorder() {
		return mUseBorder;
	}

	public void setUseBorder(boolean pUseBorder) {
		this.mUseBorder = pUseBorder;
	}

	public void setBorder(float pLeft, float pTop, float pRight, float pBottom) {
		mBorderPointMin.setPoint(pLeft, pTop);
		mBorderPointMax.setPoint(pRight, pBottom);
	}

	public boolean isRotation() {
		return mRotation;
	}

	public void setRotation(boolean pRotation) {
		mRotation = pRotation;
	}

	public synchronized void add(PuzzlePiecesGroup pPiecesGroup) {
		mPiecesGroups.add(pPiecesGroup);
	}

	public synchronized void remove(PuzzlePiecesGroup pPiecesGroup) {
		mPiecesGroups.remove(pPiecesGroup);
	}

	/**
	 * Merging runs both before and after snapping, because snapping can move the group next to
	 * another group. After a merge, the group's current position replaces the drop point. If no
	 * second merge happens, p keeps the first snapped result.
	 */
	public synchronized boolean dropGroupPieces(PuzzlePiecesGroup pPiecesGroup,
			PieceInfo pPiecesInfo, Point2D pPoint) {
		Point2D point2d = pPoint.clone();

		pPiecesGroup.setPosition(pPoint.getX(), pPoint.getY(), false);

		if (doNormalizationGroup(pPiecesGroup)) {
			point2d = pPiecesGroup.getPosition().clone();

		}
		Point2D p = doNormalizationGrid(pPiecesGroup, pPiecesInfo, point2d);
		pPiecesGroup.setPosition(p.getX(), p.getY(), false);
		if (doNormalizationGroup(pPiecesGroup)) {
			point2d = pPiecesGroup.getPosition().clone();
			p = doNormalizationGrid(pPiecesGroup, pPiecesInfo, point2d);
		}
		pPiecesGroup.setPosition(p.getX(), p.getY());

		if (isComplete()) {
		
		}
		return isComplete();
	}

	/**
	 * xc and yc are the image size divided by the scheme's width and height, which is one cell in
	 * image units. With the border on, the snapped point is clamped so that part of the group
	 * stays inside the border, then snapped again because clamping can leave it between cells.
	 */
	private Point2D doNormalizationGrid(PuzzlePiecesGroup pPiecesGroup,
			PieceInfo pPiecesInfo, Point2D pPoint) {
		Point2D point2d = pPoint.clone();
		doGrid(pPiecesGroup, point2d);
		float[] size = mPuzzleScheme.getImageSize();
		float xc = size[0] / mPuzzleScheme.getWidth();
		float yc = size[1] / mPuzzleScheme.getHeight();

		if (mUseBorder) {
			/* keep the group inside the border */
			float right = pPiecesGroup.getPivotRight(xc, yc);
			float bottom = pPiecesGroup.getPivotBottom(xc, yc);
			float top = pPiecesGroup.getPivotTop(xc, yc);
			float left = pPiecesGroup.getPivotLeft(xc, yc);
			Point2D indentation = pPiecesGroup.getIndentation();
			Point2D p = point2d.add(indentation);
			float width = right - left;
			float height = bottom - top;
			float start_x = p.getX();
			float start_y = p.getY();
			float magniteX = 0;
			float magiteY = 0;

			float cx = xc;
			float cy = yc;
			Point2D id = new Point2D();
			// id is the gap between the group's pivot corner and its bounding corner, chosen by
			// rotation.
			switch (pPiecesGroup.getRotation()) {
			case 0:
				id = pPiecesGroup.getPivotPointMin().sub(
						pPiecesGroup.getPointMin());
				break;
			case 90:
				id = pPiecesGroup.getPivotPointMin()
						.sub(pPiecesGroup.getPointMin()).invert();
				break;
			case 180:
				id = pPiecesGroup.getPointMax()
						.sub(pPiecesGroup.getPivotPointMax());
				break;
			case 270:
				id = pPiecesGroup.getPointMax()
						.sub(pPiecesGroup.getPivotPointMax()).invert();
				break;
			}
			// At 90 and 270 degrees the cell sides swap. A group wider in cells than tall shifts
			// both clamp limits by +xc in x and -yc in y; a taller group shifts them the other
			// way. Equal counts shift nothing.
			switch (pPiecesGroup.getRotation()) {
			case 90:
			case 270:
				cx = yc;
				cy = xc;
				if (Math.round(width / cx) > Math.round(height / cy)) {
					magniteX = xc;
					magiteY = -yc;
				} else if (Math.round(width / cx) < Math.round(height / cy)) {
					magniteX = -xc;
					magiteY = yc;
				}
				break;
			case 0:
			case 180:
				cx = xc;
				cy = yc;
				break;
			}
			id = id.sub(cx / 2, cy / 2);

			Logger.i("do Normal %sx%s(%sx%s)", width, height, width / cx, height
					/ cy);
			Logger.i("fix %s", id);
			// Extents are rounded to whole cells: width 230 with cx 100 gives round(2.3) = 2, so
			// 200.
			width = Math.round(width / cx) * cx;
			height = Math.round(height / cy) * cy;
			float cw = cx;
			float ch = cy;
			// The upper bound keeps the start at least one cell inside the right or bottom border:
			// max x 1000, cell 100 and no shift give 900.
			start_x = Math.min(start_x, mBorderPointMax.getX() - cw + magniteX);
			start_y = Math.min(start_y, mBorderPointMax.getY() - ch + magiteY);

			// The lower bound lets the group slide out past the left or top border until about one
			// cell (97% of one on x) remains. Example: min x 0, width 300, cell 100, id.x 0 gives
			// 0 - 300 + 97 = -203. It is applied last, so it wins if the two bounds conflict.
			start_x = Math.max(start_x, mBorderPointMin.getX() - width + cw
					* (1 - 0.03f) + magniteX - id.getX());
			start_y = Math.max(start_y, mBorderPointMin.getY() - height + ch
					+ magiteY - id.getY());

			Point2D np = new Point2D(start_x, start_y);
			np = np.sub(indentation);
			point2d.setPoint(np);
		}

		doGrid(pPiecesGroup, point2d);
		return point2d;
	}

	/**
	 * Snaps to the grid without clamping or merging, working on a clone of pPoint.
	 */
	public Point2D convertPointForGrid(PuzzlePiecesGroup pPiecesGroup,
			Point2D pPoint) {
		Point2D point2d = pPoint.clone();
		doGrid(pPiecesGroup, point2d);
		return point2d;
	}

	/**
	 * Moves point2d in place so the group's pivot lands on the centre of the nearest cell. It
	 * subtracts half a cell and the offset, divides by the cell size, rounds, and scales back.
	 * Example: cell 100, no offset, x plus pivot 260 gives (260 - 50) / 100 = 2.1, which rounds to
	 * 2, giving 200 + 50 = 250.
	 */
	private void doGrid(PuzzlePiecesGroup pPiecesGroup, Point2D point2d) {
		float ceilHeight, ceilWidth, offsetX, offsetY;
		ceilWidth = getCeilWidth();
		ceilHeight = getCeilHeight();
		offsetX = 0;
		offsetY = 0;

		// The offsets are computed with the pre-swap cell height and width and centre the swapped
		// grid on the board. At 0 and 180 degrees the offsets stay zero.
		switch (pPiecesGroup.getRotation()) {
		case 90:
		case 270:
			offsetX = (mWidth - mPuzzleScheme.getWidth() * ceilHeight) / 2f;
			offsetY = (mHeight - mPuzzleScheme.getHeight() * ceilWidth) / 2f;

			float temp = ceilWidth;
			ceilWidth = ceilHeight;
			ceilHeight = temp;

			break;
		case 0:
		case 180:
			break;
		}

		float start_x = point2d.getX() + pPiecesGroup.getRelativePivotX()
				- ceilWidth / 2 - offsetX;
		float start_y = point2d.getY() + pPiecesGroup.getRelativePivotY()
				- ceilHeight / 2 - offsetY;
		float half_x = start_x / ceilWidth;
		float half_y = start_y / ceilHeight;
		float max_x = Math.round(half_x) * ceilWidth + ceilWidth / 2 + offsetX;
		float max_y = Math.round(half_y) * ceilHeight + ceilHeight / 2
				+ offsetY;
		point2d.setPoint(max_x - pPiecesGroup.getRelativePivotX(), max_y
				- pPiecesGroup.getRelativePivotY());
	}

	public float getCeilHeight() {
		return mHeight / mPuzzleScheme.getHeight();
	}

	public float getCeilWidth() {
		return mWidth / mPuzzleScheme.getWidth();
	}

	/**
	 * Shifts a piece's corner by its width (90 degrees), its height (270) or both (180); any other
	 * angle leaves it unchanged.
	 */
	private void normalizationPositionPieces(PieceInfo pPiecesInfo, int pAngle,
			Point2D pPoint2d) {
		if (pAngle == 90) {
			pPoint2d.setX(pPoint2d.getX() - pPiecesInfo.getWidth());
		} else if (pAngle == 180) {
			pPoint2d.setPoint(pPoint2d.getX() - pPiecesInfo.getWidth(),
					pPoint2d.getY() - pPiecesInfo.getHeight());
		} else if (pAngle == 270) {
			pPoint2d.setY(pPoint2d.getY() - pPiecesInfo.getHeight());
		}
	}

	/**
	 * Returns the group position that puts the given piece's rotated corner at pPoint, by
	 * subtracting the piece's offset from the group origin.
	 */
	private Point2D calcPositionGroupByPositionPiece(
			PuzzlePiecesGroup pPiecesGroup, PieceInfo pPiecesInfo, Point2D pPoint) {
		Point2D point2d = pPoint.clone();
		Point2D pointInfo = pPiecesGroup.convertDestinationToRealPoint(pPiecesInfo
				.getDst());
		normalizationPositionPieces(pPiecesInfo, pPiecesGroup.getRotation(),
				pointInfo);
		pointInfo.setPoint(pointInfo.getX() - pPiecesGroup.getX(), pointInfo
				.getY()
				- pPiecesGroup.getY());
		point2d.setPoint(point2d.getX() - pointInfo.getX(), point2d.getY()
				- pointInfo.getY());
		return point2d;
	}

	/**
	 * Returns true at the first piece that, offset by pPoint, has x and y at 0 or above and y
	 * below pBottomBorder; there is no right-hand limit.
	 */
	private boolean checkVisibleGroup(PuzzlePiecesGroup pGroup, Point2D pPoint,
			float pBottomBorder) {
		for (int i = 0; i < pGroup.getCountPieces(); i++) {
			PieceInfo info = pGroup.getPiecesInfo(i);
			Point2D p = pGroup.convertDestinationToLocalPoint(info.getDst());
			p.setX(p.getX() + pPoint.getX());
			p.setY(p.getY() + pPoint.getY());
			if (p.getX() >= 0 && p.getY() >= 0 && p.getY() < pBottomBorder)
				return true;
		}
		return false;
	}

	public IPuzzleUpdateState getListenerUpdateState() {
		return mListenerUpdateState;
	}

	public void setListenerUpdateState(IPuzzleUpdateState pListenerUpdateState) {
		mListenerUpdateState = pListenerUpdateState;
	}

	public IPuzzleComplete getListenerPuzzleComplete() {
		return mListenerPuzzleComplete;
	}

	public void setListenerPuzzleComplete(
			IPuzzleComplete pListenerPuzzleComplete) {
		mListenerPuzzleComplete = pListenerPuzzleComplete;
	}

	public static float distance(Point2D pPoint1, Point2D pPoint2) {
		return MathUtils.distance(pPoint1.getX(), pPoint1.getY(), pPoint2
				.getX(), pPoint2.getY());
	}

	/**
	 * Merges into pGroup every other group that checkMerge accepts. Removal waits until after the
	 * loop, because removing from mPiecesGroups while iterating it would throw
	 * ConcurrentModificationException. Merge events fire during the loop; remove events fire after
	 * the list is updated.
	 */
	private synchronized boolean doNormalizationGroup(PuzzlePiecesGroup pGroup) {
		boolean result = false;
		List<PuzzlePiecesGroup> remove = new ArrayList<PuzzlePiecesGroup>();
		PuzzlePiecesGroup other;
		PuzzlePiecesGroup target = pGroup;
		for (PuzzlePiecesGroup item : mPiecesGroups) {
			if (item != target) {
				other = item;
				if (other.checkMerge(target)) {
					result = true;
					target.merge(other);
					remove.add(other);
					fireEventMergeGroup(other, target);
				}
			}
		}
		mPiecesGroups.removeAll(remove);
		for (PuzzlePiecesGroup item : remove) {
			fireEventRemoveGroup(item);
		}
		return result;
	}

	/**
	 * The list is copied and cleared before the remove events fire, so listeners already see an
	 * empty state.
	 */
	public synchronized void reset() {
		List<PuzzlePiecesGroup> remove = new ArrayList<PuzzlePiecesGroup>(
				mPiecesGroups);
		mPiecesGroups.clear();
		for (PuzzlePiecesGroup item : remove) {
			fireEventRemoveGroup(item);
		}
	}

	public int getCountGroup() {
		return mPiecesGroups.size();
	}

	public PuzzlePiecesGroup getPuzzlePiecesGroup(int pIndex) {
		return mPiecesGroups.get(pIndex);
	}

	/**
	 * True only for exactly one group holding as many pieces as the scheme; an empty board is not
	 * complete.
	 */
	public boolean isComplete() {
		if (mPuzzleScheme != null && mPiecesGroups != null) {
			if (mPiecesGroups.size() == 1) {
				PuzzlePiecesGroup group = mPiecesGroups.get(0);
				if (group.getCountPieces() == mPuzzleScheme.getCountPieces())
					return true;
			}
		}
		return false;
	}

	public void fireEventPuzzleComplete() {
		if (mListenerPuzzleComplete != null)
			mListenerPuzzleComplete.onComplete();
	}

	private void fireEventMergeGroup(PuzzlePiecesGroup pFrom,
			PuzzlePiecesGroup pTo) {
		if (mListenerUpdateState != null)
			mListenerUpdateState.onMergeGroups(pFrom, pTo);
	}

	private void fireEventRemoveGroup(PuzzlePiecesGroup pPiecesGroup) {
		if (mListenerUpdateState != null)
			mListenerUpdateState.onRemoveGroup(pPiecesGroup);
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float[] getSize() {
		return new float[] { mWidth, mHeight };
	}
}
