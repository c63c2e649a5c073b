/*
 * Extends PackageElementsCollection with the operations the package selector list needs: adding
 * package and loading elements, adding and updating download-progress elements, removing
 * downloaded or failed entries, removing ad and subscribe elements, and setting an ad interval.
 * Many members re-declare collection members with override and no body, keeping the full contract
 * visible here. Elements are added and removed per ElementRank. Download-progress lookups and
 * failed-download updates are suspending, while the other members return directly.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.data

import io.reactivex.Completable
import app.localization.PackageInfo2
import app.packages.elements.ListItem
import app.packages.elements.PackageItem
import app.packages.elements.ProgressProductItem
import app.packages.elements.SimpleProductItem
import app.puzzle.model.PromoItem

interface PackageElementsManager : PackageElementsCollection {
    override fun addLoadingBottomElement()
    fun addPackageElement(packageInfo: PackageInfo2)

    /**
     * Non-suspending twin of addDownloadElementAsync; new callers should use the suspending
     * version.
     */
    @Deprecated("use addDownloadElementAsync")
    fun addDownloadElement(packCode: String): ProgressProductItem?

    suspend fun addDownloadElementAsync(packCode: String): ProgressProductItem?
    suspend fun updateDownloadElement(progress: Int, packCode: String): ProgressProductItem?
    fun removeDownloadedPack(packCode: String)
    /**
     * Failed-download entries can be removed by pack code here or by element instance in the next
     * member.
     */
    fun removeFailedDownloadElement(packCode: String)
    fun removeDownloadFailedElement(element: SimpleProductItem)
    suspend fun updateFailedDownloadElement(packCode: String)

    fun removeAdElements()
    fun removeSubscribeElement()
    fun updateLanviTecElement(model: PromoItem)
    fun setAdInterval(adInterval: Int)
    override fun onChange()
    override fun loadDataAsync(forceReload: Boolean): Completable
    override fun getPackageElement(packCode: Long): PackageItem?

    override fun addElement(element: ListItem, rank: ElementRank, notify: Boolean)
    override fun addElements(elements: List<ListItem>, rank: ElementRank)
    override fun removeElement(element: ListItem, rank: ElementRank)

    override fun removeElements(predicate: (ListItem) -> Boolean, rank: ElementRank)
    override val middleElements: List<ListItem>
    override fun clearElements()
    /**
     * The Throws annotation exposes InterruptedException to Java callers, so callers must be
     * prepared for the update to be interrupted.
     */
    @Throws(InterruptedException::class)
    override fun updateCachedElements(): Boolean
    override fun onPackageElementDeleted()
    override fun canLoadMore(): Boolean
    override val elements: List<ListItem>
    override val loadedHeaderElements: List<ListItem>
    override fun reset()
}
