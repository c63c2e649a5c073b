/*
 * Presents several child timelines as one by offsetting indices and wrapping uids. Subclasses map
 * global window and period indices and child uids to a child index and supply each child's
 * offsets. Each query resolves the child, forwards to it with a local index, then shifts the
 * result back. Navigation walks children in list order or shuffle order and skips empty children.
 * An atomic timeline ignores shuffle and treats repeat mode 1 as 2.
 */
package com.jaldavo.sdk.internal;

import android.util.Pair;
import androidx.media3.common.util.Assertions;

public abstract class ConcatenatedTimeline extends Timeline {
    /**
     * Gives the child order when shuffle is on; its length also fixes the child count.
     */
    private final ShuffleOrder shuffleOrder;
    private final boolean isAtomic;
    /**
     * Taken once from the shuffle order's length, so that order must have one entry per child.
     */
    private final int childCount;

    public ConcatenatedTimeline(boolean isAtomic, ShuffleOrder shuffleOrder) {
        this.isAtomic = isAtomic;
        this.shuffleOrder = shuffleOrder;
        this.childCount = shuffleOrder.getLength();
    }

    protected abstract int getChildIndexForUid(Object childUid);

    protected abstract int getChildIndexForWindow(int windowIndex);

    protected abstract int getChildIndexForPeriod(int periodIndex);

    protected abstract Object getChildUid(int childIndex);

    protected abstract int getChildFirstPeriodIndex(int childIndex);

    protected abstract int getChildPeriodOffset(int childIndex);

    protected abstract Timeline getTimelineAt(int childIndex);

    @Override
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        // With no children there is no window at all.
        if (this.childCount == 0) {
            return -1;
        }
        if (this.isAtomic) {
            shuffleModeEnabled = false;
        }
        int index;
        if (shuffleModeEnabled) {
            index = this.shuffleOrder.getFirstIndex();
        } else {
            index = 0;
        }
        // Empty children hold no windows, so the search moves on. Example: with three unshuffled
        // children where child 0 is empty and child 1 has offset 4 and first local window 0, the
        // result is 4.
        while (getTimelineAt(index).isEmpty()) {
            index = getNextChildIndex(index, shuffleModeEnabled);
            if (index == -1) {
                return -1;
            }
        }
        return getChildFirstPeriodIndex(index) + getTimelineAt(index).getFirstWindowIndex(shuffleModeEnabled);
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // Uids not built by pairUids cannot belong here, so they are rejected before any cast.
        if (!(uid instanceof Pair)) {
            return -1;
        }
        Object childUid = getFirstObject(uid);
        Object childPeriodUid = getSecondObject(uid);
        int childIndex = getChildIndexForUid(childUid);
        if (childIndex == -1) {
            return -1;
        }
        int periodIndexInChild = getTimelineAt(childIndex).getIndexOfPeriod(childPeriodUid);
        if (periodIndexInChild == -1) {
            return -1;
        }
        // Example: child 2 with period offset 5 and local period index 1 gives global period 6.
        return getChildPeriodOffset(childIndex) + periodIndexInChild;
    }

    @Override
    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        if (this.childCount == 0) {
            return -1;
        }
        if (this.isAtomic) {
            shuffleModeEnabled = false;
        }
        int index;
        if (shuffleModeEnabled) {
            index = this.shuffleOrder.getLastIndex();
        } else {
            index = this.childCount - 1;
        }
        while (getTimelineAt(index).isEmpty()) {
            index = getPreviousChildIndex(index, shuffleModeEnabled);
            if (index == -1) {
                return -1;
            }
        }
        return getChildFirstPeriodIndex(index) + getTimelineAt(index).getLastWindowIndex(shuffleModeEnabled);
    }

    @Override
    public int getNextWindowIndex(int newIndex, int repeatMode, boolean shuffleModeEnabled) {
        int nextIndex;
        // An atomic timeline repeats as a whole: mode 1 becomes mode 2 and shuffling is turned
        // off.
        if (this.isAtomic) {
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffleModeEnabled = false;
        }
        int childIndex = getChildIndexForWindow(newIndex);
        int firstPeriodInChild = getChildFirstPeriodIndex(childIndex);
        // Mode 2 is passed to the child as 0 so the child does not wrap on its own; wrapping
        // across all children happens below. Other modes pass through unchanged.
        int newIndexInChild = getTimelineAt(childIndex).getNextWindowIndex(newIndex - firstPeriodInChild, repeatMode != 2 ? repeatMode : 0, shuffleModeEnabled);
        if (newIndexInChild != -1) {
            return firstPeriodInChild + newIndexInChild;
        }
        // Steps to the following child, skipping empty ones, until a non-empty child or -1.
        for (nextIndex = getNextChildIndex(childIndex, shuffleModeEnabled); nextIndex != -1 && getTimelineAt(nextIndex).isEmpty(); nextIndex = getNextChildIndex(nextIndex, shuffleModeEnabled)) {
        }
        if (nextIndex != -1) {
            return getChildFirstPeriodIndex(nextIndex) + getTimelineAt(nextIndex).getFirstWindowIndex(shuffleModeEnabled);
        }
        // Every later child is exhausted; in mode 2 the walk wraps to the first window of the
        // whole timeline.
        if (repeatMode == 2) {
            return getFirstWindowIndex(shuffleModeEnabled);
        }
        return -1;
    }

    /**
     * Mirrors getNextWindowIndex: mode 2 is hidden from the child, and the search moves backwards
     * to the previous non-empty child's last window, wrapping to the overall last window in mode
     * 2.
     */
    @Override
    public int getPreviousWindowIndex(int newIndex, int repeatMode, boolean shuffleModeEnabled) {
        int previousIndex;
        if (this.isAtomic) {
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffleModeEnabled = false;
        }
        int childIndex = getChildIndexForWindow(newIndex);
        int firstPeriodInChild = getChildFirstPeriodIndex(childIndex);
        int newIndexInChild = getTimelineAt(childIndex).getPreviousWindowIndex(newIndex - firstPeriodInChild, repeatMode != 2 ? repeatMode : 0, shuffleModeEnabled);
        if (newIndexInChild != -1) {
            return firstPeriodInChild + newIndexInChild;
        }
        for (previousIndex = getPreviousChildIndex(childIndex, shuffleModeEnabled); previousIndex != -1 && getTimelineAt(previousIndex).isEmpty(); previousIndex = getPreviousChildIndex(previousIndex, shuffleModeEnabled)) {
        }
        if (previousIndex != -1) {
            return getChildFirstPeriodIndex(previousIndex) + getTimelineAt(previousIndex).getLastWindowIndex(shuffleModeEnabled);
        }
        if (repeatMode == 2) {
            return getLastWindowIndex(shuffleModeEnabled);
        }
        return -1;
    }

    @Override
    public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        int childIndex = getChildIndexForPeriod(periodIndex);
        int firstWindowIndexInChild = getChildFirstPeriodIndex(childIndex);
        int firstPeriodIndexInChild = getChildPeriodOffset(childIndex);
        getTimelineAt(childIndex).getPeriod(periodIndex - firstPeriodIndexInChild, period, setIds);
        // The child reports a local window index; adding getChildFirstPeriodIndex makes it global,
        // while the period itself was looked up with the period offset.
        period.windowIndex += firstWindowIndexInChild;
        if (setIds) {
            // The child's uid is paired with the child uid so getIndexOfPeriod and getPeriodByUid
            // can route it back; checkNotNull fails if the child left its uid null.
            period.uid = pairUids(getChildUid(childIndex), Assertions.checkNotNull(period.uid));
        }
        return period;
    }

    @Override
    public final Timeline.Period getPeriodByUid(Object periodUid, Timeline.Period period) {
        // Expects a pair made by pairUids whose first part names a known child; any other uid
        // object fails the Pair cast.
        Object periodInChild = getFirstObject(periodUid);
        Object uid = getSecondObject(periodUid);
        int childIndex = getChildIndexForUid(periodInChild);
        int firstWindowIndexInChild = getChildFirstPeriodIndex(childIndex);
        getTimelineAt(childIndex).getPeriodByUid(uid, period);
        period.windowIndex += firstWindowIndexInChild;
        // The caller's paired uid is restored over the child's local uid.
        period.uid = periodUid;
        return period;
    }

    @Override
    public final Object getUidOfPeriod(int windowIndex) {
        // The argument is resolved as a period index, through getChildIndexForPeriod and the
        // child's period offset.
        int childIndex = getChildIndexForPeriod(windowIndex);
        int firstPeriodIndexInChild = getChildPeriodOffset(childIndex);
        Object periodUid = getTimelineAt(childIndex).getUidOfPeriod(windowIndex - firstPeriodIndexInChild);
        return pairUids(getChildUid(childIndex), periodUid);
    }

    @Override
    public final Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
        int childIndex = getChildIndexForWindow(windowIndex);
        int firstWindowIndexInChild = getChildFirstPeriodIndex(childIndex);
        int firstPeriodIndexInChild = getChildPeriodOffset(childIndex);
        getTimelineAt(childIndex).getWindow(windowIndex - firstWindowIndexInChild, window, defaultPositionProjectionUs);
        Object newUid = getChildUid(childIndex);
        // A child's single-window uid is replaced by the child uid alone; any other window uid is
        // paired with it, keeping window uids distinct across children.
        window.uid = !Timeline.Window.SINGLE_WINDOW_UID.equals(window.uid) ? pairUids(newUid, window.uid) : newUid;
        // Period indices in the window are local to the child and are moved into the global period
        // range.
        window.firstPeriodIndex += firstPeriodIndexInChild;
        window.lastPeriodIndex += firstPeriodIndexInChild;
        return window;
    }

    // Uids of concatenated periods are pairs of (child uid, uid inside the child).
    public static Object pairUids(Object firstUid, Object secondUid) {
        return Pair.create(firstUid, secondUid);
    }

    /**
     * Returns the child uid part of a paired uid; throws ClassCastException if cat is not a Pair.
     */
    public static Object getFirstObject(Object cat) {
        return ((Pair) cat).first;
    }

    public static Object getSecondObject(Object cat) {
        return ((Pair) cat).second;
    }

    /**
     * In list order the walk stops with -1 after the last child; in shuffle mode the shuffle order
     * picks the successor.
     */
    private int getNextChildIndex(int childIndex, boolean shuffleModeEnabled) {
        if (shuffleModeEnabled) {
            return this.shuffleOrder.getNextIndex(childIndex);
        }
        if (childIndex < this.childCount - 1) {
            return childIndex + 1;
        }
        return -1;
    }

    /**
     * In list order the walk stops with -1 before child 0; in shuffle mode the shuffle order picks
     * the predecessor.
     */
    private int getPreviousChildIndex(int childIndex, boolean shuffleModeEnabled) {
        if (shuffleModeEnabled) {
            return this.shuffleOrder.getPreviousIndex(childIndex);
        }
        if (childIndex > 0) {
            return childIndex - 1;
        }
        return -1;
    }
}
