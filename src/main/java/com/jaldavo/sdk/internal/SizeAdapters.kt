/*
 * Factory whose create wraps a Size2 in a SizeHolder as a Loader.
 */
package com.jaldavo.sdk.internal

internal object SizeAdapters {

    @JvmStatic
    fun create(size: Size2): Loader = SizeHolder(size)

}
