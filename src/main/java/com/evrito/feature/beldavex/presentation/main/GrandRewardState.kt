/*
 * Immutable pair of a grand reward status and a loading flag.
 */
package com.evrito.feature.beldavex.presentation.main

import com.evrito.feature.beldavex.data.GrandRewardStatus

data class GrandRewardState(
    val status: GrandRewardStatus,
    val isLoading: Boolean
)
