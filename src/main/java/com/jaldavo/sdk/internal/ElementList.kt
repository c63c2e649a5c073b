/*
 * Declares a list of ListItem entries in which adding and removing go by ElementRank and packs are
 * found by id. Pages are created as an RxJava Completable, and awaitReady blocks the calling
 * thread and may throw InterruptedException.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ElementRank
import io.reactivex.Completable

interface ElementList {
    fun addElement(element: ListItem, elementRank: ElementRank, atFirst: Boolean = false)

    fun removeElementsIf(predicate: (e: ListItem) -> Boolean, elementRank: ElementRank)

    fun addElementLast(element: ListItem, elementRank: ElementRank)

    fun getElements(): List<ListItem>

    fun reset()

    fun findPack(packId: Long): PackElement?

    fun release()

    fun createPage(firstPage: Boolean): Completable

    @Throws(InterruptedException::class)
    fun awaitReady(): Boolean

    fun finish()

    fun isEmpty4(): Boolean
}
