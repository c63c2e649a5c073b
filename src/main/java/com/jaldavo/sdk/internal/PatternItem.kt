/*
 * Pattern entry carrying its type, locked state, new flag and completeness.
 */
package com.jaldavo.sdk.internal

data class PatternItem(
    val patternType: PatternType,
    override val isLocked: Boolean,
    val isNew: Boolean,
    override val completeness: PatternCompleteness
) : ItemInfo
