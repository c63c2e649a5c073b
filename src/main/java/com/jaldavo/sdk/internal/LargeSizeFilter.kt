/*
 * Accepts a size only if both exact sides exceed 100; availability comes from
 * ResourceLimits.hasCapacity(null).
 */
package com.jaldavo.sdk.internal

internal class LargeSizeFilter(logger: Logger4?) : SizeFilter() {

    override fun accepts(size: Size2): Boolean {
        // A non-exact side counts as Int.MAX_VALUE, so exact 300 by unbounded passes, but 100 by
        // 500 fails.
        val width = if (size.width is Dimension.Exact) (size.width as Dimension.Exact).value else Int.MAX_VALUE
        val height = if (size.height is Dimension.Exact) (size.height as Dimension.Exact).value else Int.MAX_VALUE
        return (width > 100 && height > 100)
    }

    override fun isAvailable(): Boolean = ResourceLimits.hasCapacity(null)

    companion object
}
