/*
 * Holds a grouping percentage plus nullable size-gap ranges for _1x1 through _4x4.
 */
package com.jaldavo.sdk.internal

class GroupingConfig2(
    val groupingPercent: Int,
    @JvmField val _1x1: SizeGapRange?,
    @JvmField val _2x2: SizeGapRange?,
    @JvmField val _3x3: SizeGapRange?,
    @JvmField val _4x4: SizeGapRange?
)
