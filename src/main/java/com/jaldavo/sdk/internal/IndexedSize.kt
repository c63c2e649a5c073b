package com.jaldavo.sdk.internal

/**
 * Holds two private Int values, an index and a main axis size.
 */
class IndexedSize(private val index: Int, private val mainAxisSize: Int)
