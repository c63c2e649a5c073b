package com.jaldavo.sdk.internal

/**
 * Result of a closed dialog, where isActionAccepted is false unless given.
 */
sealed interface DialogResult {
    data class Close(
        val isActionAccepted: Boolean = false
    ) : DialogResult
}
