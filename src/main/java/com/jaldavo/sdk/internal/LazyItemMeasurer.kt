/*
 * Measures lazy-grid items by index. For each item it asks the provider for the key and content
 * type and measures the item through the child measure scope. It then passes these together with
 * the constraints to the subclass's createMeasuredItem to build the LazyItem.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.layout.Placeable

internal abstract class LazyItemMeasurer(
    constraints: MeasureConstraints,
    isVertical: Boolean,
    private val itemProvider: ServiceComponent,
    private val measureScope: ChildMeasureScope,
) : GridItemMeasurer<LazyItem>() {
    /**
     * Leaves the scroll axis unbounded: vertical layouts keep the incoming max width and get
     * Int.MAX_VALUE height, horizontal ones the reverse.
     */
    val constraints: MeasureConstraints = MeasureConstraintsFactory.create(
        maxWidth = if (isVertical) constraints.maxWidth else Int.MAX_VALUE,
        maxHeight = if (isVertical) Int.MAX_VALUE else constraints.maxHeight,
    )

    /**
     * Lane and span are ignored; only the index and the given constraints reach getAndMeasure.
     */
    override fun createItem(
        index: Int,
        lane: Int,
        span: Int,
        constraints: MeasureConstraints,
    ): LazyItem = getAndMeasure(index, constraints)

    fun getAndMeasure(
        index: Int,
        constraints: MeasureConstraints = this.constraints,
    ): LazyItem = createMeasuredItem(
        index,
        itemProvider.getKey(index),
        itemProvider.getContentType(index),
        measureItem(
            measureScope = measureScope,
            index = index,
            constraints = constraints,
        ),
        constraints,
    )

    fun getLayoutDirection(): LayoutDirection = itemProvider.config

    fun getSpanProvider(): IntervalSource = itemProvider.repository

    fun placeItem(index: Int) {
        measureScope.getChildMeasurables(index)
    }

    abstract fun createMeasuredItem(
        index: Int,
        key: Any,
        contentType: Any?,
        placeables: List<Placeable>,
        constraints: MeasureConstraints,
    ): LazyItem
}
