package com.jaldavo.sdk.internal

import io.reactivex.Completable

interface ElementList {
    fun addElement(element: ListItem, elementRank: BackgroundLayer, atFirst: Boolean = false)

    fun removeElementsIf(predicate: (e: ListItem) -> Boolean, elementRank: BackgroundLayer)

    fun addElementLast(element: ListItem, elementRank: BackgroundLayer)

    fun getElements(): List<ListItem>

    fun reset()

    fun findPack(packId: Long): PackElement?

    fun release()

    fun createPage(firstPage: Boolean): Completable

    /**
     * Blocks the calling thread until ready and throws InterruptedException if interrupted while
     * waiting.
     */
    @Throws(InterruptedException::class)
    fun awaitReady(): Boolean

    fun finish()

    fun isEmpty4(): Boolean
}
