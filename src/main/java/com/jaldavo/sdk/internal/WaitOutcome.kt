/*
 * Result of a wait, which either completed or hit its timeout.
 */
package com.jaldavo.sdk.internal

internal enum class WaitOutcome {
    COMPLETED,
    TIMEOUT
}
