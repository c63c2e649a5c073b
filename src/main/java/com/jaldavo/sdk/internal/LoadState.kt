/*
 * Result of a content load: either a title, a description and three local files, or Empty.
 */
package com.jaldavo.sdk.internal

import java.io.File

sealed interface LoadState {
    data class Loaded(
        val title: String,
        val imageEnd: File,
        val popupBg: File,
        val confetti: File,
        val description: String,
    ) : LoadState


    object Empty : LoadState
}
