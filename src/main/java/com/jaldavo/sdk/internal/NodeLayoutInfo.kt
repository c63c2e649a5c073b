/*
 * A layout group for a node that passes key, bounds, data and children to the base with null
 * arguments and false, and returns its own modifier list.
 */
package com.jaldavo.sdk.internal

internal class NodeLayoutInfo(
    key: Any?,
    val node: Any,
    box: BoxBounds,
    data: Collection<Any?>,
    private val modifierInfo: List<ModifierDetails>,
    children: Collection<LayoutGroup>,
) : LayoutGroup(
        key,
        null,
        null,
        null,
        box,
        data,
        children,
        false,
    ) {
    override fun getModifierInfo(): List<ModifierDetails> {
        return this.modifierInfo
    }
}
