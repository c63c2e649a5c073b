/*
 * Extends NestedScrollHandler with a nested-scroll callback taking consumed and unconsumed deltas,
 * a type and a non-null consumed array.
 */
package com.jaldavo.sdk.internal;

import android.view.View;

import androidx.annotation.NonNull;

public interface NestedScrollCallback extends NestedScrollHandler {

    void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                        int dyUnconsumed, int type, @NonNull int[] consumed);
}
