/*
 * Either no celebration content, or a loaded set of title, description, image file and confetti
 * file.
 */
package com.jaldavo.sdk.internal

import java.io.File

sealed interface CelebrationContent {
    object Empty : CelebrationContent

    data class Loaded(
        val title: String,
        val image: File,
        val confetti: File,
        val description: String
    ) : CelebrationContent
}
