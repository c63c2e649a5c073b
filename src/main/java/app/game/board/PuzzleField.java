/*
 * Runs the puzzle board: it builds pieces from a piece set, keeps the groups lying on the board
 * apart from the groups being dragged, and handles each drag from start to drop. A drag moves a
 * group from groups to draggedGroups, and a drop either hands a single piece to a tray or puts the
 * group back on the board, where it is snapped to a cell, merged with any group it can join,
 * z-sorted, and checked for sector or puzzle completion. Sectors and their tray lists, keyed by
 * tray id, record which loose pieces sit in which tray. Setup order matters: setGameListener
 * before setSectorsScheme (which notifies the listener at once), initPuzzleField before
 * createPieces, and setDragAndDropManager before any group is dragged, dropped or cleared.
 */
package app.game.board;

import preview.PreviewDialog;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import app.puzzle.layout.Grid;
import app.puzzle.layout.PieceSet;
import app.puzzle.layout.PuzzleLaunchParams;
import mode.DragController;
import mode.MoveMode;
import org.andengine.entity.modifier.AlphaModifier;
import app.pattern.Difficulty;
import app.pattern.DifficultyLevel;
import app.pattern.GroupingConfig;
import app.data.save.SaveData;
import app.scene.GameScreen;
import app.scene.TrayInfo;
import app.game.sprite.PieceList;
import app.game.sprite.PieceShadow;
import app.game.sprite.PieceSprite;
import app.game.sprite.PieceView;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.data.DroppedPieceEffects;
import com.rentania.mpuzzle.android.game.data.Flip;
import com.rentania.mpuzzle.android.game.data.FloatPoint;
import com.rentania.mpuzzle.android.game.utils.MathUtils;
import com.rentania.mpuzzle.android.game.utils.PuzzleStateFactory;
import com.rentania.utils.RotationAngles;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import kotlin.collections.CollectionsKt;

public class PuzzleField implements PuzzleBoard, PieceDragListener, IUpdateHandler {
    /**
     * Sector layout that owns the bounds, the per-sector tray lists and the completion state; it
     * must be set before any drop, snap or tray call.
     */
    private SectorManager sectorsScheme;
    /**
     * Size of one grid cell; a piece at column c sits at c * cellWidth + cellWidth / 2, so
     * positions are cell centres.
     */
    protected float cellWidth;
    protected float cellHeight;
    /**
     * Number of piece infos in the set, used as the "whole puzzle" size for completion and as the
     * step size in the z-order formula.
     */
    private int piecesTotal;
    private int columnCount;
    private int rowCount;
    private DragController dragAndDropManager;
    /**
     * Largest pointer travel between drag start and release that still counts as a click, which
     * rotates the group.
     */
    private float clickDistance;
    private PuzzleSceneListener gameListener;
    /**
     * Running maxima over all piece infos; they only grow, since updateMaxPieceSize never resets
     * them.
     */
    private float maxPieceWidth;
    private float maxPieceHeight;
    private float maxPieceSize;
    private boolean randomRotation;
    /**
     * Source of piece infos and grid dimensions, used when creating pieces and when mapping
     * numbers through a flip.
     */
    private PieceSet puzzleGrid;
    private boolean edgesEnabled;
    @Nullable
    private GroupingConfig groupSorting;
    protected IEntity boardContainer;
    protected GameScreen callbacks;
    /**
     * Trays that accept single pieces; an empty list turns off every tray drop and the edges-only
     * switch.
     */
    private List<PieceList> listContainers;
    /**
     * Scratch rectangle that getVisibleBoardRect refills on every call.
     */
    private RectF previewRect;
    /**
     * Groups lying on the board; only these are z-sorted, updated each frame, merged with and
     * saved.
     */
    protected List<PieceGroup> groups = new LinkedList<>();
    /**
     * Groups currently under a pointer; onStartDrag moves a group here and onDrop takes it out
     * again.
     */
    protected List<PieceGroup> draggedGroups = new LinkedList<>();
    protected Flip flip = Flip.NONE;
    protected List<Piece> pieces = new ArrayList<>();
    /**
     * When it has a banner, every piece placed in a tray is forced into tray 0.
     */
    private TrayInfo bannerHost;
    /**
     * Difficulty settings; its level picks the grid size, the drag and rotate limits and whether a
     * flip is allowed.
     */
    private Difficulty norsaTia;

    public PuzzleField(TrayInfo bannerHost, Difficulty norsaTia, boolean edgesEnabled, @Nullable GroupingConfig groupSorting, IEntity boardContainer, GameScreen pieceStateListener) {
        this.bannerHost = bannerHost;
        this.norsaTia = norsaTia;
        this.edgesEnabled = edgesEnabled;
        this.groupSorting = groupSorting;
        this.boardContainer = boardContainer;
        this.callbacks = pieceStateListener;
        listContainers = new ArrayList<>();
        previewRect = new RectF();
    }

    /**
     * Snaps a dropped group so its position lands on a cell centre inside the visible board. If
     * any piece centre already lies inside the valid rectangle no shift is made; otherwise the
     * piece nearest the rectangle gives the shift that brings it onto the edge. Example with
     * cellWidth 100: dropX 260 gives round((260 - 50) / 100) = 2, so groupX = 250.
     */
    private void snapGroupToGrid(PieceGroup group) {
        float dropX = group.getX();
        float dropY = group.getY();
        List<Piece> snapGroup = group.getPieces();
        float adjustX = 0;
        float adjustY = 0;
        float shortestDist = Float.MAX_VALUE;

        Piece outPiece = null;
        RectF validRect = getVisibleBoardRect();
        for (Piece piece : snapGroup) {
            float[] p = piece.getPosition();
            float px = p[0];
            float py = p[1];
            // One piece inside is enough: outPiece is reset so any shift found from earlier pieces
            // is dropped.
            if (MathUtils.isInRect(validRect, px, py)) {
                outPiece = null;
                break;
            } else {
                float deltaX = 0;
                if (px < validRect.left) {
                    deltaX = validRect.left - px;
                } else if (px > validRect.right) {
                    deltaX = validRect.right - px;
                }
                float deltaY = 0;
                if (py < validRect.top) {
                    deltaY = validRect.top - py;
                } else if (py > validRect.bottom) {
                    deltaY = validRect.bottom - py;
                }
                // Squared distance is enough to compare candidates, so no square root is taken.
                float distance = deltaY * deltaY + deltaX * deltaX;
                if (distance < shortestDist) {
                    outPiece = piece;
                    shortestDist = distance;
                    adjustX = deltaX;
                    adjustY = deltaY;
                }
            }
        }
        if (outPiece != null) {
            dropX += adjustX;
            dropY += adjustY;
        }

        float cellStartX = dropX - cellWidth / 2;
        float cellStartY = dropY - cellHeight / 2;
        int column = Math.round(cellStartX / cellWidth);
        int row = Math.round(cellStartY / cellHeight);

        float groupX = column * cellWidth + cellWidth / 2;
        float groupY = row * cellHeight + cellHeight / 2;
        // Rounding can put the centre half a cell outside the rectangle; it is pulled back one
        // cell, except in the first or last column or row, where the grid has no cell further in
        // to use.
        if (column != 0 && groupX < validRect.left) {
            groupX += cellWidth;
        }
        if (column != (columnCount - 1) && groupX > validRect.right) {
            groupX -= cellWidth;
        }

        if (row != 0 && groupY < validRect.top) {
            groupY += cellHeight;
        }
        if (row != (rowCount - 1) && groupY > validRect.bottom) {
            groupY -= cellHeight;
        }

        group.moveTo(groupX, groupY);
    }

    private void notifyPiecesGroupMerged() {
        callbacks.onPiecesGroupMerged();
    }

    private void notifyPiecesGroupRotated() {
        callbacks.onPiecesGroupRotated();
    }

    /**
     * Fades pieces over 0.5 s: visible true dims each piece to 0.2 and hides its shadow, false
     * restores the piece to 1.0 and the shadow to 0.3. Starting from the current alpha lets a fade
     * reverse smoothly halfway through.
     */
    private void setPiecesAlpha(boolean visible, Collection<Piece> pieces) {
        for (Piece p : pieces) {
            PieceView view = p.getView();
            if (view == null) {
                continue;
            }
            PieceSprite.ModifierType type = PieceSprite.ModifierType.Alpha;
            // Any running alpha fade is removed first so two fades never fight over the same view.
            view.unregisterEntityModifier(type);
            float a = view.getAlpha();
            float b = visible ? 0.2f : 1.0f;
            AlphaModifier m = new AlphaModifier(0.5f, a, b);
            m.setAutoUnregisterWhenFinished(true);
            view.registerEntityModifier(type, m);

            PieceShadow shadow = view.getShadow();
            if (shadow != null) {
                shadow.unregisterEntityModifier(type);
                a = shadow.getAlpha();
                b = visible ? 0.0f : 0.3f;
                m = new AlphaModifier(0.5f, a, b);
                m.setAutoUnregisterWhenFinished(true);
                shadow.registerEntityModifier(type, m);
            }
        }
    }

    @Nullable
    private DroppedPieceEffects handleEdgeDrop(PieceGroup group, MoveMode moveMode) {
        if (edgesEnabled && group.isInRightPlaceOnEdge()) {
            animatePiecesJoin(group.getPieces(), 0.25f, 0.0375f);
            boolean manual = moveMode == MoveMode.MANUAL;
            return new DroppedPieceEffects(manual, manual);
        } else if (group.isEnabledLongHold()) {
            animatePiecesJoin(group.getPieces(), 0.25f, 0.0375f);
            return new DroppedPieceEffects(true, false);
        }
        return null;
    }

    private void animatePiecesJoinShort(Collection<Piece> pieces, float duration) {
        animatePiecesJoin(pieces, duration, 0f);
    }

    /**
     * Starts the join animation on every piece that has a view; pieces without a view are skipped.
     */
    private void animatePiecesJoin(Collection<Piece> pieces, float duration, float delay) {
        for (Piece p : pieces) {
            PieceView view = p.getView();
            if (view != null) {
                view.animateJoin(duration, delay);
            }
        }
    }

    /**
     * Hooks a group into the drag controller, if one is set, and routes its drag callbacks back to
     * this board.
     */
    private void registerGroup(PieceGroup group) {
        if (dragAndDropManager != null) {
            dragAndDropManager.register(group);
        }
        group.setListener(this);
    }

    /**
     * Sorts each stack so the highest drag-and-drop priority comes first; findStackMergeCandidates
     * relies on this when it takes only the head of a large stack.
     */
    private void sortGroupsByPriority(HashMap<String, ArrayList<PieceGroup>> stacks) {
        for (List<PieceGroup> groups : stacks.values()) {
            Collections.sort(groups, (g1, g2) -> {
                Integer p1 = g1.getDragAndDropPriority();
                Integer p2 = g2.getDragAndDropPriority();
                return p2.compareTo(p1);
            });
        }
    }

    /**
     * Recomputes each piece's current column and row from its centre, with -1 for any axis outside
     * the grid. Returns true when at least one piece got both indexes in range. Example with
     * cellWidth 100 and 5 columns: x 250 gives column 2, x 550 gives 5, which becomes -1.
     */
    private boolean updatePieceCells(PieceGroup group) {
        boolean allInsideGrid = false;
        for (Piece piece : group.getPieces()) {
            int column = Math.round((piece.getX() - cellWidth / 2) / cellWidth);
            int row = Math.round((piece.getY() - cellHeight / 2) / cellHeight);
            if (column < 0 || column >= columnCount) {
                column = -1;
            }
            if (row < 0 || row >= rowCount) {
                row = -1;
            }
            if (column >= 0 && row >= 0) {
                allInsideGrid = true;
            }
            piece.setColumnCurrent(column);
            piece.setRowCurrent(row);
        }
        return allInsideGrid;
    }

    /**
     * Re-parents each piece view under the given entity, so views dragged under another parent end
     * up on the board.
     */
    private void moveViewsTo(PieceGroup group, IEntity parent) {
        for (Piece p : group.getPieces()) {
            IEntity view = p.getView();
            if (view != null) {
                view.detachSelf();
                parent.attachChild(view);
            }
        }
    }

    /**
     * A finished puzzle is checked first, so a last drop that also ends the sector reports only
     * the puzzle finish.
     */
    private void checkFinish() {
        if (isCompleted()) {
            complete();
        } else if (isSectorCompleted()) {
            completeSector();
        }
    }

    @Override
    public void checkSwitchEdges(boolean droppedInScene) {
        // With no trays this does nothing, so edges-only mode stays as it is.
        if (!listContainers.isEmpty()) {
            // edges-only mode is switched off only when every tray asks for it
            for (PieceList list : listContainers) {
                if (!list.isNeedToSwitch()) {
                    return;
                }
            }
            gameListener.setVisibleOnlyEdges(false);
            if (droppedInScene) {
                gameListener.onEdgesDisabledAfterDrop();
            }
        }
    }

    private List<PieceGroup> findMergeCandidates(List<PieceGroup> groups, PieceGroup targetGroup) {
        return findJoinableGroups(groups, targetGroup);
    }

    /**
     * Collects merge candidates from the stacks of single pieces that share a cell. A stack of
     * more than three looks at only its two highest-priority entries, while a stack of three or
     * fewer looks at all of them, so a stack of 3 checks 3 groups and a stack of 4 checks 2.
     */
    private List<PieceGroup> findStackMergeCandidates(HashMap<String, ArrayList<PieceGroup>> stacks, PieceGroup targetGroup) {
        List<PieceGroup> candidates = new LinkedList<>();
        for (ArrayList<PieceGroup> stack : stacks.values()) {
            ArrayList<PieceGroup> pool = new ArrayList<>();
            if (stack.size() > 3) {
                pool.addAll(stack.subList(0, 2));
            } else {
                pool.addAll(stack);
            }

            candidates.addAll(findJoinableGroups(pool, targetGroup));
        }
        return candidates;
    }

    /**
     * Splits the pool into multi-piece groups and stacks of single pieces keyed by current cell.
     * The key is built from the current indexes, so updatePieceCells must run first, and every
     * single piece outside the grid on both axes shares the key "key_-1_-1".
     */
    private ClassifiedGroups groupSingles(List<PieceGroup> pool) {
        ArrayList<PieceGroup> bigPieces = new ArrayList<>();
        HashMap<String, ArrayList<PieceGroup>> smallPieces = new HashMap<>();

        for (PieceGroup group : pool) {
            if (group.getPieces().size() == 1) {
                Piece piece = group.getPieces().get(0);
                String key = "key_" + piece.getCurrentColumn() + "_" + piece.getCurrentRow();
                ArrayList<PieceGroup> stack = smallPieces.get(key);
                if (stack == null) {
                    stack = new ArrayList<>();
                }
                stack.add(group);
                smallPieces.put(key, stack);
            } else {
                bigPieces.add(group);
            }
        }

        return new ClassifiedGroups(bigPieces, smallPieces);
    }

    /**
     * Empties the sector scheme and both group lists and deregisters every group from the drag
     * controller; complete calls it once the puzzle is finished.
     */
    private void clearGroups() {
        getCurrentSectorsScheme().clear();

        dragAndDropManager.deregisterAll(groups);
        dragAndDropManager.deregisterAll(draggedGroups);
        groups.clear();
        draggedGroups.clear();
    }

    /**
     * Puts a dropped group back on the board. The order matters: the group joins groups before
     * merging so it is part of the classified pool (findJoinableGroups skips it as a target), and
     * cells are updated after snapping because merge grouping reads them. Returns the merge
     * result, or null when nothing joined.
     */
    private MergeResult addDroppedGroup(PieceGroup group, boolean snapAllowed) {
        groups.add(group);
        moveViewsTo(group, boardContainer);
        if (snapAllowed) {
            snapGroupToGrid(group);
        }
        updatePieceCells(group);

        return tryMergeGroups(group);
    }

    /**
     * Drops a single-piece group into the tray under the pointer. The group is dissolved: its
     * rotation is copied to the piece, the view and shadow are detached, and the group is
     * deregistered and removed. Only a piece of the current sector is inserted into the tray and
     * recorded in the sector list; for any other piece the tray is set to ignore the next down
     * event. Returns true whenever a tray was hit, which ends onDrop.
     */
    private boolean tryDropOnSector(PieceGroup group, float dropX, float dropY, boolean withAnimation, int position) {
        if (group.getCountPieces() == 1 && !listContainers.isEmpty()) {
            for (PieceList piecesList : listContainers) {
                if (piecesList.inRect(dropX, dropY)) {
                    Piece piece = group.getPieces().get(0);
                    piece.setRotation(group.getRotation());
                    PieceView pieceView = piece.getView();
                    pieceView.detachSelf();
                    pieceView.removeShadow();
                    dragAndDropManager.deregister(group);
                    groups.remove(group);
                    if (getCurrentSectorsScheme().getCurrentSector().isInSector(piece.getRow(), piece.getColumn())) {
                        int insertPos = piecesList.attachChild(pieceView, dropX, dropY, withAnimation, position);
                        addPieceToList(piece, piecesList.getPieceListPosition(), insertPos);
                        updateHandIndex();
                        // The tray lays out its children again after the insert so the new piece
                        // gets its slot.
                        piecesList.updatePositions(false);
                    } else {
                        piecesList.setIgnoreDown(true);
                    }
                    gameListener.onDropGroupToTray(group);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Area where a piece centre may rest after a drop: the visible game area shrunk by half a cell
     * on every side, since positions are centres, and intersected with the current sector's
     * bounds.
     */
    private RectF getVisibleBoardRect() {
        RectF validRect = getCurrentSectorsScheme().getBounds();
        gameListener.getVisibleGameAreaRect(previewRect);
        previewRect.left += cellWidth / 2;
        previewRect.top += cellHeight / 2;
        previewRect.right -= cellWidth / 2;
        previewRect.bottom -= cellHeight / 2;
        return MathUtils.intersection(previewRect, validRect);
    }

    /**
     * Size limit passed to each new group through setMaxCountToDisableDragging, rising with
     * difficulty; a level not listed throws IllegalArgumentException.
     */
    private int getMaxCountForDragging() {
        DifficultyLevel difficultyLevel = norsaTia.getDifficultyLevel();
        switch (difficultyLevel) {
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

    /**
     * Size limit passed to each new group through setMaxCountForRotate, rising with difficulty; a
     * level not listed throws IllegalArgumentException.
     */
    private int getMaxCountForRotate() {
        DifficultyLevel difficultyLevel = norsaTia.getDifficultyLevel();
        switch (difficultyLevel) {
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
     * Returns the pieces of groupA that are neighbours of any piece in groupB. A piece is added
     * once for each neighbour it has in groupB, so the same piece can appear more than once.
     */
    private List<Piece> findNeighbourPieces(Collection<Piece> groupA, Collection<Piece> groupB) {
        ArrayList<Piece> newCluster = new ArrayList<>();
        for (Piece childPiece : groupA) {
            for (Piece targetPiece : groupB) {
                if (childPiece.isNeighbour(targetPiece)) {
                    newCluster.add(childPiece);
                }
            }
        }
        return newCluster;
    }

    /**
     * Widens the stored maxima with every current piece's info width and height; maxPieceSize is
     * the larger of the two.
     */
    private void updateMaxPieceSize() {
        for (Piece piece : pieces) {
            app.puzzle.layout.Piece info = piece.getPieceInfo();
            float w = info.getWidth();
            if (w > maxPieceWidth) {
                maxPieceWidth = w;
            }
            float h = info.getHeight();
            if (h > maxPieceHeight) {
                maxPieceHeight = h;
            }
        }
        maxPieceSize = Math.max(maxPieceWidth, maxPieceHeight);
    }

    /**
     * A sector counts as done only when every tray is empty and the sector itself reports
     * completion.
     */
    private boolean isSectorCompleted() {
        for (PieceList list : listContainers) {
            if (!list.getPieceShapes().isEmpty()) {
                return false;
            }
        }
        return getCurrentSectorsScheme().getCurrentSector().isCompleted();
    }

    /**
     * Builds one piece. Outside preview the visual info is taken from the piece whose number is
     * this number mapped through the flip, while the number and neighbours stay those of the
     * original info. Kotlin's first throws NoSuchElementException if no piece has the mapped
     * number. Each new piece starts in tray 0.
     */
    private Piece createPieceFromInfo(boolean isPreview, float col, float row, app.puzzle.layout.Piece pieceInfo) {
        app.puzzle.layout.Piece pieceInfoFlipped;
        if (isPreview) {
            pieceInfoFlipped = pieceInfo;
        } else {
            int number = getFlippedNumber(pieceInfo.getNumber(), flip);
            pieceInfoFlipped = CollectionsKt.first(puzzleGrid.getPiecesList(), p -> p.getNumber() == number);
        }
        Piece piece = createPiece(pieceInfo.getNumber(), pieceInfoFlipped, col, row, cellWidth, cellHeight, flip, isPreview, pieceInfo.getNeighbors());
        piece.setCurrentPieceTray(0);
        return piece;
    }

    private List<Piece> createPieceList(List<app.puzzle.layout.Piece> pieces, float col, float row, boolean isPreview) {
        return CollectionsKt.map(pieces, piece -> createPieceFromInfo(isPreview, col, row, piece));
    }

    @Override
    public void add(@NonNull PieceGroup group) {
        groups.add(group);
        registerGroup(group);
    }

    @Override
    public void addListContainer(@NonNull PieceList container) {
        // Creates the list on first use, since a tray may be added before other setup.
        if (listContainers == null) {
            listContainers = new ArrayList<>();
        }
        listContainers.add(container);
    }

    /**
     * Records a piece in tray trayId of its own sector at the given index and removes it from the
     * other tray. Ids 0 and 1 mirror each other; any other id has no opposite and looks up the
     * list under "-1". A piece already in the target list keeps its place, and position must lie
     * between 0 and the list size or ArrayList.add throws IndexOutOfBoundsException.
     */
    public void addPieceToList(Piece piece, int trayId, int position) {
        if (bannerHost.hasBanner()) {
            trayId = 0;
        }

        int oppsiteTray = -1;

        switch (trayId) {
            case 0:
                oppsiteTray = 1;
                break;
            case 1:
                oppsiteTray = 0;
                break;
        }

        Sector sector = getCurrentSectorsScheme().getSector(piece.getColumn(), piece.getRow());
        ArrayList<Piece> targetList = sector.getListPieces().get(String.valueOf(trayId));
        ArrayList<Piece> sourceList = sector.getListPieces().get(String.valueOf(oppsiteTray));

        if (targetList == null) {
            targetList = new ArrayList<>();
        }

        if (!targetList.contains(piece)) {
            piece.setCurrentPieceTray(trayId);
            targetList.add(position, piece);
            sector.setPiecesList(targetList, trayId);
        }

        if (sourceList != null) {
            sourceList.remove(piece);
            sector.setPiecesList(sourceList, oppsiteTray);

        }

    }

    @Override
    public boolean allowDragGroup(PieceGroup group) {
        if (edgesEnabled && group.isInRightPlaceOnEdge()) {
            return false;
        }
        if (group.isBigEnoughInRightPlace()) {
            return getCurrentSectorsScheme().getSectorsCount() == 1;
        }
        return true;
    }

    /**
     * Animates joins outward in rings. Each call takes the strays touching the active cluster as
     * the next ring and recurses on the rest with half the duration, until depth runs out or a
     * ring is empty. A ring's delay is raised before it is animated, so from 0.0375 s at depth 3
     * the rings start at 0.15, 0.2625 and 0.2625 s with durations 0.125, 0.0625 and 0.03125 s.
     */
    public void animateRecursiveJoin(Collection<Piece> strays, Collection<Piece> activeCluster, float duration, float delay, int depth) {
        List<Piece> newStrays = new ArrayList<>(strays);
        List<Piece> newActiveCluster = findNeighbourPieces(newStrays, activeCluster);
        newStrays.removeAll(newActiveCluster);

        depth--;
        if (depth > 0 && newActiveCluster.size() > 0) {
            delay += 0.1125f;
            animateRecursiveJoin(newStrays, newActiveCluster, duration / 2, delay, depth);
        }
        animatePiecesJoin(newActiveCluster, duration, delay);
    }

    @Override
    public void appendCurrentSectorTrayPieces(@NonNull List<? extends Piece> pieces, int trayId) {
        List<Piece> trayPieces = getCurrentSectorTrayPieces(trayId);
        for (Piece p : pieces) {
            addPieceToList(p, trayId, trayPieces.size());
        }
        updateHandIndex();
    }

    @Override
    public void attachPiecesToSectors() {
        getCurrentSectorsScheme().clear();
        for (Piece piece : pieces) {
            getCurrentSectorsScheme().add(piece);
        }
        getCurrentSectorsScheme().initListPieces();
    }

    @Override
    public boolean canHandlePiece(PieceGroup group, float evX, float evY) {
        if (group.getCountPieces() == 1 && !listContainers.isEmpty()) {
            for (PieceList list : listContainers) {
                if (list.inRect(evX, evY)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void complete() {
        if (gameListener != null) {
            gameListener.onFinishPuzzle();
            clearGroups();
        }
    }

    @Override
    public void completeSector() {
        if (gameListener != null) {
            gameListener.onFinishSector();
        }
    }

    @Override
    @NonNull
    public Grid createGrid() {
        int columnCount, rowCount;
        if (norsaTia.getPatternType().isFreeform()) {
            switch (norsaTia.getDifficultyLevel()) {
                case BEGINNER:
                    columnCount = 3 * 4;
                    rowCount = 3 * 3;
                    break;
                case ADVANCED:
                    columnCount = 3 * 6;
                    rowCount = 3 * 4 + 1;
                    break;
                case PROFESSIONAL:
                    columnCount = 3 * 8;
                    rowCount = 3 * 5 + 2;
                    break;
                case MASTER:
                case GRANDMASTER:
                default:
                    columnCount = 3 * 10;
                    rowCount = 3 * 6 + 3;
                    break;
            }
            return new Grid(columnCount, rowCount);
        }
        columnCount = norsaTia.getDifficultyLevel().getWidth();
        rowCount = norsaTia.getDifficultyLevel().getHeight();
        return new Grid(columnCount, rowCount);
    }

    @Override
    @NonNull
    public PieceGroup createGroupFromPiece(@NonNull Piece piece) {
        PieceGroup group = createPieceGroup();
        group.initFromPiece(piece);
        return group;
    }

    @Override
    @NonNull
    public PieceGroup createPieceGroup() {
        PieceGroup group = new PieceGroup();
        group.setListener(this);
        group.setMaxCountForRotate(getMaxCountForRotate());
        group.setMaxCountToDisableDragging(getMaxCountForDragging());
        return group;
    }

    @Override
    public void createPieces(float cellWidth, float cellHeight, boolean isPreview) {
        pieces.clear();
        pieces = createPieceList(puzzleGrid.getPiecesList(), cellWidth, cellHeight, isPreview);
    }

    @Override
    @Nullable
    public SaveData createSave(@NonNull PuzzleLaunchParams params) {
        if (hasGroups()) {
            return PuzzleStateFactory.create(pieces, groups, sectorsScheme, gameListener.getPreviewInfo(), flip, cellWidth, cellHeight);
        }
        return null;
    }

    @Override
    public void drop(@NonNull PieceGroup group, @NonNull MoveMode moveMode, boolean snap) {
        drop(Collections.singletonList(group), moveMode, snap);
    }

    /**
     * Drops groups one by one: each is placed and merged, and a group that did not merge may set
     * the drop effects, with the last non-null effects winning. Edges mode, z-order and the
     * listener are updated after all groups are placed, and the finish check runs last so it sees
     * the merged state.
     */
    public void drop(List<PieceGroup> droppedGroups, MoveMode moveMode, boolean snap) {
        List<MergeResult> mergeResults = new ArrayList<>();

        DroppedPieceEffects effects = null;

        for (PieceGroup group : droppedGroups) {
            MergeResult result = addDroppedGroup(group, snap);
            if (result != null) {
                mergeResults.add(result);
            } else {
                DroppedPieceEffects pieceEffects = handleEdgeDrop(group, moveMode);
                if (pieceEffects != null) {
                    effects = pieceEffects;
                }
            }
        }
        checkSwitchEdges(true);
        refreshZOrder();
        if (!mergeResults.isEmpty()) {
            gameListener.onGroupsMerged(mergeResults, moveMode, groups, getCurrentSectorsScheme().getListPiecesCount());
        }
        gameListener.onDropGroups(droppedGroups, effects);

        checkFinish();
    }

    /**
     * Ends the long-hold dimming by fading the group's pieces back to full alpha.
     */
    protected void animateLongHoldEnd(PieceGroup group) {
        setPiecesAlpha(false, group.getPieces());
    }

    /**
     * Plays the merge animation before the pieces are attached. Pieces of the active group that
     * touch a target join first in 0.25 s, rings spread from them through the rest of the active
     * group, and each target then ripples outward from the active group's pieces.
     */
    protected void animateMergeGroups(List<PieceGroup> mergeWith, PieceGroup group) {
        List<Piece> activeCluster = group.getPieces();
        List<Piece> targetGroups = CollectionsKt.flatten(CollectionsKt.map(mergeWith, g -> g.getPieces()));
        List<Piece> closeTargetPieces = findNeighbourPieces(activeCluster, targetGroups);

        animatePiecesJoinShort(closeTargetPieces, 0.25f);
        activeCluster.removeAll(closeTargetPieces);
        animateRecursiveJoin(activeCluster, closeTargetPieces, 0.125f, 0.0375f, 3);

        for (PieceGroup g : mergeWith) {
            animateRecursiveJoin(g.getPieces(), group.getPieces(), 0.125f, 0.0375f, 3);
        }
    }

    protected boolean hasGroups() {
        return !groups.isEmpty();
    }

    @Override
    @NonNull
    public IEntity getBoardContainer() {
        return boardContainer;
    }

    @Override
    @NonNull
    public Sector getCurrentSector() {
        return getCurrentSectorsScheme().getCurrentSector();
    }

    @Override
    @NonNull
    public GridType getCurrentSectorSchemeType() {
        return getCurrentSectorsScheme().getType();
    }

    @Override
    @NonNull
    public List<Piece> getCurrentSectorTrayPieces(int trayId) {
        Sector sector = getCurrentSectorsScheme().getCurrentSector();
        ArrayList<Piece> list = sector.getListPieces().get(String.valueOf(trayId));
        if (list == null) {
            list = new ArrayList<>();
            sector.setPiecesList(list, trayId);
        }
        return list;
    }

    @Override
    @NonNull
    public SectorManager getCurrentSectorsScheme() {
        return sectorsScheme;
    }

    @Override
    @NonNull
    public DragController getDragAndDropManager() {
        return dragAndDropManager;
    }

    /**
     * Maps a row-major piece number to its place after mirroring the grid. Example with 4 columns
     * and 3 rows, number 1 (row 0, column 1): horizontal gives 2, vertical gives 9, and both give
     * 10.
     */
    public int getFlippedNumber(int number, Flip flip) {
        int columnCount = puzzleGrid.getWidth();
        int rowCount = puzzleGrid.getHeight();
        int flippedNumber = number;
        if (flip.isFlipHorizontal() && flip.isFlipVertical()) {
            flippedNumber = (rowCount - number / columnCount - 1) * columnCount + (columnCount - 1) - number % columnCount;
        } else if (flip.isFlipHorizontal()) {
            flippedNumber = (number / columnCount) * columnCount + (columnCount - 1 - number % columnCount);
        } else if (flip.isFlipVertical()) {
            flippedNumber = (rowCount - number / columnCount - 1) * columnCount + (number % columnCount);
        }
        return flippedNumber;
    }

    @Override
    @NonNull
    public List<PieceGroup> getGroups() {
        return groups;
    }

    @Override
    public float getMaxPieceSize() {
        return maxPieceSize;
    }

    @Override
    public float getMaxPieceWidth() {
        return maxPieceWidth;
    }

    @Override
    public Piece getPieceByNumber(int number) {
        for (Piece p : pieces) {
            if (p.getNumber() == number) {
                return p;
            }
        }
        return null;
    }

    @Override
    public void getPieceDrawRect(@NonNull RectF rect) {
        gameListener.getVisibleGameAreaRect(rect);
        rect.left -= maxPieceSize;
        rect.right += maxPieceSize;
        rect.top -= maxPieceSize;
        rect.bottom += maxPieceSize;
    }

    @Override
    @NonNull
    public List<Piece> getPieces() {
        return pieces;
    }

    /**
     * A group never joins itself; whether two groups fit is decided by isCanMerge.
     */
    protected List<PieceGroup> findJoinableGroups(List<PieceGroup> targets, PieceGroup from) {
        List<PieceGroup> joinable = new LinkedList<>();

        for (PieceGroup target : targets) {
            if (!target.equals(from) && from.isCanMerge(target)) {
                joinable.add(target);
            }
        }

        return joinable;
    }

    @Override
    public void init(boolean shuffle) {
        if (shuffle) {
            for (Piece piece : pieces) {
                piece.setIndex((int) (Math.random() * 10000));
                if (randomRotation) {
                    piece.setRotation(RotationAngles.rotationAngles[(int) (Math.random() * RotationAngles.rotationAngles.length)]);
                }
            }
        }
        updateMaxPieceSize();
    }

    @Override
    public void initFlip() {
        if (norsaTia.getDifficultyLevel() == DifficultyLevel.DIFF_41x29) {
            flip = Flip.NONE;
        } else {
            flip = Flip.getFlip(new Random(System.currentTimeMillis()).nextInt(Flip.values().length));
        }
    }

    @Override
    public void initPuzzleField(@NonNull PieceSet grid, float cellWidth, float cellHeight, boolean randomRotation) {
        this.puzzleGrid = grid;
        columnCount = grid.getWidth();
        rowCount = grid.getHeight();

        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;

        this.randomRotation = randomRotation;
        piecesTotal = grid.getPiecesList().size();
    }

    @Override
    public void initView() {
        getCurrentSectorsScheme().updateSectorsBounds(cellWidth, cellHeight);
        setClickDistance(Math.min(clickDistance, cellWidth / 2));
    }

    @Override
    public boolean isCompleted() {
        for (PieceGroup group : groups) {
            int size = group.getCountPieces();
            if (size != 0 && size == piecesTotal) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPieceMoving() {
        return dragAndDropManager.isMoved();
    }

    @Override
    public boolean isPieceOnScene(@NonNull Piece piece) {
        for (PieceGroup group : groups) {
            for (Piece scenePiece : group.getPieces()) {
                if (piece == scenePiece) {
                    return true;
                }
            }
        }
        for (PieceGroup group : draggedGroups) {
            for (Piece scenePiece : group.getPieces()) {
                if (piece == scenePiece) {
                    return true;
                }
            }
        }
        return false;
    }

    @NonNull
    protected Piece createPiece(int number, @NonNull app.puzzle.layout.Piece info, float col, float row, float cellWidth, float cellHeight, Flip flip, boolean isPreview, @NonNull int[] neighbours) {
        return new Piece(number, info, col, row, cellWidth, cellHeight, flip, isPreview, neighbours, callbacks.getShadowProvider());
    }

    @Override
    public void onActionDown(PieceGroup group, float evX, float evY) {
        if (group.isEnabledLongHold()) {
            setPiecesAlpha(true, group.getPieces());
        }
    }

    @Override
    public void onActionUp(PieceGroup group, float evX, float evY) {
        if (group.isEnabledLongHold()) {
            setPiecesAlpha(false, group.getPieces());
        }
    }

    @Override
    public void onAddPiece(PieceGroup parentGroup, Piece piece) {
        Sector sector = getCurrentSectorsScheme().getCurrentSector();
        if (!sector.contains(piece)) {
            sector = getCurrentSectorsScheme().getSector(piece.getColumn(), piece.getRow());
        }
        for (ArrayList<Piece> lists : sector.getListPieces().values()) {
            lists.remove(piece);
            piece.setCurrentPieceTray(-1);
        }
    }

    @Override
    public void onDrag(PieceGroup group) {
        callbacks.onDrag(group);
    }

    @Override
    public void onDrop(PieceGroup group, float evX, float evY, boolean outside, int currentListPosition) {
        draggedGroups.remove(group);
        if (tryDropOnSector(group, evX, evY, outside, currentListPosition)) {
            return;
        }
        if (randomRotation && MathUtils.distance(evX, evY, group.getDragX(), group.getDragY()) < clickDistance) {
            if (group.performClick()) {
                notifyPiecesGroupRotated();
            }
        }
        //update pieces group order
        drop(group, MoveMode.MANUAL, true);
    }

    @Override
    public boolean onMove(PieceGroup group, float evX, float evY) {
        PreviewDialog preview = gameListener.getPreviewDialog();
        if (preview != null && preview.contains(evX, evY)) {
            return false;
        }
        return true;
    }

    @Override
    public void onStartDrag(PieceGroup group, float evX, float evY) {
        groups.remove(group);
        draggedGroups.add(group);
        group.setZ(1);
        refreshZOrder();
        callbacks.onStartDrag();
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).onUpdate(pSecondsElapsed);
        }
        dragAndDropManager.onUpdate(pSecondsElapsed);
    }

    @Override
    public void refreshZOrder() {
        int order = 0;
        int totalPiecesSquare = piecesTotal * piecesTotal;
        for (PieceGroup group : groups) {
            int z = -1 * group.getCountPieces() * piecesTotal + order;
            if (!allowDragGroup(group)) {
                z -= totalPiecesSquare;
            }
            group.setZ(z);
            order++;
        }
        boardContainer.sortChildren();
    }

    @Override
    public void removePiece(@NonNull Piece piece) {
        removePieces(Collections.singletonList(piece));
    }

    @Override
    public void removePieces(List<? extends Piece> pieces) {
        for (Piece piece : pieces) {
            for (Iterator<PieceGroup> iterator = groups.iterator(); iterator.hasNext(); ) {
                PieceGroup group = iterator.next();
                if (group.getPieces().contains(piece)) {
                    PieceView pieceView = piece.getView();
                    pieceView.detachSelf();
                    pieceView.removeShadow();
                    group.detachPiece(piece);
                }
                if (group.getCountPieces() == 0) {
                    dragAndDropManager.deregister(group);
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void reset() {
        for (PieceGroup group : groups) {
            group.reset();
        }
        dragAndDropManager.reset();
    }

    @Override
    public void setClickDistance(float clickDistance) {
        this.clickDistance = clickDistance;
    }

    @Override
    public void setDragAndDropManager(@NonNull DragController dragAndDropManager) {
        this.dragAndDropManager = dragAndDropManager;
    }

    @Override
    public void setFlip(@NonNull Flip flip) {
        this.flip = flip;
    }

    @Override
    public void setGameListener(@NonNull PuzzleSceneListener listener) {
        this.gameListener = listener;
    }

    @Override
    public void setSectorsScheme(@NonNull SectorManager sectorScheme) {
        this.sectorsScheme = sectorScheme;
        this.gameListener.onSectorSchemeChanged();
    }

    /**
     * Sorts every tray list of the current sector by the natural order of Piece.
     */
    public void sortHandByIndex() {
        Sector sector = getCurrentSectorsScheme().getCurrentSector();
        for (ArrayList<Piece> pieces : sector.getListPieces().values()) {
            Collections.sort(pieces);
        }
    }

    @Override
    public void updateHandIndex() {
        getCurrentSectorsScheme().updateIndex();
    }

    @Override
    public void updatePiecesCurrentIndexes() {
        for (PieceGroup group : groups) {
            boolean rightCell = updatePieceCells(group);
            if (!rightCell) {
                group.setPosition(0, 0);
                group.setRotation(0);
                group.setCenter(new FloatPoint(0, 0));
                updatePieceCells(group);
            }
        }
    }

    @Override
    public void updatePiecesOrder(boolean sort) {
        if (sort) {
            if (groupSorting != null) {
                getCurrentSectorsScheme().sortByGroups(groupSorting);
            } else {
                getCurrentSectorsScheme().randomize();
            }
        }
        sortHandByIndex();
        updateHandIndex();
    }

    /**
     * Merges the targets into the active group. The size before the merge and the number of single
     * pieces taking part, the active group included, are counted before any piece moves, then
     * returned in the result; for example an active single joining two singles and one pair
     * reports 1 and 3. Targets are removed from the board and deregistered, and the long-hold fade
     * is undone unless the puzzle is now complete.
     */
    protected MergeResult mergeGroups(List<PieceGroup> targets, PieceGroup active) {
        int countBefore = active.getCountPieces();
        animateMergeGroups(targets, active);

        int singlePiecesCount = 0;
        if (active.getCountPieces() == 1) {
            singlePiecesCount++;
        }

        for (PieceGroup g : targets) {
            if (g.getCountPieces() == 1) {
                singlePiecesCount++;
            }
        }
        for (PieceGroup group : targets) {
            active.attachPieces(group.getPieces());
        }
        groups.removeAll(targets);
        dragAndDropManager.deregisterAll(targets);
        active.updateViewsWithAnimation();
        if (!isCompleted()) {
            animateLongHoldEnd(active);
        }

        notifyPiecesGroupMerged();

        return new MergeResult(active, countBefore, singlePiecesCount);
    }

    @Nullable
    protected MergeResult tryMergeGroups(PieceGroup group) {
        ClassifiedGroups classifiedPieces = groupSingles(groups);
        sortGroupsByPriority(classifiedPieces.getSinglePiecesStacks());
        List<PieceGroup> possiblyMerge = new LinkedList<>();
        possiblyMerge.addAll(findStackMergeCandidates(classifiedPieces.getSinglePiecesStacks(), group));
        possiblyMerge.addAll(findMergeCandidates(classifiedPieces.getMultiplePiecesGroups(), group));

        if (!possiblyMerge.isEmpty()) {
            return mergeGroups(possiblyMerge, group);
        }

        return null;
    }

    @Override
    @NonNull
    public PieceGroup add(@NonNull Piece piece, float evX, float evY, int pointerId) {
        getCurrentSectorsScheme().removePiece(piece);
        PieceGroup staticPiece = createGroupFromPiece(piece);
        float[] converted = boardContainer.convertSceneToLocalCoordinates(evX, evY);
        staticPiece.updatePosition(converted[0], converted[1]);

        registerGroup(staticPiece);
        if (pointerId != -1) {
            dragAndDropManager.startDrag(staticPiece, evX, evY, pointerId);
        }
        return staticPiece;
    }
}
