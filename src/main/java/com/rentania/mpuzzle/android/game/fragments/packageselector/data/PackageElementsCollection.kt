/*
 * Defines a package-selector list split into header, middle and footer ranks and read through
 * elements as one list. Callers add, remove and clear by rank, and page in data with
 * loadDataAsync. They ask canLoadMore before requesting more, and refresh in place with
 * updateCachedElements, which reports whether the contents changed.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.data

import io.reactivex.Completable
import app.packages.elements.ListItem
import app.packages.elements.PackageItem

interface PackageElementsCollection {

    val elements: List<ListItem>

    val loadedHeaderElements: List<ListItem>

    val middleElements: List<ListItem>

    /**
     * Without atFirst, the element is appended at the end of its rank.
     */
    fun addElement(
        element: ListItem,
        elementRank: ElementRank,
        atFirst: Boolean = false,
    )

    fun addElements(
        elements: List<ListItem>,
        elementRank: ElementRank,
    )

    fun addLoadingBottomElement()

    fun canLoadMore(): Boolean

    fun clearElements()

    fun getPackageElement(packId: Long): PackageItem?

    /**
     * Load data into list
     */
    fun loadDataAsync(firstPage: Boolean): Completable

    fun onChange()

    fun onPackageElementDeleted()

    fun removeElement(
        element: ListItem,
        elementRank: ElementRank,
    )

    fun removeElements(
        predicate: (ListItem) -> Boolean,
        elementRank: ElementRank,
    )

    fun reset()

    @Throws(InterruptedException::class)
    fun updateCachedElements(): Boolean
}
