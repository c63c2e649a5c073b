package com.evrito.feature.beldavex.data

/**
 * Ordinals follow declaration order, unlike BeldaVexState, which carries explicit ids.
 */
enum class BeldaVexStatus{
    STARTED,
    COMPLETED,
    EXPIRED;
}
