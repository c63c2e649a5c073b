/*
 * Content for the screen: Loading until resources and localization are both fetched, then Loaded
 * with texts and image files.
 */
package com.evrito.feature.beldavex.presentation.finish

import java.io.File

internal sealed interface FinishState {
    object Loading : FinishState
    data class Loaded(
        val title: String,
        val imageEnd: File,
        val popupBg: File,
        val confetti: File,
        val description: String
    ) : FinishState
}
