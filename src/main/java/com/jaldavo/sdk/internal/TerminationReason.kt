/*
 * The two termination outcomes: the bound was reached, or it finished.
 */
package com.jaldavo.sdk.internal

enum class TerminationReason {
    BoundReached,
    Finished
}
