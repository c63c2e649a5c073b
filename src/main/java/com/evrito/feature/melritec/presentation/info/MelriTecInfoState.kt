/*
 * Immutable screen state; defaults describe an unavailable, non-loading view with an empty
 * preview.
 */
package com.evrito.feature.melritec.presentation.info

data class MelriTecInfoState(
    val type: MelriTecInfoType = MelriTecInfoType.UNAVAILABLE,
    val previewUrl: String = "",
    val isHidden: Boolean = false,
    val isLoading: Boolean = false,
    val isActionLoading: Boolean = false
)
