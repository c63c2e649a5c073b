/*
 * Receives change notifications for a positioned list: range changes with an optional payload,
 * single moves, range inserts and range removes.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

public interface DataChangeListener {
    void onChanged(int position, int itemCount, @Nullable Object payload);

    void onMoved(int fromPosition, int toPosition);

    void onInserted(int positionStart, int itemCount);

    void onRemoved(int positionStart, int itemCount);
}
