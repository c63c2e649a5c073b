/*
 * Snap helper for RecyclerView that settles scrolling so the child nearest the middle of the
 * padded area ends up centred. findSnapView picks that child, and calculateDistanceToFinalSnap
 * returns the pixel offset from the child's centre to the container's centre.
 * findTargetSnapPosition turns fling velocity into an item count by dividing the projected fling
 * distance by the average decorated size of the attached children. Orientation helpers are cached
 * in two fields and rebuilt when the layout manager changes, and the distance code picks
 * horizontal or vertical maths by comparing a helper with the cached horizontal one by reference.
 */
package com.jaldavo.sdk.internal;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * A SnapHelper that snaps to center position.
 */
public class CenterSnapHelper extends SnapHelper {

    /**
     * Cached helper for the vertical axis, created lazily and replaced when a different layout
     * manager is passed.
     */
    @Nullable
    private OrientationHelper verticalHelper;
    /**
     * Horizontal counterpart; distanceToCenter and findCenterView compare a helper against this
     * field by reference to choose the width-based formula.
     */
    @Nullable
    private OrientationHelper horizontalHelper;

    /**
     * Calculates the distance to move so the target view is centered.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layoutManager,
            @NonNull View targetView) {
        // Index 0 holds the x distance and index 1 the y distance; an axis the layout manager
        // cannot scroll gets 0.
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            out[0] = distanceToCenter(targetView, helper);
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = getVerticalHelper(layoutManager);
            out[1] = distanceToCenter(targetView, helper);
        } else {
            out[1] = 0;
        }

        return out;
    }

    /**
     * Locates the center view for snapping.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Vertical is checked first, so a manager that scrolls both ways is centred on the
        // vertical axis only; the result is null when neither axis scrolls.
        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = getVerticalHelper(layoutManager);
            return findCenterView(layoutManager, helper);
        } else if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            return findCenterView(layoutManager, helper);
        }
        return null;
    }

    /**
     * Determines target position for snap.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velX, int velY) {
        // The scroll vector is needed to learn which direction leads toward the last item; without
        // it no target is chosen.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return RecyclerView.NO_POSITION;
        }

        final int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        final View currentView = findSnapView(layoutManager);
        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        final int currentPosition = layoutManager.getPosition(currentView);
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider =
                (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
        // The vector toward the last adapter position tells whether positions grow in the positive
        // or negative pixel direction, as in a reversed layout.
        PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
        if (vectorForEnd == null) {
            return RecyclerView.NO_POSITION;
        }

        int hDistance = 0;
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            hDistance = estimateScrollDistance(layoutManager, helper, velX, 0);
            // With a negative x component, a rightward fling moves toward lower positions, so the
            // item count is negated.
            if (vectorForEnd.x < 0) {
                hDistance = -hDistance;
            }
        }

        int vDistance = 0;
        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = getVerticalHelper(layoutManager);
            vDistance = estimateScrollDistance(layoutManager, helper, 0, velY);
            if (vectorForEnd.y < 0) {
                vDistance = -vDistance;
            }
        }

        // Only one axis drives the target, and vertical wins when both scroll; a zero delta
        // returns NO_POSITION rather than the current position.
        int delta = layoutManager.canScrollVertically() ? vDistance : hDistance;
        if (delta == 0) {
            return RecyclerView.NO_POSITION;
        }

        // Clamped to the adapter range, e.g. current position 5 plus delta 3 with 7 items gives 8,
        // which is clamped to 6.
        int targetPosition = currentPosition + delta;
        if (targetPosition < 0) {
            targetPosition = 0;
        }
        if (targetPosition >= itemCount) {
            targetPosition = itemCount - 1;
        }
        return targetPosition;
    }

    /**
     * Estimates how many items to scroll based on velocity.
     */
    private int estimateScrollDistance(
            RecyclerView.LayoutManager layoutManager,
            OrientationHelper helper,
            int velX, int velY) {

        // SnapHelper's calculateScrollDistance gives the fling's projected pixel distance per
        // axis, and the larger magnitude is kept; passing 0 for the other velocity isolates one
        // axis.
        int[] output = calculateScrollDistance(velX, velY);
        int distanceAxis = (Math.abs(output[0]) > Math.abs(output[1])) ? output[0] : output[1];

        float perChild = getDistancePerChild(layoutManager, helper);
        if (perChild <= 0) {
            return 0;
        }
        // Pixels become items by rounding, e.g. 900 px over 300 px per child gives 3; a negative
        // distance gives a negative count.
        return Math.round(distanceAxis / perChild);
    }

    /**
     * Distance to make target view center the container.
     */
    private int distanceToCenter(@NonNull View targetView, OrientationHelper helper) {
        // The child's centre is its decorated start plus its leading decoration plus half its
        // width or height; the container centre is the padded start plus half the total space.
        int childStart = helper.getDecoratedStart(targetView);
        int childEnd = childStart + (helper == horizontalHelper
                ? helper.getLayoutManager().getLeftDecorationWidth(targetView) + targetView.getWidth() / 2
                : helper.getLayoutManager().getTopDecorationHeight(targetView) + targetView.getHeight() / 2);

        int containerStart = helper.getStartAfterPadding();
        int containerEnd = containerStart + helper.getTotalSpace() / 2;

        // A positive result means the child's centre lies past the container's. For example,
        // decorated start 100, left decoration 10 and width 200 give a centre of 210; with padding
        // 0 and space 1000 the container centre is 500, so the result is -290.
        return childEnd - containerEnd;
    }

    /**
     * Finds the view closest to container center.
     */
    @Nullable
    private View findCenterView(
            RecyclerView.LayoutManager layoutManager,
            OrientationHelper helper) {

        final int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestView = null;
        final int containerStart = helper.getStartAfterPadding();
        // Despite its name, containerEnd is the container's centre, and each child's centre is
        // measured against it.
        final int containerEnd = containerStart + helper.getTotalSpace() / 2;
        int minDistance = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int childEnd = childStart + (helper == horizontalHelper
                    ? layoutManager.getLeftDecorationWidth(child) + child.getWidth() / 2
                    : layoutManager.getTopDecorationHeight(child) + child.getHeight() / 2);

            int distance = Math.abs(childEnd - containerEnd);
            // Strict less-than keeps the earlier child on a tie.
            if (distance < minDistance) {
                minDistance = distance;
                closestView = child;
            }
        }
        return closestView;
    }

    /**
     * Computes approx distance per child item, for velocity-based scrolling.
     */
    private float getDistancePerChild(RecyclerView.LayoutManager lm, OrientationHelper helper) {
        final int childCount = lm.getChildCount();
        if (childCount == 0) {
            return 1f;
        }

        View minPosView = null;
        View maxPosView = null;
        int minPos = Integer.MAX_VALUE;
        int maxPos = Integer.MIN_VALUE;

        // Children without an adapter position are skipped, and the children with the smallest and
        // largest positions give the span.
        for (int i = 0; i < childCount; i++) {
            View child = lm.getChildAt(i);
            int pos = lm.getPosition(child);
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            if (pos < minPos) {
                minPos = pos;
                minPosView = child;
            }
            if (pos > maxPos) {
                maxPos = pos;
                maxPosView = child;
            }
        }

        if (minPosView == null || maxPosView == null) {
            return 1f;
        }

        // Taking the smaller start and the larger end keeps the span positive whatever the layout
        // direction.
        int start = Math.min(helper.getDecoratedStart(minPosView), helper.getDecoratedStart(maxPosView));
        int end = Math.max(helper.getDecoratedEnd(minPosView), helper.getDecoratedEnd(maxPosView));
        int avail = end - start;
        if (avail == 0) {
            return 1f;
        }

        // The span is divided by the number of positions it covers, e.g. positions 4 to 6 spanning
        // 0 to 900 px give 900 / 3 = 300 px per item; the fallbacks of 1 keep the caller's
        // division defined.
        return (avail * 1f) / (maxPos - minPos + 1);
    }

    @NonNull
    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // The helper is rebuilt when the layout manager differs, so it never measures against an
        // old manager.
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
