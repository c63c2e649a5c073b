/*
 * Caches a LazyListBeyondBoundsState across recompositions, creating a new one only when the list
 * state or beyond-bounds item count changes.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberLazyListBeyondBoundsState(
    state: LazyListState,
    beyondBoundsItemCount: Int
): BeyondBoundsState {
    val beyondBoundsState = remember(state, beyondBoundsItemCount) {
        LazyListBeyondBoundsState(state, beyondBoundsItemCount)
    }
    return beyondBoundsState
}
