/*
 * Names three sizes, SMALL, MEDIUM and BIG, for checkpoints.
 */
package com.jaldavo.sdk.internal

enum class CheckpointSize {
    SMALL,
    MEDIUM,
    BIG,
}
