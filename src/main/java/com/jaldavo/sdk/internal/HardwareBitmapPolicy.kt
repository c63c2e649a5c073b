/*
 * A fixed SizeLimit: a single constructor flag decides every answer, whatever size is passed.
 */
package com.jaldavo.sdk.internal

/**
 * Answers every query with [allowHardware].
 */
internal class HardwareBitmapPolicy(
    private val allowHardware: Boolean,
) : SizeLimit {
    override val isUnlimited: Boolean
        get() = allowHardware

    override fun accepts(size: Size): Boolean = allowHardware
}
