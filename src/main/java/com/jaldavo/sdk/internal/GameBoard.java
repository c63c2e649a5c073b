/*
 * Holds the live state of a tile puzzle: the tiles built from a board layout, the groups lying
 * free on the board, the stashed groups, and the trays that the paged grid keeps per page. A drag
 * starts in pickGroup, which lifts a tile into a fresh group registered with the touch handler. It
 * ends in the five-argument dropGroup, which either hands a single tile to an overlay list or
 * sends the group through placeGroups: snap to the grid, compute target cells, merge with
 * same-shape neighbours, relayer, report to the listener, then commit when solved or finish the
 * turn when nothing is left. layoutScheme must run before resize, setGameListener before
 * setSectorsScheme, and setDragAndDropManager before any drag or merge.
 */
package com.jaldavo.sdk.internal;

import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import kotlin.collections.CollectionsKt;
import io.reactivex.Single;
import app.game.board.ClassifiedGroups;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.IEntity;

public class GameBoard implements PuzzleBoard, PieceGroupListener, VolumeControl {

    /**
     * Set only by layoutScheme; resize, createTile and mapIndexByFlip dereference it, so they need
     * layoutScheme to have run first.
     */
    private BoardLayout layout;
    /**
     * Assigned only through setSectorsScheme and read everywhere through getSectorsScheme; it owns
     * the pages and their trays.
     */
    private PagedGrid boardState;
    /**
     * Injected through setDragAndDropManager; attachGroup tolerates null, but pickGroup,
     * scatterPieces, mergeGroups, clearGroups, isAnimating and setVolume call it directly.
     */
    private TouchGestureHandler touchGestureHandler;
    /**
     * Receives merge, selection, overlay and bounds callbacks; it also fills the bounds rectangles
     * in computeBounds and getInnerBounds.
     */
    private TrackViewCallback listener;
    /**
     * All connected groups.
     */
    protected List<PieceGroup> groups = new LinkedList<>();
    /**
     * Stashed groups.
     */
    protected List<PieceGroup> stashedGroups = new LinkedList<>();
    private TrayInfo settings;
    private Difficulty level;
    /**
     * Calculated cell dimensions.
     */
    protected float cellWidth;
    protected float cellHeight;
    /**
     * Drop distance below which a recently dragged group counts as an invalid move when
     * shuffleColors is on; applyCellSize caps it at half a cell width.
     */
    private float snapRadius;
    /**
     * When true, a finished group neither takes a layer slot as placeable nor merges further, and
     * dropping it plays the finished-drop effect.
     */
    private boolean autoMerge;
    @Nullable
    private PiecesSortingData savedState;
    /**
     * Puzzle flip mode
     */
    protected Flip flipMode = Flip.NONE;

    /**
     * Also turns on the random rotation offsets in loadBoard and the short-drag hint in dropGroup.
     */
    private boolean shuffleColors;
    /**
     * Running maxima of tile layout sizes, computed by updateMaxTileSize; they are never reset, so
     * they keep the largest value seen across calls.
     */
    private float maxTileWidth;
    private float maxTileHeight;
    private float maxTileSize;
    /**
     * Number of piece layouts; a group with this many pieces solves the board, and restartBoard
     * uses it to space the layers.
     */
    private int groupSize;

    protected List<PuzzleTile> tiles = new ArrayList<>();
    private int columns;
    private int rows;
    protected IEntity tileView;
    protected PuzzleGameScreen boardView;

    /**
     * Scratch rectangle reused by every getInnerBounds call, so the rectangle it returns must not
     * be kept across calls.
     */
    private RectF boardRect;
    /**
     * DragSortList targets that accept single dropped tiles; each one added by setListContainer
     * joins the drop and completion checks.
     */
    private List<DragSortList> overlays;

    public GameBoard(final TrayInfo settings, final Difficulty level,
            final boolean autoMerge,
            @Nullable final PiecesSortingData savedState, IEntity tileView,
            PuzzleGameScreen boardView) {
        this.settings = settings;
        this.level = level;
        this.autoMerge = autoMerge;
        this.savedState = savedState;
        this.tileView = tileView;
        this.boardView = boardView;
        // Created here, so isOverOverlay, tryDropOnOverlay, isComplete and updateDropState can
        // iterate it before any list is added.
        this.overlays = new ArrayList<>();
        this.boardRect = new RectF();
    }

    @Override
    public void refresh() {
        // Rebuilds the grid contents from scratch: it empties every sector, routes each current
        // tile back in, then refreshes them all.
        getSectorsScheme().clearAll();
        for (final PuzzleTile puzzlePiece : tiles) {
            getSectorsScheme().routeItem(puzzlePiece);
        }
        getSectorsScheme().refreshAll();
    }

    @Override
    public void resize(float x, float y, boolean mirror) {
        // The old list is cleared before it is replaced, so any caller still holding the list from
        // getTiles now sees it empty.
        tiles.clear();
        tiles = createTiles(layout.getPieceLayouts(), x, y, mirror);
    }

    private List<PuzzleTile> createTiles(List<CutoutItem2> layouts, float x, float y,
            boolean mirror) {
        return CollectionsKt.J0(layouts, cutout -> createTile(mirror, x, y, cutout));
    }

    /**
     * With alwaysFlip the tile keeps its own cutout. Otherwise it borrows the cutout of the cell
     * mapIndexByFlip gives for its index, yet it keeps its own index as lock id and its own
     * colours. The lock id is then set to 0 for every new tile.
     */
    private PuzzleTile createTile(boolean alwaysFlip, float x, float y, CutoutItem2 cutout) {
        CutoutItem2 tileLayout;
        if (alwaysFlip) {
            tileLayout = cutout;
        } else {
            // take the layout of the cell this piece lands on after flipping
            final int index = mapIndexByFlip(cutout.getIndex(), flipMode);
            tileLayout = CollectionsKt.t0(layout.getPieceLayouts(),
                    item -> item.getIndex() == index);
        }
        final PuzzleTile tile = createTileObject(cutout.getIndex(), tileLayout, x, y,
                cellWidth, cellHeight, flipMode, alwaysFlip, cutout.getColors());
        tile.setLockId(0);
        return tile;
    }

    @Override
    @NonNull
    public PieceGroup pickGroup(final @NonNull PuzzleTile firstSelected,
            final float touchX, final float touchY, final int pointerId) {
        // The tile leaves the grid before the group forms, so the grid no longer routes it while
        // it is being dragged.
        getSectorsScheme().removeItem(firstSelected);
        final PieceGroup group = createGroupFrom(firstSelected);
        // Touch coordinates are turned into board coordinates, so the group is centred under the
        // finger in the tile entity's space.
        final float[] boardPoint = tileView.toBoardCoords(touchX, touchY);
        group.setPositionAndRefresh(boardPoint[0], boardPoint[1]);
        // The group joins the touch handler here but joins groups only when placeGroup runs on
        // drop.
        attachGroup(group);
        // Passing INVALID_POINTER_ID creates and positions the group without starting a drag.
        if (pointerId != MotionEvent.INVALID_POINTER_ID) {
            touchGestureHandler.startDrag(group, touchX, touchY, pointerId);
        }
        return group;
    }

    @Override
    public void moveToTray(final @NonNull List<? extends PuzzleTile> tiles, int trayIndex) {
        // The position passed to moveTileTo is this list's size, read again on each pass, so it
        // counts any tiles added to this same list earlier in the loop.
        final List<PuzzleTile> sectorItems = getTrayPieces(trayIndex);
        for (final PuzzleTile puzzlePiece : tiles) {
            moveTileTo(puzzlePiece, trayIndex, sectorItems.size());
        }
        resetPieces();
    }

    /**
     * Every group is checked for each tile. A group holding the tile has its view detached and
     * reset before the tile is removed. Any group left empty is unregistered from the touch
     * handler and dropped through the iterator, so the list can shrink during the scan without a
     * ConcurrentModificationException.
     */
    @Override
    public void scatterPieces(final List<? extends PuzzleTile> tiles) {
        for (final PuzzleTile puzzlePiece : tiles) {
            final Iterator<PieceGroup> groupIterator = groups.iterator();
            while (groupIterator.hasNext()) {
                final PieceGroup group = groupIterator.next();
                if (group.copyPieces().contains(puzzlePiece)) {
                    final TileAnimator tileAnimator = puzzlePiece.getView();
                    tileAnimator.detachSelf();
                    tileAnimator.resetState();
                    group.removePiece(puzzlePiece);
                }
                if (group.getCount() == 0) {
                    touchGestureHandler.removeItem(group);
                    groupIterator.remove();
                }
            }
        }
    }

    @Override
    public void flipBoard(final @NonNull Flip flip) {
        this.flipMode = flip;
    }

    @Override
    public void randomizeFlip() {
        // The DIFF_41x29 level always plays unflipped; every other level gets a Flip picked
        // uniformly from all its values, with a Random seeded by the current time.
        if (level.getDifficultyLevel() == DifficultyLevel.DIFF_41x29) {
            flipMode = Flip.NONE;
            return;
        }
        flipMode = Flip.fromOrdinal(
                new Random(System.currentTimeMillis()).nextInt(Flip.values().length));
    }

    @Override
    public void layoutScheme(@NonNull final BoardLayout layout,
            final float cellWidth, final float cellHeight, final boolean shuffleColors) {
        this.layout = layout;
        this.columns = layout.getColumns();
        this.rows = layout.getRows();
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.shuffleColors = shuffleColors;
        // groupSize equals the number of piece layouts, which is the piece count a group needs to
        // solve the board.
        this.groupSize = layout.getPieceLayouts().size();
    }

    @Override
    public void setDragAndDropManager(@NonNull final TouchGestureHandler
            touchGestureHandler) {
        this.touchGestureHandler = touchGestureHandler;
    }

    /**
     * Empty groups are filtered out first, and nothing runs at all if none remain. A group that
     * merged yields MergeInfo. A group that did not merge may yield a drop effect, and the last
     * non-null one wins. After the loop the drop state and layers are refreshed, merges are
     * reported only if there were any, the placed groups go to the listener, and then the solve or
     * turn check runs.
     */
    public void placeGroups(List<PieceGroup> groups, PlacementSource dropSource,
            boolean isToolbox) {
        final List<PieceGroup> placedGroups = new ArrayList<>();
        for (PieceGroup group : groups) {
            if (group.getCount() > 0) {
                placedGroups.add(group);
            }
        }
        if (!placedGroups.isEmpty()) {
            final List<MergeInfo> mergedGroupsInfo = new ArrayList<>();
            DroppedInRightPlaceEffectsToPlay specialEffect = null;
            for (final PieceGroup group : placedGroups) {
                // isToolbox is passed on as the snap-to-grid flag of placeGroup.
                final MergeInfo mergeInfo = placeGroup(group, isToolbox);
                if (mergeInfo != null) {
                    mergedGroupsInfo.add(mergeInfo);
                }
                else {
                    final DroppedInRightPlaceEffectsToPlay dropEffect = checkSpecialMove(
                            group, dropSource);
                    if (dropEffect != null) {
                        specialEffect = dropEffect;
                    }
                }
            }
            updateDropState(true);
            restartBoard();
            if (!mergedGroupsInfo.isEmpty()) {
                listener.updateTiles(mergedGroupsInfo, dropSource, this.groups,
                        getSectorsScheme().countItems());
            }
            listener.setItems(placedGroups, specialEffect);
            updateTurnState();
        }
    }

    @Override
    public void setGameListener(@NonNull final TrackViewCallback listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public IEntity getBoardState() {
        return tileView;
    }

    @Override
    public void addGroup(@NonNull PieceGroup group) {
        groups.add(group);
        attachGroup(group);
    }

    @Override
    public void setListContainer(@NonNull final DragSortList gameList) {
        // Guards against a null list, though the constructor already creates it.
        if (overlays == null) {
            overlays = new ArrayList<>();
        }
        overlays.add(gameList);
    }

    @Override
    public void setClickDistance(float dist) {
        snapRadius = dist;
    }

    @Override
    public float getZoom() {
        // Returns the larger of the widest and tallest tile layout dimension from
        // updateMaxTileSize, and 0 before loadBoard runs.
        return maxTileSize;
    }

    @Override
    public float getCellSize() {
        // Returns the widest tile layout width seen, not cellWidth.
        return maxTileWidth;
    }

    @Override
    public boolean canPlaceGroup(final PieceGroup g) {
        // With autoMerge a finished group reports false. A complete group is placeable only while
        // the scheme has exactly one page. Any other group reports true. restartBoard drops
        // non-placeable groups far below the rest.
        if (autoMerge && g.isFinishedGroup()) {
            return false;
        }
        if (g.isComplete()) {
            return getSectorsScheme().pageCount() == 1;
        }
        return true;
    }

    @Override
    public boolean isPlaceable(final @NonNull PuzzleTile piece) {
        // Identity comparison across both free and stashed groups; a tile that sits only in a tray
        // or in an overlay returns false.
        for (final PieceGroup gr : groups) {
            for (final PuzzleTile puzzlePiece : gr.copyPieces()) {
                if (piece == puzzlePiece) {
                    return true;
                }
            }
        }
        for (final PieceGroup g : stashedGroups) {
            for (final PuzzleTile puzzlePiece : g.copyPieces()) {
                if (piece == puzzlePiece) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    @NonNull
    public List<PuzzleTile> getTrayPieces(final int lockId) {
        // Trays are keyed by the decimal string of the lock id. A missing tray is created empty
        // and stored on the current page, so the caller can add to the returned list in place.
        final GridPage current = getSectorsScheme().getCurrent();
        final HashMap<String, ArrayList<PuzzleTile>> trayItems = current.getTrays();
        ArrayList<PuzzleTile> items = trayItems.get(String.valueOf(lockId));
        if (items == null) {
            items = new ArrayList<>();
            current.putTray(items, lockId);
        }
        return items;
    }

    @NonNull
    public PieceGroup createGroupFrom(final @NonNull PuzzleTile firstSelected) {
        // getActiveGroup builds a new group on each call, so this never reuses an existing group.
        PieceGroup group = getActiveGroup();
        group.initFromPiece(firstSelected);
        return group;
    }

    @NonNull
    protected PuzzleTile createTileObject(int lockId,
            @NonNull CutoutItem2 layout,
            float startX, float startY, float width, float height, Flip flip, boolean alwaysFlip,
            @NonNull int[] colorArray) {
        return new PuzzleTile(lockId, layout, startX, startY, width, height, flip, alwaysFlip,
                colorArray, boardView.pieceDrawer);
    }

    @Override
    @Nullable
    public PuzzleTile findPieceByNumber(int number) {
        for (PuzzleTile puzzlePiece : tiles) {
            if (puzzlePiece.getNumber() == number) {
                return puzzlePiece;
            }
        }
        return null;
    }

    @Override
    @NonNull
    public List<PuzzleTile> getTiles() {
        return tiles;
    }

    @Override
    @NonNull
    public List<PieceGroup> getGroups() {
        return groups;
    }

    @Override
    public void loadBoard(final boolean firstTime) {
        // Order and rotation are randomised only on the first load. Order is an integer in 0 to
        // 9999. A rotation is picked from ROTATION_DEGREES only when shuffleColors is on. Max tile
        // sizes are recomputed on every load.
        if (firstTime) {
            for (PuzzleTile piece : tiles) {
                piece.setOrder((int) (Math.random() * 10000));
                if (shuffleColors) {
                    piece.setOffset(RotationConstants.ROTATION_DEGREES[(int) (Math
                            .random() * RotationConstants.ROTATION_DEGREES.length)]);
                }
            }
        }
        updateMaxTileSize();
    }

    /**
     * Moves each tile view that exists from its current parent to the given entity, so placed
     * groups draw under the shared tile entity.
     */
    private void releaseTiles(final PieceGroup group, final IEntity boardView) {
        for (final PuzzleTile puzzlePiece : group.copyPieces()) {
            IEntity tile = puzzlePiece.getView();
            if (tile != null) {
                tile.detachSelf();
                boardView.attachChild(tile);
            }
        }
    }

    /**
     * Width and height maxima are kept apart, and maxTileSize is the larger of them; for example,
     * maxima of 120 by 90 give 120.
     */
    private void updateMaxTileSize() {
        for (final PuzzleTile piece : tiles) {
            CutoutItem2 layout = piece.getLayout();
            float w = layout.getWidth();
            if (w > maxTileWidth) {
                maxTileWidth = w;
            }
            float h = layout.getHeight();
            if (h > maxTileHeight) {
                maxTileHeight = h;
            }
        }
        maxTileSize = Math.max(maxTileWidth, maxTileHeight);
    }

    /**
     * Returns every group, other than newMatch itself by equals, for which newMatch.isSameShape is
     * true; the order follows the input list.
     */
    protected List<PieceGroup> findAdjacent(List<PieceGroup> groups,
            final PieceGroup newMatch) {
        final List<PieceGroup> groupList = new LinkedList<>();
        for (PieceGroup g : groups) {
            if (!g.equals(newMatch) && newMatch.isSameShape(g)) {
                groupList.add(g);
            }
        }
        return groupList;
    }

    @Override
    @NonNull
    public PageLayout getGameStats() {
        return getSectorsScheme().getLayout();
    }

    protected boolean hasGroups() {
        return !groups.isEmpty();
    }

    @Override
    @NonNull
    public PieceGroup getActiveGroup() {
        // setMaxCount receives the smaller per-level value and setCountLimit the larger one, as
        // shown in getMinGroupLength and getMaxGroupLength.
        final PieceGroup group = new PieceGroup();
        group.setListener(this);
        group.setMaxCount(getMinGroupLength());
        group.setCountLimit(getMaxGroupLength());
        return group;
    }

    private void attachGroup(final PieceGroup group) {
        // Safe to call before the touch handler is injected: registration is skipped, but the
        // listener is still set.
        if (touchGestureHandler != null) {
            touchGestureHandler.addItem(group);
        }
        group.setListener(this);
    }

    /**
     * @return true if some group holds all pieces.
     */
    @Override
    public boolean isSolved() {
        for (final PieceGroup g : groups) {
            final int groupCount = g.getCount();
            // The non-zero check keeps an empty group from counting as solved when groupSize is 0.
            if (groupCount != 0 && groupCount == groupSize) {
                return true;
            }
        }
        return false;
    }

    public void finishTurn() {
        if (listener != null) {
            listener.showOverlay();
        }
    }

    /**
     * Clears all groups only when a listener is present; with no listener the board keeps its
     * groups.
     */
    public void commitMerge() {
        if (listener != null) {
            listener.refreshView();
            clearGroups();
        }
    }

    @Override
    public boolean isAnimating() {
        return touchGestureHandler.hasActiveItems();
    }

    @Override
    @NonNull
    public PagedGrid getSectorsScheme() {
        return boardState;
    }

    @Override
    public void setSectorsScheme(@NonNull PagedGrid pagedGrid) {
        // listener.dismissDialog runs right away, so setGameListener must have been called first.
        this.boardState = pagedGrid;
        listener.dismissDialog();
    }

    @Override
    @NonNull
    public GridPage getLayout() {
        return getSectorsScheme().getCurrent();
    }

    @Override
    public boolean isOverOverlay(PieceGroup group, float dropX, float dropY) {
        // Only single-piece groups can land on an overlay, matching the test in tryDropOnOverlay.
        if (group.getCount() == 1 && !this.overlays.isEmpty()) {
            for (DragSortList overlay : overlays) {
                if (overlay.containsPoint(dropX, dropY)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void stashGroup(PieceGroup group, float dropX, float dropY) {
        // Stashing takes the group out of merge, solve and layering checks; it still counts in
        // isPlaceable and is released by clearGroups.
        groups.remove(group);
        stashedGroups.add(group);
        group.setLayer(1);
        restartBoard();
        boardView.pauseOverlays();
    }

    @Override
    public void fitToScreen() {
        // Groups with at least one tile on a grid cell are left as they are. Others are reset to
        // the origin with no rotation and a zero anchor, then get their target cells computed
        // again.
        for (final PieceGroup g : groups) {
            if (!updateTileCells(g)) {
                g.setPosition(0, 0);
                g.applyRotation(0);
                g.setAnchor(new ElementBounds(0, 0));
                updateTileCells(g);
            }
        }
    }

    @Override
    public void resetPieces() {
        getSectorsScheme().reindexItems();
    }

    public void sortAllTileLists() {
        final GridPage current = getSectorsScheme().getCurrent();
        for (final ArrayList<PuzzleTile> tiles : current.getTrays().values()) {
            // Sorts each tray of the current page only, using PuzzleTile's natural ordering.
            java.util.Collections.sort(tiles);
        }
    }

    @Nullable
    private DroppedInRightPlaceEffectsToPlay checkSpecialMove(final PieceGroup group,
            PlacementSource dropSource) {
        // Finished groups under autoMerge shake and report an effect whose two flags are true only
        // for a manual drop; complete2 groups shake and report true, false.
        if (autoMerge && group.isFinishedGroup()) {
            shakeTiles(group.copyPieces(), 0.25f, 0.0375f);
            return new DroppedInRightPlaceEffectsToPlay(dropSource == PlacementSource.MANUAL,
                    dropSource == PlacementSource.MANUAL);
        }
        if (group.isComplete2()) {
            shakeTiles(group.copyPieces(), 0.25f, 0.0375f);
            return new DroppedInRightPlaceEffectsToPlay(true, false);
        }
        return null;
    }

    @Override
    public void shufflePieces(boolean shuffle) {
        // Without shuffle the scheme is only re-sorted and reindexed; with shuffle a saved state
        // takes priority over a fresh distribution.
        if (shuffle) {
            if (savedState != null) {
                getSectorsScheme().applyStyle(savedState);
            } else {
                getSectorsScheme().distributeItems();
            }
        }
        sortAllTileLists();
        resetPieces();
    }

    private void setTilesDimmed(boolean darken,
            final Collection<PuzzleTile> tiles) {
        // Any earlier alpha modifier is removed before the new one is added, so quick press and
        // release events do not stack tweens. The tile fades from its current alpha to 0.2 or back
        // to 1.0. A shadow that exists fades to 0 or back to 0.3.
        for (final PuzzleTile puzzlePiece : tiles) {
            final TileAnimator tileAnimator = puzzlePiece.getView();
            if (tileAnimator != null) {
                ModifiableSprite.ModifierType alpha = ModifiableSprite.ModifierType.Alpha;
                tileAnimator.removeModifier(alpha);
                float start = tileAnimator.getAlpha();
                float dimmed = darken ? 0.2f : 1.0f;
                final FloatTween darkenMod
                        = new FloatTween(0.5f, start, dimmed);
                darkenMod.setAutoRemove(true);
                tileAnimator.addModifier(alpha, darkenMod);
                final ItemSize shadow = tileAnimator.getShadow();
                if (shadow != null) {
                    shadow.removeModifier(alpha);
                    start = shadow.getAlpha();
                    dimmed = darken ? 0.0f : 0.3f;
                    final FloatTween darkenMod2
                            = new FloatTween(0.5f, start, dimmed);
                    darkenMod2.setAutoRemove(true);
                    shadow.addModifier(alpha, darkenMod2);
                }
            }
        }
    }

    @Override
    public void dropGroup(final @NonNull PieceGroup group,
            final @NonNull PlacementSource dropSource, boolean tryAlign) {
        // A single drop goes through the same batch path as placeGroups, with tryAlign as the
        // snap-to-grid flag.
        final List<PieceGroup> groups = Collections.singletonList(group);
        placeGroups(groups, dropSource, tryAlign);
    }

    @Override
    public void onGroupSelected(final PieceGroup group) {
        boardView.onGroupTapped(group);
    }

    @Override
    public void selectPiece(@NonNull PuzzleTile puzzlePiece) {
        scatterPieces(Collections.singletonList(puzzlePiece));
    }

    @Override
    public void dropGroup(PieceGroup group, float dropX, float dropY, boolean dragging,
            int listIndex) {
        // The group leaves the stash first, so a stashed group that is dropped again is tracked
        // like a free one.
        stashedGroups.remove(group);
        if (tryDropOnOverlay(group, dropX, dropY, dragging, listIndex)) {
            return;
        }
        // With shuffleColors on, a drop closer than snapRadius to the drag start of a recently
        // dragged group triggers the hint, measured by the value MathUtils2.interpolate returns.
        // The group is placed anyway.
        if (shuffleColors) {
            final float dragDist = MathUtils2.interpolate(dropX, dropY,
                    group.getDragStartX(), group.getDragStartY());
            if (dragDist < snapRadius && group.isRecentlyDragged()) {
                onInvalidMove();
            }
        }
        dropGroup(group, PlacementSource.MANUAL, true);
    }

    protected void unhighlightGroup(PieceGroup group) {
        setTilesDimmed(false, group.copyPieces());
    }

    @Override
    public void onGroupReleased(PieceGroup group, float x, float y) {
        if (group.isComplete2()) {
            setTilesDimmed(false, group.copyPieces());
        }
    }

    @Override
    public void onGroupPressed(PieceGroup group, float x, float y) {
        if (group.isComplete2()) {
            setTilesDimmed(true, group.copyPieces());
        }
    }

    @Override
    public boolean canDrag(PieceGroup group, float dropX,
            final float dropY) {
        // Dragging is refused only when the listener's player-state area exists and contains the
        // point.
        ITouchArea ql = listener.getPlayerState();
        return ql == null || !ql.contains(dropX, dropY);
    }

    private boolean tryDropOnOverlay(final PieceGroup group,
            float dropX, float dropY, boolean dragging, int poiterId) {
        // The first overlay containing the point takes the tile. The tile keeps the group's
        // rotation as its offset, and the group is removed from the touch handler and from groups.
        // If the current page holds the tile's cell, it is inserted in the overlay at the drop
        // position and moved to the overlay's tray. Otherwise the overlay is only put in dragging
        // state. Either way the drop is consumed.
        if (group.getCount() == 1 && !this.overlays.isEmpty()) {
            for (DragSortList overlay : overlays) {
                if (overlay.containsPoint(dropX, dropY)) {
                    final PuzzleTile tile = group.copyPieces().get(0);
                    tile.setOffset(group.getRotation());
                    TileAnimator animator = tile.getView();
                    animator.detachSelf();
                    animator.resetState();
                    touchGestureHandler.removeItem(group);
                    groups.remove(group);
                    if (getSectorsScheme().getCurrent().containsCell(tile.getRow(),
                            tile.getColumn())) {
                        int position = overlay.addItemAt(animator, dropX, dropY,
                                dragging, poiterId);
                        moveTileTo(tile, overlay.getGroupId(), position);
                        resetPieces();
                        overlay.layoutItems(false);
                    }
                    else {
                        overlay.setDragging(true);
                    }
                    listener.selectItem(group);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void computeBounds(@NonNull RectF bounds) {
        // The listener fills the rectangle, which is then grown by maxTileSize on every side; for
        // example, 0 to 1000 with maxTileSize 80 becomes -80 to 1080.
        listener.setBounds(bounds);
        bounds.left -= maxTileSize;
        bounds.right += maxTileSize;
        bounds.top -= maxTileSize;
        bounds.bottom += maxTileSize;
    }

    /**
     * Shrinks the listener's rectangle by half a cell on each side so a cell centre stays inside,
     * then intersects it with the scheme bounds; with cellWidth 100, left 0 becomes 50.
     */
    private RectF getInnerBounds() {
        final RectF area = getSectorsScheme().getBounds();
        listener.setBounds(boardRect);
        boardRect.left += cellWidth / 2;
        boardRect.top += cellHeight / 2;
        boardRect.right -= cellWidth / 2;
        boardRect.bottom -= cellHeight / 2;
        return MathUtils2.intersect(boardRect, area);
    }

    /**
     * With a banner every tile goes to tray 0. The source tray is taken from the target: target 0
     * takes from 1, target 1 from 0, and any other target from -1. The tile is inserted at pos
     * only if it is absent, and pos must lie between 0 and the tray size or ArrayList.add throws.
     * It is then removed from the source tray, if there is one.
     */
    public void moveTileTo(final @NonNull PuzzleTile puzzlePiece, int trayIndex,
            int pos) {
        if (settings.hasBanner()) {
            trayIndex = 0;
        }
        int currentLockId = 0;
        if (trayIndex == 0) {
            currentLockId = 1;
        }
        else if (trayIndex != 1) {
            currentLockId = -1;
        }
        final GridPage page = getSectorsScheme().findCell(puzzlePiece.getColumn(),
                puzzlePiece.getRow());
        HashMap<String, ArrayList<PuzzleTile>> trayItems = page.getTrays();
        ArrayList<PuzzleTile> targetTray = trayItems.get(String.valueOf(trayIndex));
        ArrayList<PuzzleTile> sourceTray = trayItems.get(String.valueOf(currentLockId));
        if (targetTray == null) {
            targetTray = new ArrayList<>();
        }
        if (!targetTray.contains(puzzlePiece)) {
            puzzlePiece.setLockId(trayIndex);
            targetTray.add(pos, puzzlePiece);
            page.putTray(targetTray, trayIndex);
        }
        if (sourceTray != null) {
            sourceTray.remove(puzzlePiece);
            page.putTray(sourceTray, currentLockId);
        }
    }

    /**
     * Indexes are row-major, index = row * columns + column. With 4 columns and 3 rows, index 1
     * (row 0, column 1) maps to 2 when horizontal, 9 when vertical and 10 when both are set.
     */
    public int mapIndexByFlip(int orientation, Flip piecesFlip) {
        int width = layout.getColumns();
        int height = layout.getRows();
        int flippedValue;
        if (piecesFlip.isHorizontal() && piecesFlip.isVertical()) {
            flippedValue = ((height - 1 - (orientation / width)) * width) + (width - 1
                    - (orientation % width));
        }
        else if (piecesFlip.isHorizontal()) {
            flippedValue = (orientation / width) * width + (width - 1 - (orientation % width));
        }
        else if (piecesFlip.isVertical()) {
            flippedValue = ((height - 1 - (orientation / width)) * width) + (orientation % width);
        }
        else {
            flippedValue = orientation;
        }
        return flippedValue;
    }

    @Override
    public void detachTile(PieceGroup group, final @NonNull PuzzleTile puzzlePiece) {
        final GridPage current = getSectorsScheme().getCurrent();
        // The current page is used if it holds the tile; otherwise the page is found from the
        // tile's cell.
        GridPage page = !current.contains(puzzlePiece) ?
                getSectorsScheme().findCell(puzzlePiece.getColumn(), puzzlePiece.getRow()) : current;
        // The tile is removed from every tray on that page. The lock id becomes -1 only if the
        // page has at least one tray.
        for (ArrayList<PuzzleTile> pieces : page.getTrays()
                .values()) {
            pieces.remove(puzzlePiece);
            puzzlePiece.setLockId(-1);
        }
    }

    @Override
    @NonNull
    public Grid getViewport() {
        // Circle patterns use fixed grids per level, with MASTER, GRANDMASTER and any other level
        // sharing 30 by 21; other patterns take columns and rows from the difficulty level.
        if (level.getPatternType().isCircle()) {
            switch (level.getDifficultyLevel()) {
                case BEGINNER:
                    return new Grid(12, 9);
                case ADVANCED:
                    return new Grid(18, 13);
                case PROFESSIONAL:
                    return new Grid(24, 17);
                case MASTER:
                case GRANDMASTER:
                default:
                    return new Grid(30, 21);
            }
        }
        else {
            final Difficulty newGame = level;
            return new Grid(newGame.getDifficultyLevel().getColumns(),
                    newGame.getDifficultyLevel().getRows());
        }
    }

    @Override
    @Nullable
    public PlacementState buildScheme(@NonNull GameConfig config) {
        // A board with no free groups yields null rather than a PlacementState.
        if (hasGroups()) {
            return PlacementStateFactory.create(this.tiles, this.groups, this.boardState,
                    this.listener.getSelectionModel(), this.flipMode, this.cellWidth, this.cellHeight);
        }
        return null;
    }

    @Nullable
    private MergeInfo placeGroup(PieceGroup group, boolean placeOnGrid) {
        // The group joins groups before merging, so it takes part in the grouping that
        // mergeWithNeighbours computes and is excluded only by equals in findAdjacent.
        groups.add(group);
        releaseTiles(group, this.tileView);
        if (placeOnGrid) {
            snapGroupToGrid(group);
        }
        updateTileCells(group);
        return mergeWithNeighbours(group);
    }

    /**
     * Moves the group inside the inner board bounds and snaps it to the nearest cell.
     *
     * @param placedGroup - The group being placed down.
     */
    private void snapGroupToGrid(PieceGroup placedGroup) {
        // If no tile centre lies inside the inner bounds, the group moves by the smallest
        // correction that brings one tile centre to the edge. The result is then rounded to a cell
        // centre; with cellWidth 100, x 260 gives round(2.1) = 2 and a centre at 250. A centre
        // that still falls outside is pulled one cell inward, except at the first or last column
        // or row.
        float gridX = placedGroup.getX(), gridY = placedGroup.getY();
        List<PuzzleTile> tiles = placedGroup.copyPieces();
        RectF area = getInnerBounds();
        float placedX = 0, placedY = 0;
        float nearest = Float.MAX_VALUE;
        boolean inside = false;
        for (PuzzleTile tile : tiles) {
            float[] offset = tile.computeOffset();
            float px = offset[0];
            float py = offset[1];
            if (MathUtils2.containsPoint(area, px, py)) {
                inside = true;
                break;
            }
            float offsetX = 0;
            if (px < area.left) {
                offsetX = area.left - px;
            }
            else if (px > area.right) {
                offsetX = area.right - px;
            }
            float offsetY = 0;
            if (py < area.top) {
                offsetY = area.top - py;
            }
            else if (py > area.bottom) {
                offsetY = area.bottom - py;
            }
            float cursorDist = offsetX * offsetX + offsetY * offsetY;
            if (cursorDist < nearest) {
                nearest = cursorDist;
                placedX = offsetX;
                placedY = offsetY;
            }
        }
        if (!inside) {
            gridX += placedX;
            gridY += placedY;
        }
        int xPos = Math.round((gridX - cellWidth / 2) / cellWidth);
        int yPos = Math.round((gridY - cellHeight / 2) / cellHeight);
        gridX = xPos * cellWidth + cellWidth / 2;
        gridY = yPos * cellHeight + cellHeight / 2;
        if (xPos != 0 && gridX < area.left) {
            gridX += cellWidth;
        }
        if (xPos != columns - 1 && gridX > area.right) {
            gridX -= cellWidth;
        }
        if (yPos != 0 && gridY < area.top) {
            gridY += cellHeight;
        }
        if (yPos != rows - 1 && gridY > area.bottom) {
            gridY -= cellHeight;
        }
        placedGroup.setPositionAndUpdate(gridX, gridY);
    }

    @Nullable
    protected MergeInfo mergeWithNeighbours(PieceGroup placedGroup) {
        // split groups into single-piece stacks and multi-piece groups
        final ClassifiedGroups cachedGroups = groupByKey(groups);
        // sort each stack by layer, highest first
        sortByValue(cachedGroups.getSinglePiecesStacks());
        List<PieceGroup> neighbours = new LinkedList<>();
        // Single-piece neighbours come from stacks keyed by target cell, and multi-piece ones from
        // the rest; both use the same isSameShape test.
        neighbours.addAll(findKeyedMatches(cachedGroups.getSinglePiecesStacks(), placedGroup));
        neighbours.addAll(findAdjacentIn(cachedGroups.getMultiplePiecesGroups(), placedGroup));
        if (!neighbours.isEmpty()) {
            return mergeGroups(neighbours, placedGroup);
        }
        else {
            return null;
        }
    }

    private List<PieceGroup> findKeyedMatches(
            final HashMap<String, ArrayList<PieceGroup>> cachedSinglePiecesGroups,
            PieceGroup ownerGroup) {
        List<PieceGroup> neighbours = new LinkedList<>();
        // A stack of four or more groups contributes only its first two, the highest layers after
        // sortByValue; a stack of three or fewer contributes all of them.
        for (ArrayList<PieceGroup> groups : cachedSinglePiecesGroups.values()) {
            ArrayList<PieceGroup> resultGroups = new ArrayList<>();
            if (groups.size() > 3) {
                resultGroups.addAll(groups.subList(0, 2));
            }
            else {
                resultGroups.addAll(groups);
            }
            neighbours.addAll(findAdjacent(resultGroups, ownerGroup));
        }
        return neighbours;
    }

    private List<PieceGroup> findAdjacentIn(List<PieceGroup> groups,
            PieceGroup ownerGroup) {
        return findAdjacent(groups, ownerGroup);
    }

    private void sortByValue(HashMap<String, ArrayList<PieceGroup>> cache) {
        final Iterator<ArrayList<PieceGroup>> iterator = cache.values().iterator();
        while (iterator.hasNext()) {
            final ArrayList<PieceGroup> list = iterator.next();
            Collections.sort(list, (t2, t1) -> {
                final Integer startKey = t1.getLayer();
                final Integer endKey = t2.getLayer();
                return startKey.compareTo(endKey);
            });
        }
    }

    protected MergeInfo mergeGroups(List<PieceGroup> neighbours,
            PieceGroup placedGroup) {
        // The placed group's piece count is taken before absorbing. mergesCount counts the
        // single-piece groups among the placed group and its neighbours; for example, a single
        // tile merging with a single tile and a four-piece group gives 1 and 2. Neighbours are
        // then absorbed, removed and unregistered.
        final int piecesInFirstGroup = placedGroup.getCount();
        alignGroups(neighbours, placedGroup);
        int mergesCount = 0;
        if (placedGroup.getCount() == 1) {
            mergesCount++;
        }
        for (PieceGroup groupA : neighbours) {
            if (groupA.getCount() == 1) {
                mergesCount++;
            }
        }
        for (PieceGroup groupA : neighbours) {
            placedGroup.addPieces(groupA.copyPieces());
        }
        this.groups.removeAll(neighbours);
        touchGestureHandler.removeItems(neighbours);
        placedGroup.updatePieces();
        // Tiles are undimmed unless the merge solved the board.
        if (!isSolved()) {
            unhighlightGroup(placedGroup);
        }
        onBoardChanged();
        return new MergeInfo(placedGroup, piecesInFirstGroup, mergesCount);
    }

    private List<PuzzleTile> findOverlapping(Collection<PuzzleTile> pieceSet1,
            Collection<PuzzleTile> pieceSet2) {
        // A piece is added once for each piece it is linked with, so the result can hold
        // duplicates.
        List<PuzzleTile> overlapping = new ArrayList<>();
        for (PuzzleTile p1 : pieceSet1) {
            for (PuzzleTile p2 : pieceSet2) {
                if (p1.isLinkedWith(p2)) {
                    overlapping.add(p1);
                }
            }
        }
        return overlapping;
    }

    protected void alignGroups(List<PieceGroup> otherGroups, PieceGroup pieceGroup) {
        final List<PuzzleTile> currentPieces = pieceGroup.copyPieces();
        final List<PuzzleTile> pieces = new ArrayList<>();
        for (PieceGroup otherGroup : otherGroups) {
            pieces.addAll(otherGroup.copyPieces());
        }
        // Placed pieces touching any neighbour shake at 0.25 with no delay. The remaining placed
        // pieces then ripple outward from them, and each neighbour ripples from the placed group's
        // pieces.
        List<PuzzleTile> overlapping = findOverlapping(currentPieces, pieces);
        highlightTiles(overlapping, 0.25f);
        currentPieces.removeAll(overlapping);
        alignTiles(currentPieces, overlapping, 1 / 8f, 0.0375f, 3);
        for (PieceGroup otherGroup : otherGroups) {
            alignTiles(otherGroup.copyPieces(), pieceGroup.copyPieces(), 1 / 8f, 0.0375f, 3);
        }
    }

    /**
     * Pieces linked to the reference set shake, and the rest recurse with half the magnitude, to
     * maxCount levels. Delay grows by 0.1125 before recursing and is also used for the current
     * ring. With 1/8, 0.0375 and 3, the rings shake at 0.125 after 0.15, at 0.0625 after 0.2625,
     * and at 0.03125 after 0.2625.
     */
    public void alignTiles(Collection<PuzzleTile> pieces,
            Collection<PuzzleTile> referenceSet, float magnitude, float delay,
            int maxCount) {
        List<PuzzleTile> otherPieces = new ArrayList<>(pieces);
        List<PuzzleTile> overlapping = findOverlapping(pieces, referenceSet);
        otherPieces.removeAll(overlapping);
        if (maxCount - 1 > 0 && overlapping.size() > 0) {
            delay += 0.45f / 4;
            alignTiles(otherPieces, overlapping, magnitude / 2, delay, maxCount - 1);
        }
        shakeTiles(overlapping, magnitude, delay);
    }

    private void shakeTiles(Collection<PuzzleTile> pieces,
            float magnitude, float delay) {
        for (PuzzleTile overlappingPiece : pieces) {
            final TileAnimator overlappingView = overlappingPiece.getView();
            if (overlappingView != null) {
                overlappingView.shake(magnitude, delay);
            }
        }
    }

    private void highlightTiles(Collection<PuzzleTile> tiles, float magnitude) {
        shakeTiles(tiles, magnitude, 0);
    }

    /**
     * Each tile's target cell is the nearest cell index from its screen position, with -1 for a
     * column or row off the board. The result is true if any tile lands on a cell in both axes;
     * fitToScreen relies on it to find groups that are fully off the grid.
     */
    private boolean updateTileCells(
            final PieceGroup group) {
        boolean onGrid = false;
        for (final PuzzleTile tile : group.copyPieces()) {
            int column = Math.round((tile.getScreenX() - this.cellWidth * 0.5f) / this.cellWidth);
            int row = Math.round((tile.getScreenY() - this.cellHeight * 0.5f) / this.cellHeight);
            if (column < 0 || column >= this.columns) {
                column = -1;
            }
            if (row < 0 || row >= this.rows) {
                row = -1;
            }
            if (row >= 0 && column >= 0) {
                onGrid = true;
            }
            tile.setTargetColumn(column);
            tile.setTargetRow(row);
        }
        return onGrid;
    }

    /**
     * Commits the board when solved, otherwise finishes the turn once nothing is left to place.
     */
    private void updateTurnState() {
        if (isSolved()) {
            commitMerge();
            return;
        }
        if (isComplete()) {
            finishTurn();
        }
    }

    /**
     * The turn is complete only when every overlay list is empty and the current page holds
     * nothing.
     */
    private boolean isComplete() {
        for (DragSortList list : overlays) {
            if (!list.getItems().isEmpty()) {
                return false;
            }
        }
        GridPage page = getSectorsScheme().getCurrent();
        return page.isEmpty();
    }

    @Override
    public void updateDropState(boolean dropStateChanged) {
        // Does nothing when there are no overlays or when any overlay still has filtered items;
        // otherwise loading stops, and the overlay is hidden only if the drop state changed.
        if (!overlays.isEmpty()) {
            for (DragSortList overlay : overlays) {
                if (!overlay.isFilteredEmpty()) {
                    return;
                }
            }
            this.listener.setLoading(false);
            if (dropStateChanged) {
                listener.hideOverlay();
            }
        }
    }

    private void onBoardChanged() {
        boardView.pauseScreen();
    }

    @Override
    public void restartBoard() {
        // Each group's layer is its list position minus its piece count times groupSize, and
        // non-placeable groups drop a further groupSize squared. For example, with groupSize 100
        // the third group of 3 pieces gets 2 - 300 = -298, or -10298 if it cannot be placed.
        final int squarePieces = groupSize * groupSize;
        int i = 0;
        for (final PieceGroup g : groups) {
            int layer = i - (g.getCount() * groupSize);
            if (!canPlaceGroup(g)) {
                layer -= squarePieces;
            }
            g.setLayer(layer);
            i++;
        }
        tileView.sortChildren();
    }

    private void onInvalidMove() {
        boardView.onPuzzleHint();
    }

    private void clearGroups() {
        // Empties the scheme and unregisters both free and stashed groups before clearing the
        // lists, so the touch handler keeps no removed groups.
        getSectorsScheme().clearAll();
        touchGestureHandler.removeItems(groups);
        touchGestureHandler.removeItems(stashedGroups);
        groups.clear();
        stashedGroups.clear();
    }

    private int getMaxGroupLength() {
        // Per-level table used by getActiveGroup; any level not listed throws
        // IllegalArgumentException.
        switch (level.getDifficultyLevel()) {
            case KIDS:
            case BEGINNER:
                return 7;
            case ADVANCED:
            case PROFESSIONAL:
                return 10;
            case MASTER:
            case GRANDMASTER:
                return 15;
            case DIFF_41x29:
                return 20;
        }
        throw new IllegalArgumentException();
    }

    private int getMinGroupLength() {
        switch (level.getDifficultyLevel()) {
            case KIDS:
            case BEGINNER:
                return 3;
            case ADVANCED:
            case PROFESSIONAL:
                return 5;
            case MASTER:
            case GRANDMASTER:
                return 7;
            case DIFF_41x29:
                return 10;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Single-piece groups are bucketed by their tile's target cell as "key_" + column + "_" + row,
     * so every off-grid axis shares -1; groups of two or more pieces go to one list.
     */
    private ClassifiedGroups groupByKey(List<PieceGroup> groups) {
        final ArrayList<PieceGroup> multiplePiecesGroups = new ArrayList<>();
        final HashMap<String, ArrayList<PieceGroup>> singlePiecesGroups = new HashMap<>();
        for (PieceGroup g : groups) {
            if (g.copyPieces().size() == 1) {
                PuzzleTile puzzlePiece = g.copyPieces().get(0);
                final String key = "key_" + puzzlePiece.getTargetColumn() + "_"
                        + puzzlePiece.getTargetRow();
                ArrayList<PieceGroup> list = singlePiecesGroups.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(g);
                singlePiecesGroups.put(key, list);
            }
            else {
                multiplePiecesGroups.add(g);
            }
        }
        return new ClassifiedGroups(multiplePiecesGroups, singlePiecesGroups);
    }

    @Override
    public void applyCellSize() {
        getSectorsScheme().setCellSize(cellWidth, cellHeight);
        // The snap radius can only shrink here: with snapRadius 80 and cellWidth 100 it becomes
        // 50.
        setClickDistance(Math.min(snapRadius, cellWidth / 2.0f));
    }

    @Override
    public void setVolume(float volume) {
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setVolume(volume);
        }
        touchGestureHandler.setVolume(volume);
    }
}
