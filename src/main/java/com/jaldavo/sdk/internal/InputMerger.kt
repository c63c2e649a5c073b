package com.jaldavo.sdk.internal

import androidx.work.Data

/**
 * Implementations combine several input Data objects into a single output.
 */
abstract class InputMerger {
    /**
     * Merges the [List] of input [Data] into a single output [Data].
     *
     * @param inputs the [List] of input [Data]
     * @return the merged [Data]
     */
    abstract fun merge(inputs: List<Data>): Data
}
