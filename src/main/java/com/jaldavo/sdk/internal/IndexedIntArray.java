/*
 * Pairs an int type with an immutable copy of an int array; a null array becomes an empty
 * ImmutableIntArray, so values is never null.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import com.google.common.primitives.ImmutableIntArray;

public final class IndexedIntArray implements MarkerInterface2 {

    public final int type;
    public final ImmutableIntArray values;

    public IndexedIntArray(int type, @Nullable int[] values) {
        this.type = type;
        this.values = values != null ? ImmutableIntArray.copyOf(values) : ImmutableIntArray.of();
    }
}
