/*
 * Immutable snapshot of the start screen; change single fields with copy.
 */
package com.evrito.feature.beldavex.presentation.start

import java.io.File

/**
 * Every field has a default, so StartState() builds the initial state.
 */
data class StartState(
    val isLoading: Boolean = false,
    val title: String = "",
    val imageStart: File = File(""),
    val popupBg: File = File(""),
    val confetti: File = File(""),
    val description: String = "",
    val endDate: Long = 0L,
    val isStartLoading: Boolean = false,
    val needShowTutorial: Boolean = false
)
