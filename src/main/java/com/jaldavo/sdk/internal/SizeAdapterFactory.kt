/*
 * Exposes a top-level factory, named SizeAdapterFactory for Java, that wraps a Size3 in
 * SizeAdapter.
 */
@file:JvmName("SizeAdapterFactory")

package com.jaldavo.sdk.internal

fun createSizeAdapter(size: Size3): Resizable {
    return SizeAdapter(size)
}
