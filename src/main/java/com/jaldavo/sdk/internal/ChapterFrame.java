/*
 * Value object for a chapter entry whose label "CHAP" is passed to LabeledValue. It holds an id,
 * two offsets, start and end times in milliseconds, and an array of nested LabeledValue entries.
 * Equality checks every field and compares the nested array element by element.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

public final class ChapterFrame extends LabeledValue {
    public final String chapterId;
    public final int startOffset;
    public final int endOffset;
    public final long startTimeMs;
    public final long endTimeMs;
    /**
     * The caller's array is kept as given, not copied, so later changes to that array change what
     * equals returns.
     */
    private final LabeledValue[] subFrames;

    public ChapterFrame(String chapterId, int startOffset, int endOffset, long startTimeMs, long endTimeMs, LabeledValue[] subFrames) {
        super("CHAP");
        this.chapterId = chapterId;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.subFrames = subFrames;
    }

    /**
     * Only an instance of exactly ChapterFrame can be equal, so a subclass instance never is.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ChapterFrame.class == o.getClass()) {
            ChapterFrame other = (ChapterFrame) o;
            return this.startOffset == other.startOffset
                    && this.endOffset == other.endOffset
                    && this.startTimeMs == other.startTimeMs
                    && this.endTimeMs == other.endTimeMs
                    && Objects.equals(this.chapterId, other.chapterId)
                    && Arrays.equals(this.subFrames, other.subFrames);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The nested entries are left out of the hash, which is allowed because equal frames still
        // hash the same. The (int) casts keep only the low 32 bits of each time.
        int result = 17;
        result = 31 * result + this.startOffset;
        result = 31 * result + this.endOffset;
        result = 31 * result + (int) this.startTimeMs;
        result = 31 * result + (int) this.endTimeMs;
        result = 31 * result + (this.chapterId != null ? this.chapterId.hashCode() : 0);
        return result;
    }
}
