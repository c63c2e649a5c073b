/*
 * Calls block with the insets read on each observe pass, but only when they differ from the last
 * value passed. Instances are equal when they hold the very same block.
 */
package com.jaldavo.sdk.internal

private class LocalObserver(
    private val block: (WindowInsets2) -> Unit,
): LayoutModifier {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LocalObserver) {
            return false
        }
        return other.block === this.block
    }

    override fun hashCode(): Int {
        return block.hashCode()
    }

    /**
     * Starts null, so the first observe always calls block.
     */
    private var observedValue: WindowInsets2? = null

    override fun observe(scope: CurrentValueReader) = with(scope) {
        val currentValue = read(getZeroInsets())
        if (currentValue != observedValue) {
            observedValue = currentValue
            block(currentValue)
        }
    }
}
