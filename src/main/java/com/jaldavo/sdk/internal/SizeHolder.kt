/*
 * Supplies a fixed Size through a suspend getter; two holders are equal exactly when their sizes
 * are equal, and hash by the size.
 */
package com.jaldavo.sdk.internal

class SizeHolder(
    private val size: Size,
) : SizeSource {

    override suspend fun getSize(): Size {
        return size
    }

    override fun equals(other: Any?): Boolean {
        return this === other
                || other is SizeHolder
                && size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
