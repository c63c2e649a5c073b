/*
 * Keeps the puzzle's list of piece groups and the board size, and handles dropping a group onto
 * the board: `dropGroupPieces` places the group, merges it with any groups `checkMerge` accepts,
 * snaps its position to the cell grid and, when borders are on, clamps it inside them, then
 * repeats the snap after a second merge. `setSize` must run before any drop, because the cell
 * sizes used by the snap are derived from it. Groups are added and removed from outside, and every
 * change to the group list happens in a synchronized method. Listeners hear about merges and
 * removals; a null listener is skipped.
 */
package com.zaldaren.mpuzzle.android.data.puzzle;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.data.Point2D;

import java.util.ArrayList;
import java.util.List;

import org.andengine.e.g.a_2;

public class PuzzleState {

    private static final float MAGNITE_BOTTOM_PERCENT = 0.3f;
    private static final float MAGNITE_RIGHT_PERCENT = 0.3f;

    /**
     * Board height in the same units as drop points; stays 0 until `setSize`, so until then both
     * cell sizes are 0.
     */
    private float mHeight;

    private List<Point2D> mGridPieces;

    /**
     * Bottom-right corner of the allowed area, written by `setBorder` and read only when
     * `mUseBorder` is true.
     */
    private Point2D mBorderPointMax;

    private Point2D mBorderPointMin;

    /**
     * Live groups on the board; it shrinks as groups merge, and the puzzle counts as complete when
     * one group holding every piece is left.
     */
    private List<PuzzlePiecesGroup> mPiecesGroups;

    private IPuzzleComplete mListenerPuzzleComplete;

    private IPuzzleUpdateState mListenerUpdateState;


    /**
     * Only stored and returned in this class; nothing here reads it for layout.
     */
    private boolean mRotation = false;

    private PuzzleScheme mPuzzleScheme;

    private boolean mUseBorder = false;

    private float mWidth;

    /**
     * Copies each piece's destination point into `mGridPieces`; the group list starts empty and is
     * filled through `add`.
     */
    public PuzzleState(PuzzleScheme puzzleScheme) {

        mHeight = 0;
        mWidth = 0;

        mBorderPointMax = new Point2D(0, 0);
        mBorderPointMin = new Point2D(0, 0);

        mPuzzleScheme = puzzleScheme;

        mGridPieces = new ArrayList<Point2D>();
        mPiecesGroups = new ArrayList<PuzzlePiecesGroup>();

        for (PiecesInfo info : puzzleScheme.getPiecesList()) {
            mGridPieces.add(info.getDst().clone().clone());
        }
    }

    /**
     * функция для пересчета позиции группы, в зависимости от позиции части пазла
     */
    private Point2D calcPositionGroupByPositionPiece(PuzzlePiecesGroup group, PiecesInfo part, Point2D point) {
        Point2D result = point.clone();

        Point2D local = group.convertDestinationToRealPoint(part.getDst());

        normalizationPositionPieces(part, group.getRotation(), local);

        local.setPoint(local.getX() - group.getX(), local.getY() - group.getY());

        result.setPoint(result.getX() - local.getX(), result.getY() - local.getY());

        return result;
    }

    private boolean checkVisibleGroup(PuzzlePiecesGroup group, Point2D realPosition, float bottomBarHeight) {
        boolean result = false;
        for (int i = 0; i < group.getCountPieces(); i++) {
            Point2D dst = group.convertDestinationToLocalPoint(group.getPiecesInfo(i).getDst());
            dst.setX(dst.getX() + realPosition.getX());
            dst.setY(dst.getY() + realPosition.getY());

            if ((dst.getX() >= 0)
                    && (dst.getY() >= 0)
                    && (dst.getY() < bottomBarHeight)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * считаем расстояние между двумя точками
     */
    public static float distance(Point2D a, Point2D b) {
        // Passes the two coordinate pairs to the engine helper and returns its result unchanged.
        return a_2.a(a.getX(), a.getY(), b.getX(), b.getY());
    }

    /**
     * замагничавание частей пазла к сетке
     *
     * @param group обрабатываемая группа паззла
     * @param point точка на которую прикладывается центр привязки группы паззла (например - позиция мыши)
     */
    private void doGrid(PuzzlePiecesGroup group, Point2D point
    ) {
        float top = 0;
        float left = 0;
        float w;
        float h;

        w = getCeilWidth();
        h = getCeilHeight();

        // For 0 and 180 the swap leaves `h` holding the cell width (used along x) and `w` the cell
        // height, with no offset. For 90 and 270 the grid is centred on the board, with each axis
        // measured in the other axis's cell size.
        switch (group.getRotation()) {
            case 90:
            case 270:
                left = (mWidth - mPuzzleScheme.getWidth() * h) / 2f;
                top = (mHeight - mPuzzleScheme.getHeight() * w) / 2f;
                break;
            default:
                float tmp = w;
                w = h;
                h = tmp;
                break;
        }

        // сдвигаем центр координат к одной из ячеек
        point.setX(point.getX() + group.getRelativePivotX() - h / 2f - left);
        point.setY(point.getY() + group.getRelativePivotY() - w / 2f - top);

        // расчитываем номер ячейки на которую указывает центр группы пазла
        float columnGrid = Math.round(point.getX() / h);
        float rowGrid = Math.round(point.getY() / w);

        // центрируем группу пазлов к центру ячейки
        columnGrid *= h;
        rowGrid *= w;
        columnGrid = left + (h / 2f + columnGrid);
        rowGrid = top + (w / 2f + rowGrid);

        // сдвигаем центр координат обратно
        float gridX = columnGrid - group.getRelativePivotX();
        float gridY = rowGrid - group.getRelativePivotY();
        point.setPoint(gridX, gridY);

    }

    /**
     * корректировка точки для лучшого позиционирования куска пазла
     *
     * @param group обрабатываемая группа пазлов
     * @param part  части частей пазлов
     * @param point точка позиционирования
     */
    private Point2D doNormalizationGrid(PuzzlePiecesGroup group, PiecesInfo part, Point2D point
    ) {
        Point2D result = point.clone();
        doGrid(group, result);

        // Here cell sizes come from the source image divided by the scheme's column and row
        // counts, not from the board size.
        float[] imageSize = mPuzzleScheme.getImageSize();

        float w = imageSize[0] / mPuzzleScheme.getWidth();
        float h = imageSize[1] / mPuzzleScheme.getHeight();

        // Starts again from the unsnapped `point` plus the group's indentation, so the snap above
        // only carries through when borders are off.
        if (mUseBorder) {
            float right = group.getPivotRight(w, h);
            float bottom = group.getPivotBottom(w, h);
            float top = group.getPivotTop(w, h);
            float left = group.getPivotLeft(w, h);

            Point2D indentation = group.getIndentation();

            Point2D position = point.add(indentation);

            float width = right - left;
            float height = bottom - top;

            float nx = position.getX();
            float ny = position.getY();

            float fpx = 0;
            float fpy = 0;

            Point2D sd = new Point2D();

            // `sd` is the gap between the group's pivot extent and its piece extent on the side
            // that faces the minimum border at that rotation. For 90 and 270 it is inverted to
            // match the swapped axes; any other angle leaves it at a new `Point2D`.
            switch (group.getRotation()) {
                case 0:
                    sd = group.getPivotPointMin().sub(group.getPointMin());
                    break;
                case 90:
                    sd = group.getPivotPointMin().sub(group.getPointMin()).invert();
                    break;
                case 180:
                    sd = group.getPointMax().sub(group.getPivotPointMax());
                    break;
                case 270:
                    sd = group.getPointMax().sub(group.getPivotPointMax()).invert();
                    break;
                default:
                    break;
            }

            // For 90 and 270, if the group's rounded size in cells is wider than it is tall, the
            // limits shift by +w on x and -h on y, and the other way round when it is taller.
            // Equal sizes leave no shift, and 0/180 only swap `w` and `h` as in `doGrid`.
            switch (group.getRotation()) {
                case 90:
                case 270:
                    if (Math.round(width / w) > Math.round(height / w)) {
                        fpx = w;
                        fpy = -h;
                    } else if (Math.round(width / w) < Math.round(height / w)) {
                        fpx = -w;
                        fpy = h;
                    }
                    break;
                default:
                    float tmp = w;
                    w = h;
                    h = tmp;
                    break;
            }

            Point2D fix = sd.sub(h / 2f, w / 2f);

            Logger.i("do Normal %sx%s(%sx%s)", width, height, width / h, height / w);
            Logger.i("fix %s", fix);

            // Rounds the group extent to a whole number of cells so the minimum clamp aligns with
            // cell edges.
            width = Math.round(width / h) * h;
            height = Math.round(height / w) * w;

            // Caps the position so at least one cell's worth of the group stays left of and above
            // the maximum border.
            if (nx > mBorderPointMax.getX() - h + fpx) {
                nx = mBorderPointMax.getX() - h + fpx;
            }
            if (ny > mBorderPointMax.getY() - w + fpy) {
                ny = mBorderPointMax.getY() - w + fpy;
            }

            // Raises the position so the group's far edge still reaches past the minimum border.
            // The 0.97 factor applies only on x.
            nx = Math.max(nx, h * 0.97f + (mBorderPointMin.getX() - width) + fpx - fix.getX());
            ny = Math.max(ny, w + (mBorderPointMin.getY() - height) + fpy - fix.getY());

            result.setPoint(new Point2D(nx, ny).sub(indentation));
        }

        // A final snap is needed because the clamped values need not sit on a cell centre.
        doGrid(group, result);

        return result;
    }

    /**
     * Merges into `group` every other group that `checkMerge` accepts, firing one merge event per
     * absorbed group. Absorbed groups are removed only after the loop, because removing them
     * inside the for-each would break iteration over `mPiecesGroups`. It returns whether anything
     * merged.
     */
    private synchronized boolean doNormalizationGroup(PuzzlePiecesGroup group) {
        boolean changed = false;
        List<PuzzlePiecesGroup> removeGroups = new ArrayList<PuzzlePiecesGroup>();
        for (PuzzlePiecesGroup target : mPiecesGroups) {
            if ((target != group) && (target.checkMerge(group))) {
                changed = true;

                group.merge(target);

                removeGroups.add(target);

                fireEventMergeGroup(target, group);
            }
        }
        mPiecesGroups.removeAll(removeGroups);

        // Remove events fire only after the list no longer holds the absorbed groups, so a
        // listener that reads the list sees the merged state.
        for (PuzzlePiecesGroup target : removeGroups) {
            fireEventRemoveGroup(target);
        }

        return changed;
    }

    private void fireEventMergeGroup(PuzzlePiecesGroup src, PuzzlePiecesGroup dst) {
        if (mListenerUpdateState != null) {
            mListenerUpdateState.onMergeGroups(src, dst);
        }
    }

    private void fireEventRemoveGroup(PuzzlePiecesGroup group) {
        if (mListenerUpdateState != null) {
            mListenerUpdateState.onRemoveGroup(group);
        }
    }

    /**
     * Moves a point so it refers to the corner the piece turns around. At 90 the piece width is
     * subtracted from x, at 180 width and height, at 270 height from y, and at 0 the point is
     * unchanged.
     */
    private void normalizationPositionPieces(PiecesInfo info, int rotation, Point2D local) {
        if (rotation == 90) {
            local.setX(local.getX() - info.getWidth());
        } else if (rotation == 180) {
            local.setPoint(local.getX() - info.getWidth(), local.getY() - info.getHeight());
        } else if (rotation == 270) {
            local.setY(local.getY() - info.getHeight());
        }
    }

    public synchronized void add(PuzzlePiecesGroup group) {
        mPiecesGroups.add(group);
    }

    public Point2D convertPointForGrid(PuzzlePiecesGroup group, Point2D point) {
        Point2D result = point.clone();
        doGrid(group, result);

        return result;
    }

    /**
     * операция по сбросу группы пазлов в указанную точку
     *
     * @param group группа пазлов
     * @param part  часть пазлов
     * @param point точка позиционирования
     */
    public synchronized boolean dropGroupPieces(PuzzlePiecesGroup group, PiecesInfo part, Point2D point) {
        // Keeps the drop point so it can be snapped when no merge changes the group's position.
        Point2D init = point.clone();

        group.setPosition(point.getX(), point.getY(), false);

        Point2D position = null;
        // After a merge the merged group's own position is snapped; otherwise the original drop
        // point is.
        Point2D oldGroupPosition = (doNormalizationGroup(group)) ? group.getPosition().clone() : init;
        position = doNormalizationGrid(group, part, oldGroupPosition);
        group.setPosition(position.getX(), position.getY(), false);

        // The snapped placement can bring the group next to new neighbours, so merging is tried
        // once more and, if it succeeds, the snap is repeated. Otherwise the first snapped
        // position stands.
        if (doNormalizationGroup(group)) {
            // очередная корректировка после слияния
            position = doNormalizationGrid(group, part, group.getPosition().clone());
        }
        group.setPosition(position.getX(), position.getY());

        if (isComplete()) {
        }

        // The return value is the same completion test that `fireEventPuzzleComplete` callers can
        // use.
        return isComplete();
    }

    public void fireEventPuzzleComplete() {
        if (mListenerPuzzleComplete != null) {
            mListenerPuzzleComplete.onComplete();
        }
    }

    /**
     * Board height divided by the scheme's row count. Before `setSize` this is 0, and because the
     * division is in float a zero row count gives Infinity or NaN rather than an exception.
     */
    public float getCeilHeight() {
        return mHeight / mPuzzleScheme.getHeight();
    }

    public float getCeilWidth() {
        return mWidth / mPuzzleScheme.getWidth();
    }

    public int getCountGroup() {
        return mPiecesGroups.size();
    }

    public IPuzzleComplete getListenerPuzzleComplete() {
        return mListenerPuzzleComplete;
    }

    public IPuzzleUpdateState getListenerUpdateState() {
        return mListenerUpdateState;
    }

    public PuzzlePiecesGroup getPuzzlePiecesGroup(int index) {
        return mPiecesGroups.get(index);
    }

    public float[] getSize() {
        return new float[]{mWidth, mHeight};
    }

    /**
     * True only when exactly one group remains and it holds as many pieces as the scheme.
     */
    public boolean isComplete() {
        return (mPuzzleScheme != null) && (mPiecesGroups != null) &&
                (mPiecesGroups.size() == 1) && (mPiecesGroups.get(0).getCountPieces() == mPuzzleScheme.getCountPieces());
    }

    public boolean isRotation() {
        return mRotation;
    }

    public boolean isUseBorder() {
        return mUseBorder;
    }

    public synchronized void remove(PuzzlePiecesGroup group) {
        mPiecesGroups.remove(group);
    }

    public synchronized void reset() {
        // Copies the groups before clearing, so remove events fire after the list is already
        // empty.
        List<PuzzlePiecesGroup> removeGroup = new ArrayList<PuzzlePiecesGroup>(mPiecesGroups);
        mPiecesGroups.clear();
        for (PuzzlePiecesGroup group : removeGroup) {
            fireEventRemoveGroup(group);
        }
    }

    /**
     * Left/top set the minimum corner and right/bottom the maximum, the two limits
     * `doNormalizationGrid` clamps against.
     */
    public void setBorder(float left, float top, float right, float bottom) {
        mBorderPointMin.setPoint(left, top);
        mBorderPointMax.setPoint(right, bottom);
    }

    public void setListenerPuzzleComplete(IPuzzleComplete listenerPuzzleComplete) {
        mListenerPuzzleComplete = listenerPuzzleComplete;
    }

    public void setListenerUpdateState(IPuzzleUpdateState listenerUpdateState) {
        mListenerUpdateState = listenerUpdateState;
    }

    public void setRotation(boolean rotation) {
        mRotation = rotation;
    }

    public void setSize(float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    public void setUseBorder(boolean useBorder) {
        mUseBorder = useBorder;
    }
}
