/*
 * Holds one node's old coordinates and scroll ranges, and counts as a valid owner only while the
 * shared list still contains this instance.
 */
package com.jaldavo.sdk.internal

internal class SemanticsNodeScope(
    val semanticsNodeId: Int,
    private val allScopes: List<SemanticsNodeScope>,

    var oldXValue: Float?,
    var oldYValue: Float?,

    var horizontalScrollAxisRange: ScrollAxisRange?,
    var verticalScrollAxisRange: ScrollAxisRange?
) : OwnerScope {

    override fun isValidOwnerScope(): Boolean = allScopes.contains(this)
}
