/*
 * Value object for a table-of-contents entry: an element id, root and ordered flags, child element
 * ids and nested sub-frames, passed to the parent under the label "CTOC". Equality compares every
 * field, and arrays are compared element by element.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

/**
 * Chapter Table of Contents Frame
 */
public final class ChapterTocFrame extends LabeledValue {
    public final String elementId;
    public final boolean isRoot;
    public final boolean isOrdered;
    public final String[] childElementIds;
    private final LabeledValue[] subFrames;


    public ChapterTocFrame(String elementId, boolean isRoot, boolean isOrdered, String[] childElementIds, LabeledValue[] subFrames) {
        super("CTOC");
        this.elementId = elementId;
        this.isRoot = isRoot;
        this.isOrdered = isOrdered;
        this.childElementIds = childElementIds;
        this.subFrames = subFrames;
    }

    /**
     * Arrays are compared by contents, so two frames built from separate but identical arrays are
     * equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ChapterTocFrame other = (ChapterTocFrame) obj;
        return isRoot == other.isRoot
                && isOrdered == other.isOrdered
                && Objects.equals(elementId, other.elementId)
                && Arrays.equals(childElementIds, other.childElementIds)
                && Arrays.equals(subFrames, other.subFrames);
    }

    @Override
    public int hashCode() {
        // The arrays are left out of the hash, so frames that are equal under equals still hash
        // alike. With isRoot true, isOrdered false and a null elementId, the steps give
        // 31*17+1=528, then 16368, then 507408.
        int result = 17;
        result = 31 * result + (isRoot ? 1 : 0);
        result = 31 * result + (isOrdered ? 1 : 0);
        result = 31 * result + (elementId != null ? elementId.hashCode() : 0);
        return result;
    }
}
