/*
 * Holds a scrollable single column of tile sprites that the user can reorder by dragging or pull
 * out of the panel. Two lists back it: every item, and the subset that matches the filter. The
 * filtered flag picks which one is laid out, hit-tested and reordered. A press binds its pointer
 * to the nearest item in selectedByPointer; onDrag then either picks that item up or scrolls the
 * list, and dragItem moves it and reorders it once it passes a neighbour, reporting full-list
 * indices to the PuzzleBoard layout. Dragging outside the panel drops the item and hands it to the
 * drop listener.
 */
package com.jaldavo.sdk.internal;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.entity.Entity;

public class DragSortList extends HorizontalScrollPanel {
    /**
     * Items whose details matched the filter when they were added. This is the active list while
     * filtered is true.
     */
    private List<TileAnimator> filteredItems;
    /**
     * Every attached item in display order. Its indices are the ones the board layout's moveItem
     * receives.
     */
    private List<TileAnimator> items;
    private PuzzleBoard commandManager;
    private RectF padding;
    /**
     * Set when a pointer goes away. onUpdate then lays the items out once on the next frame and
     * clears the flag.
     */
    private boolean layoutDirty;
    private float spacing;
    private OnOverlayMovedListener dropListener;
    /**
     * Pointer id to the item that pointer pressed or is dragging. On press, isSelected keeps a
     * second pointer from claiming an item that another pointer already holds.
     */
    private Map<Integer, TileAnimator> selectedByPointer;
    private boolean filtered;
    /**
     * Set on release when the pointer held an item. The next onDragEnd then zeroes dy once, so
     * letting go of a held item does not fling the list.
     */
    private boolean pendingScroll;
    /**
     * While true, new presses are refused and addItemAt skips starting a drag. addItemAt sets it
     * for a non-matching item added while filtered, and any real move in onDrag or any release
     * clears it.
     */
    private boolean dragging;
    private int groupId;
    private PieceSizeCalculator sizer;
    /**
     * Gates onScroll; it starts true.
     */
    private boolean touchEnabled;

    public DragSortList(float width, float height, float totalWidth, float totalHeight, final VertexBufferObjectManager context) {
        super(width, height, totalWidth, totalHeight, context);
        this.items = new DequeList<>();
        this.filteredItems = new DequeList<>();
        this.padding = new RectF();
        this.layoutDirty = false;
        this.spacing = 0.0f;
        this.selectedByPointer = new HashMap<>();
        this.filtered = false;
        this.pendingScroll = false;
        this.dragging = false;
        this.touchEnabled = true;
    }

    /**
     * Counts items from the top of the active list until the first visible one whose bottom lies
     * below viewport. Hidden items before that point are counted as well. Example: visible bottoms
     * 50, 120 and 200 with viewport 130 count the first two and stop at the third, giving 2.
     */
    private int findInsertIndex(final float backing, final float viewport) {
        int count = 0;
        final Iterator<TileAnimator> iterator = this.getActiveList().iterator();
        while (iterator.hasNext()) {
            final TileAnimator item = iterator.next();
            if (item.isVisible() && this.getItemBottom(item) > viewport) {
                break;
            }
            ++count;
        }
        return count;
    }

    /**
     * Returns at once the first visible item whose top and bottom pass MathUtils2.isBetween with
     * y, skipping dragged items when skipDragged is set. Otherwise it returns the item with the
     * top or bottom edge closest to y, and that search also weighs hidden and dragged items.
     */
    private TileAnimator findNearestItem(final float x, final float y, final boolean skipDragged) {
        TileAnimator nearest = null;
        float bestDistance = 0.0f;
        for (final TileAnimator item : this.getActiveList()) {
            final float top = item.getAnchorY() - item.getExtentTop();
            final float bottom = item.getAnchorY() + item.getExtentBottom();
            final float abs = Math.abs(top - y);
            final float abs2 = Math.abs(bottom - y);
            if (item.isVisible() && (!skipDragged || !item.isDragged()) && MathUtils2.isBetween(top, bottom, y)) {
                return item;
            }
            // Once a candidate exists, the top edge is tested before the bottom, and each replaces
            // the candidate only when strictly closer. On a tie the earlier item is kept: an edge
            // 5 away from an item seen later does not beat an edge 5 away from one seen earlier.
            if (nearest != null) {
                if (abs < bestDistance) {
                    nearest = item;
                    bestDistance = abs;
                }
                if (abs2 >= bestDistance) {
                    continue;
                }
                nearest = item;
                bestDistance = abs2;
            }
            else {
                // The first item seeds the search with whichever of its two edges is closer.
                bestDistance = Math.min(abs, abs2);
                nearest = item;
            }
        }
        return nearest;
    }

    /**
     * Walks the active list and stops at the first item anchored below y. Among the items before
     * it, it keeps the one whose anchor is closest at or above y. Example: anchors 0, 60 and 120
     * with y 70 give distances 70 and 10, then the third is negative and ends the loop, so the
     * item at 60 is returned. The result is null when the first item considered is already below
     * y.
     */
    @Nullable
    private TileAnimator findPreviousItem(final float x, final float y, final boolean skipDragged) {
        TileAnimator nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        for (final TileAnimator item : this.getActiveList()) {
            if (skipDragged && item.isDragged()) {
                continue;
            }
            final float distanceY = y - item.getAnchorY();
            if (distanceY < 0.0f) {
                break;
            }
            if (distanceY >= nearestDistance) {
                continue;
            }
            nearestDistance = distanceY;
            nearest = item;
        }
        return nearest;
    }

    /**
     * The width that fitToWidth sizes every item against: scaled width less the side padding.
     */
    private float getInnerWidth() {
        return this.getWidthScaled() - this.padding.left - this.padding.right;
    }

    /**
     * Every lookup, layout and reorder goes through here, so flipping filtered changes which items
     * all of them see.
     */
    private List<TileAnimator> getActiveList() {
        if (this.filtered) {
            return this.filteredItems;
        }
        return this.items;
    }

    /**
     * Null when this pointer claimed no item or has been released.
     */
    private TileAnimator getItemForPointer(final TouchEvent touchEvent) {
        final int pointerId = touchEvent.getPointerId();
        return this.selectedByPointer.get(pointerId);
    }

    private void bounceIntoPlace(final TileAnimator tileAnimator, final float delay) {
        // The current position is read before setPosition moves the item, so it becomes the target
        // of the tween.
        final float targetX = tileAnimator.getX();
        final float targetY = tileAnimator.getY();
        final float startX = tileAnimator.getX();
        // The start point sits one item height below the panel's scaled height, at the item's
        // current x.
        final float startY = this.getHeightScaled() + tileAnimator.getHeightScaled();
        // The duration is 0.001 times the MathUtils2.interpolate result over the start and target
        // points.
        final float duration = 0.001f * MathUtils2.interpolate(startX, startY, targetX, targetY);
        tileAnimator.setPosition(startX, startY);
        final EaseFunction ease = EaseFunction.getInstance();
        final MoveModifier moveModifier = new MoveModifier(duration, startX, targetX, startY, targetY, ease);
        moveModifier.setAutoUnregister(true);
        // The delay runs first, so items given larger delays start later. Both the move and the
        // group remove themselves when they finish.
        final EntityModifier[] modifiers = {new DelayModifier2(delay), moveModifier};
        final ModifierGroup group = new ModifierGroup(modifiers);
        group.setAutoUnregister(true);
        tileAnimator.registerModifier(group);
    }

    private boolean isSelected(final TileAnimator tileAnimator) {
        final Iterator<Map.Entry<Integer, TileAnimator>> iterator = this.selectedByPointer.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue().equals(tileAnimator)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the item by the negated deltas, then looks for the nearest non-dragged item anchored
     * at or above the new position. The dragged item is always skipped here, because it is flagged
     * dragged before this runs.
     */
    private void dragItem(final TileAnimator tileAnimator, final float dx, final float dy) {
        final float newX = tileAnimator.getX() - dx;
        final float newY = tileAnimator.getY() - dy;
        tileAnimator.setPosition(newX, newY);
        final List<TileAnimator> activeList = this.getActiveList();
        final int index = activeList.indexOf(tileAnimator);
        final Entity previousItem = this.findPreviousItem(newX, newY, true);
        int targetIndex;
        if (previousItem != null) {
            targetIndex = activeList.indexOf(previousItem);
        }
        else {
            targetIndex = -1;
        }
        // Either way the item ends just after its neighbour. Example: an item at 3 with its
        // neighbour at 1 gets target 2. An item at 1 with its neighbour at 3 keeps target 3, and
        // removing index 1 first shifts that neighbour to 2. With no neighbour, -1 becomes 0 and
        // the item moves to the top.
        if (index > targetIndex) {
            ++targetIndex;
        }
        // No reorder happens while the item or its neighbour still runs modifiers, so the list
        // does not reshuffle during a move animation.
        if (index != targetIndex && tileAnimator.getModifierCount() == 0 && (previousItem == null || previousItem.getModifierCount() == 0)) {
            this.reorderItem(tileAnimator, index, targetIndex);
        }
    }

    /**
     * Moves the item inside the active list, keeps the full list in step when filtered, reports
     * the move to the board layout, notifies the board and lays out again with animation.
     */
    private void reorderItem(final TileAnimator tileAnimator, final int from, final int to) {
        final List<TileAnimator> activeList = this.getActiveList();
        activeList.remove(from);
        activeList.add(to, tileAnimator);
        int itemFrom = from;
        int itemTo = to;
        if (this.filtered) {
            // The full list takes the item next to its new filtered neighbour, and the layout gets full-list indices.
            itemFrom = this.items.indexOf(tileAnimator);
            this.items.remove(itemFrom);
            // When the item moves to the front of the filtered list, it goes just before the item
            // that now follows it.
            itemTo = to > 0 ? this.items.indexOf(activeList.get(to - 1)) + 1 : this.items.indexOf(activeList.get(1));
            this.items.add(itemTo, tileAnimator);
        }
        // setCommandManager must have run before any reorder, because the layout is reached
        // through it.
        this.commandManager.getLayout().moveItem(itemFrom, itemTo, this.groupId);
        this.getCommandManager().notifyChanged();
        this.layoutItems(true);
    }

    /**
     * Clears any running move first, so two move modifiers never fight. With animate, a 0.1 tween
     * is stored and the end point is recorded through setTargetPosition; without it, the item
     * jumps there.
     */
    private void moveItemTo(final TileAnimator tileAnimator, final float x, final float y, final boolean animate) {
        final ModifiableSprite.ModifierType move = ModifiableSprite.ModifierType.Move;
        tileAnimator.clearModifier(move);
        if (animate) {
            final float startX = tileAnimator.getX();
            final float startY = tileAnimator.getY();
            final MoveModifier moveModifier = new MoveModifier(0.1f, startX, x, startY, y);
            moveModifier.setAutoUnregister(true);
            tileAnimator.setModifier(move, moveModifier);
            tileAnimator.setTargetPosition(x, y);
            return;
        }
        tileAnimator.setPosition(x, y);
    }

    /**
     * Uniform scale chosen by the sizer for the inner width, pivoting at the item's origin.
     * setSizer must run before items are added.
     */
    private void fitToWidth(final TileAnimator tileAnimator) {
        final float measure = this.sizer.measure(tileAnimator, this.getInnerWidth());
        tileAnimator.setScale(measure, measure, 0.0f, 0.0f);
    }

    private void releasePointer(final TouchEvent touchEvent) {
        this.selectedByPointer.remove(touchEvent.getPointerId());
    }

    @Override
    public boolean onDrag(final TouchEvent downEvent, final TouchEvent moveEvent, final float dx, final float dy) {
        // A zero-length move changes nothing and reports the drag as unhandled.
        if (Math.abs(dx) == 0.0f && Math.abs(dy) == 0.0f) {
            return false;
        }
        // Any real move lifts the press block that addItemAt or setDragging set.
        this.dragging = false;
        TileAnimator tileAnimator = this.getItemForPointer(moveEvent);
        if (this.isTouchInside(moveEvent)) {
            if (tileAnimator != null && !tileAnimator.isDragged()) {
                final float absX = Math.abs(dx);
                final float absY = Math.abs(dy);
                // An item that is held but not yet dragged needs more than 10 dp of movement on at
                // least one axis before the angle is judged.
                final float threshold = ViewLocationUtils.dpToPx(10);
                if (absX <= threshold && absY <= threshold) {
                    return false;
                }
                // Shallow gestures pick the item up, steeper ones scroll the list
                if (Math.atan(absY / absX) <= 1.0471975511965979) {
                    tileAnimator.setDragged(true);
                }
                else {
                    // Freeing the pointer means later moves in this gesture scroll the list rather
                    // than test the item again.
                    this.releasePointer(moveEvent);
                    tileAnimator = null;
                }
            }
            if (tileAnimator == null) {
                // Without an item, the list scrolls vertically only, with dx forced to zero.
                return super.onDrag(downEvent, moveEvent, 0.0f, dy);
            }
            this.dragItem(tileAnimator, dx, dy);
            return true;
        }
        // Leaving the panel while holding an item ends the drag by dropping that item.
        if (tileAnimator != null) {
            this.dropItem(moveEvent, tileAnimator);
        }
        return false;
    }

    public void onDeleteRequest(final PuzzleTile puzzleTile) {
        final TileAnimator view = puzzleTile.getView();
        if (view != null) {
            this.removeItem(view);
        }
    }

    /**
     * Attaches the item and inserts it at the slot findInsertIndex finds for the given point, then
     * returns that slot. A matching item always joins filteredItems at the slot, capped to that
     * list's size. The full list takes it at the slot, or at the end while filtered. With
     * startDrag, and when dragging is not set, the item is placed under the point, flagged dragged
     * and bound to pointerId.
     */
    public int addItemAt(final TileAnimator tileAnimator, final float backing, final float viewport, final boolean startDrag, final int pointerId) throws IllegalStateException {
        super.attachItem(tileAnimator);
        final ElementBounds bounds = this.getScrollBounds();
        tileAnimator.resetState();
        // Adding the scroll offset puts the point in the same space that onPointerPressed uses for
        // item lookups.
        final float contentX = backing + bounds.getOffsetX();
        final float contentY = viewport + bounds.getOffsetY();
        final int insertIndex = this.findInsertIndex(contentX, contentY);
        if (tileAnimator.getParentEntity().getDetails().matchesFilter()) {
            this.filteredItems.add(Math.min(insertIndex, this.filteredItems.size()), tileAnimator);
        }
        else if (this.filtered) {
            this.dragging = true;
        }
        this.items.add(this.filtered ? this.items.size() : insertIndex, tileAnimator);
        if (startDrag && !this.dragging) {
            final float[] local = this.toLocalCoordinates(contentX, contentY);
            tileAnimator.setPosition(local[0], local[1]);
            tileAnimator.setDragged(true);
            this.selectedByPointer.put(pointerId, tileAnimator);
        }
        this.fitToWidth(tileAnimator);
        tileAnimator.setVisible(!this.filtered || tileAnimator.getParentEntity().getDetails().matchesFilter());
        this.layoutItems(true);
        return insertIndex;
    }

    /**
     * Appends the item to the end without calling layoutItems, so its position is left unchanged
     * until a later layout. It joins filteredItems only if a command manager is already set.
     */
    public void addItem(final TileAnimator tileAnimator) throws IllegalStateException {
        super.attachItem(tileAnimator);
        this.items.add(tileAnimator);
        if (this.commandManager != null && tileAnimator.getParentEntity().getDetails().matchesFilter()) {
            this.filteredItems.add(tileAnimator);
        }
        this.fitToWidth(tileAnimator);
        if (this.filtered) {
            tileAnimator.setVisible(tileAnimator.getParentEntity().getDetails().matchesFilter());
        }
        else {
            tileAnimator.setVisible(true);
        }
    }

    /**
     * Clears the dragged flag on every active item except the one given. Passing null clears all
     * of them. Items outside the active list are not touched.
     */
    public void deselectOthers(final TileAnimator tileAnimator) {
        final List<TileAnimator> activeList = this.getActiveList();
        for (int i = 0; i < activeList.size(); ++i) {
            final TileAnimator other = activeList.get(i);
            if (tileAnimator != other) {
                other.setDragged(false);
            }
        }
    }

    /**
     * Takes the item out of both lists, calls animateScale on it, detaches it, clears drag flags
     * on the rest and lays out again. Returns what detachItem reported.
     */
    public boolean removeItem(@NonNull final TileAnimator tileAnimator) {
        this.items.remove(tileAnimator);
        this.filteredItems.remove(tileAnimator);
        tileAnimator.animateScale(0.15f, 1.0f, 1.0f, tileAnimator.getScaleCenterX(), tileAnimator.getScaleCenterY());
        final boolean removed = super.detachItem(tileAnimator);
        this.deselectOthers(tileAnimator);
        this.layoutItems(true);
        return removed;
    }

    @Override
    public boolean onPointerReleased(TouchEvent touchEvent, final float x, final float y) {
        this.dragging = false;
        final TileAnimator itemForPointer = this.getItemForPointer(touchEvent);
        // Every active item loses its drag flag, so the relayout below puts a dragged item back
        // into its slot.
        this.deselectOthers(null);
        if (itemForPointer != null) {
            this.pendingScroll = true;
        }
        this.layoutItems(true);
        return false;
    }

    public PuzzleBoard getCommandManager() {
        return this.commandManager;
    }

    public int getGroupId() {
        return this.groupId;
    }

    /**
     * Returns the live field, not a copy, so changes made through it bypass filteredItems and the
     * layout.
     */
    public List<TileAnimator> getItems() {
        return this.items;
    }

    /**
     * The real hit test comes from the superclass, because contains here accepts every point.
     */
    public boolean containsPoint(final float x, final float y) {
        return super.contains(x, y);
    }

    /**
     * Hides the old active list before switching, then shows every item of the new one, whatever
     * its earlier visibility. It then lays out without animation and scrolls back to the top.
     */
    public void setFiltered(final boolean filtered) {
        for (final TileAnimator tileAnimator : this.getActiveList()) {
            tileAnimator.setVisible(false);
        }
        this.filtered = filtered;
        for (final TileAnimator tileAnimator2 : this.getActiveList()) {
            tileAnimator2.setVisible(true);
        }
        this.layoutItems(false);
        this.scrollTo(0.0f, 0.0f, false);
    }

    @Override
    protected void onPointerRemoved(final int pointerId) {
        // The layout is deferred to the next onUpdate rather than run here.
        this.layoutDirty = true;
        this.selectedByPointer.remove(pointerId);
        super.onPointerRemoved(pointerId);
    }

    public boolean isFilteredEmpty() {
        return this.filtered && this.filteredItems.isEmpty();
    }

    /**
     * Refuses presses outside the panel or while dragging is set. A pointer that holds nothing
     * claims the nearest item in content space, unless another pointer already holds that item.
     * Returns true for any accepted press, even when nothing was claimed.
     */
    @Override
    public boolean onPointerPressed(TouchEvent touchEvent, final float x, final float y) {
        if (!this.isTouchInside(touchEvent)) {
            return false;
        }
        if (this.dragging) {
            return false;
        }
        final ElementBounds bounds = this.getScrollBounds();
        final int pointerId = touchEvent.getPointerId();
        if (this.selectedByPointer.get(pointerId) == null) {
            final float[] local = this.toLocalCoordinates(touchEvent.getX(), touchEvent.getY());
            final float contentX = local[0] + bounds.getOffsetX();
            final float contentY = local[1] + bounds.getOffsetY();
            final TileAnimator nearestItem = this.findNearestItem(contentX, contentY, false);
            if (nearestItem != null && !this.isSelected(nearestItem)) {
                this.selectedByPointer.put(pointerId, nearestItem);
            }
        }
        return true;
    }

    @Override
    public void clear() {
        super.clear();
        this.items.clear();
        this.filteredItems.clear();
        this.selectedByPointer.clear();
    }

    /**
     * Accepts every point. containsPoint keeps the real test.
     */
    @Override
    public boolean contains(final float x, final float y) {
        return true;
    }

    /**
     * The item is removed and its pointer freed before the listener runs, so the listener receives
     * an item already out of this list. The raw event coordinates are passed on unconverted, and
     * cancelPointer and onDragEnd then close the gesture with zero deltas.
     */
    public void dropItem(final TouchEvent touchEvent, final TileAnimator tileAnimator) {
        if (tileAnimator != null) {
            final float x = touchEvent.getX();
            final float y = touchEvent.getY();
            final int pointerId = touchEvent.getPointerId();
            this.removeItem(tileAnimator);
            this.releasePointer(touchEvent);
            if (this.dropListener != null) {
                this.dropListener.onOverlayMoved(tileAnimator.getParentEntity(), x, y, pointerId);
            }
            this.cancelPointer(pointerId);
            this.onDragEnd(touchEvent, touchEvent, 0.0f, 0.0f);
        }
    }

    @Override
    protected float getBottomInset() {
        return this.padding.bottom;
    }

    public void setDragging(final boolean dragging) {
        this.dragging = dragging;
    }

    public void setGroupId(final int groupId) {
        this.groupId = groupId;
    }

    @Override
    protected float getTopOffset() {
        return 0.0f;
    }

    public void setCommandManager(final PuzzleBoard commandManager) {
        this.commandManager = commandManager;
    }

    public void setDropListener(final OnOverlayMovedListener dropListener) {
        this.dropListener = dropListener;
    }

    @Override
    protected float getLeftOffset() {
        return 0.0f;
    }

    public void setPadding(final RectF padding) {
        this.padding = padding;
    }

    public void setSpacing(final float spacing) {
        this.spacing = spacing;
    }

    public void setSizer(final PieceSizeCalculator pieceSizeCalculator) {
        this.sizer = pieceSizeCalculator;
    }

    /**
     * For each active item whose y minus its scaled height is below the panel's scaled height,
     * runs bounceIntoPlace with a delay of 0.1 times its index. The items therefore start one
     * after another; index 3 waits 0.3.
     */
    public void clampItemsAboveTop() {
        final List<TileAnimator> activeList = this.getActiveList();
        for (int i = 0; i < activeList.size(); ++i) {
            final TileAnimator tileAnimator = activeList.get(i);
            if (tileAnimator.getY() - tileAnimator.getHeightScaled() < this.getHeightScaled()) {
                this.bounceIntoPlace(tileAnimator, i * 0.1f);
            }
        }
    }

    /**
     * Stacks the active items top to bottom, centring each across the panel. Width and height are
     * swapped unless isRotated is set. Hidden and dragged items keep their slot without being
     * moved, so the other items do not close up under a dragged one. Example: spacing 10 and item
     * heights 50 and 70 start the second slot at 60 and the third at 140.
     */
    public void layoutItems(final boolean animate) {
        float offsetY = 0.0f;
        final List<TileAnimator> activeList = this.getActiveList();
        for (int i = 0; i < activeList.size(); ++i) {
            final TileAnimator tileAnimator = activeList.get(i);
            float itemWidth;
            if (tileAnimator.isRotated()) {
                itemWidth = tileAnimator.getWidthScaled();
            }
            else {
                itemWidth = tileAnimator.getHeightScaled();
            }
            float itemHeight;
            if (tileAnimator.isRotated()) {
                itemHeight = tileAnimator.getHeightScaled();
            }
            else {
                itemHeight = tileAnimator.getWidthScaled();
            }
            if (tileAnimator.isVisible() && !tileAnimator.isDragged()) {
                this.moveItemTo(tileAnimator, tileAnimator.getExtentLeft() + (this.getWidth() - itemWidth) / 2.0f, tileAnimator.getExtentTop() + offsetY, animate);
            }
            offsetY += this.spacing + itemHeight;
        }
        // Refreshes the content bounds, which the scroll range depends on.
        this.updateContentBounds();
    }

    @Override
    public boolean onDragEnd(final TouchEvent downEvent, TouchEvent upEvent, float dx, float dy) {
        // dx is always dropped, keeping any fling vertical. dy is also dropped once after a held
        // item is released.
        if (this.pendingScroll) {
            this.pendingScroll = false;
            dy = 0.0f;
        }
        return super.onDragEnd(downEvent, upEvent, 0.0f, dy);
    }

    @Override
    protected float getTopInset() {
        return this.padding.top;
    }

    @Override
    public boolean onScroll(final TouchEvent touchEvent, final float x, final float y) {
        return this.touchEnabled && super.onScroll(touchEvent, x, y);
    }

    /**
     * Item edges are measured from the anchor using per-side extents, the same way findNearestItem
     * computes top and bottom.
     */
    @Override
    protected float getItemBottom(final Sized sized) {
        final TileAnimator tileAnimator = (TileAnimator) sized;
        return tileAnimator.getAnchorY() + tileAnimator.getExtentBottom();
    }

    @Override
    protected void onUpdate(final float secondsElapsed) {
        if (this.layoutDirty) {
            this.layoutDirty = false;
            this.layoutItems(true);
        }
        super.onUpdate(secondsElapsed);
    }

    @Override
    protected float getItemLeft(final Sized sized) {
        final TileAnimator tileAnimator = (TileAnimator) sized;
        return tileAnimator.getAnchorX() - tileAnimator.getExtentLeft();
    }

    @Override
    protected float getItemRight(final Sized sized) {
        final TileAnimator tileAnimator = (TileAnimator) sized;
        return tileAnimator.getAnchorX() + tileAnimator.getExtentRight();
    }

    public boolean hasSelection() {
        return this.selectedByPointer.size() > 0;
    }

    @Override
    protected float getItemTop(final Sized sized) {
        final TileAnimator tileAnimator = (TileAnimator) sized;
        return tileAnimator.getAnchorY() - tileAnimator.getExtentTop();
    }

    /**
     * A drag is accepted only inside the panel and only while at least one pointer holds an item.
     */
    @Override
    public boolean canDrag(final TouchEvent touchEvent, final float x, final float y) {
        return this.isTouchInside(touchEvent) && !this.selectedByPointer.isEmpty();
    }
}
