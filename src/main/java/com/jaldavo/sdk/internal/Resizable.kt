/*
 * Suspending source of a SizeSpec; EMPTY wraps SizeSpec.EMPTY.
 */
package com.jaldavo.sdk.internal

interface Resizable {

    suspend fun get(): SizeSpec?

    companion object {
        @JvmField
        val EMPTY: Resizable = SizeAdapterFactory.createSizeAdapter(SizeSpec.EMPTY)
    }
}
