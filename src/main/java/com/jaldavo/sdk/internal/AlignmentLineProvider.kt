/*
 * Resolves an alignment line to an Int position; fallback defaults to null.
 */
package com.jaldavo.sdk.internal

interface AlignmentLineProvider {
    fun getAlignmentPosition(alignmentLine: AlignmentLine): Int

    // 默认返回 null
    fun getFallback(): Any? = null
}
