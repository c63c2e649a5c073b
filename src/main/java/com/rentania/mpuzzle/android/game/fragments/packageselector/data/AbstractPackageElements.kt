/*
 * Holds a paged list of package-selector items in three lists (header, middle and footer) and
 * exposes them as one list in that order. loadDataAsync drives paging. Each run can reload the
 * header, then appends the current page to the middle list. When a page comes back short, the data
 * has run out and the footer is loaded. Subclasses supply the header, page and footer content.
 * Every mutation locks on the instance and ends with the onChange hook.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.data

import io.reactivex.Completable
import app.download.ImageDownloader
import app.packages.elements.AlbumItem
import app.packages.elements.FilePackageItem
import app.packages.elements.ListItem
import app.packages.elements.PackageItem
import app.packages.elements.SimpleProductItem
import app.packages.elements.SpacerElement
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementFactory
import com.rentania.mpuzzle.database.Page
import com.rentania.utils.removeIfEx

abstract class AbstractPackageElements(
    val imagesDownloadManager: ImageDownloader,
    val packageElementsFactory: PackageElementFactory,
) : PackageElementsCollection {
    private val footerElements: MutableList<ListItem> = mutableListOf()
    override val middleElements: MutableList<ListItem> = mutableListOf()
    override val loadedHeaderElements = mutableListOf<ListItem>()

    /**
     * Set once the footer has been fetched, which marks the end of paging: canLoadMore turns
     * false, and loadAllPages switches to following full pages.
     */
    private var footerLoaded = false
    /**
     * Next page to fetch; advancePage moves it on by its limit after each load, and reset returns
     * it to a fresh page.
     */
    private var currentPage = Page(limit = 10)

    /**
     * Searches all three ranks for a PackageItem with that id and returns null when none matches.
     */
    override fun getPackageElement(packId: Long) =
        elements.firstOrNull { element -> element is PackageItem && element.packageInfo.id == packId } as? PackageItem

    override val elements: List<ListItem>
        /**
         * Builds a new concatenated list on each read under the instance lock, so callers hold a
         * snapshot that later mutations don't alter.
         */
        @Synchronized get() = loadedHeaderElements + middleElements + footerElements

    @Synchronized
    override fun removeElements(predicate: (ListItem) -> Boolean, elementRank: ElementRank) {
        // Predicate removal leaves header items untouched, yet onChange still fires. Middle
        // removals recompute deletable flags because the number of file items may have dropped.
        when (elementRank) {
            ElementRank.HEADER -> Unit
            ElementRank.MIDDLE -> {
                middleElements.removeIfEx(predicate)
                updateDeletableFlags()
            }
            ElementRank.FOOTER -> {
                footerElements.removeIfEx(predicate)
            }
        }
        onChange()
    }

    @Synchronized
    override fun removeElement(element: ListItem, elementRank: ElementRank) {
        when (elementRank) {
            ElementRank.HEADER -> loadedHeaderElements.remove(element)
            ElementRank.MIDDLE -> {
                middleElements.remove(element)
                updateDeletableFlags()
            }
            ElementRank.FOOTER -> footerElements.remove(element)
        }
        onChange()
    }

    override fun loadDataAsync(firstPage: Boolean): Completable {
        // fromCallable defers the load until subscription, so the subscriber's scheduler decides
        // which thread runs the blocking loaders.
        return Completable.fromCallable { loadPageData(firstPage) }
    }

    protected fun isFooterLoaded() = footerLoaded

    @Synchronized
    @Throws(InterruptedException::class)
    private fun loadFooterElements() {
        // The flag stops repeated short pages from reloading or duplicating the footer.
        if (!footerLoaded) {
            footerElements.clear()
            val footerElements = getFooterElements()
            addElements(footerElements, ElementRank.FOOTER)
            footerLoaded = true
        }
    }

    @Synchronized
    private fun clearLoadedHeaderElements() {
        loadedHeaderElements.clear()
        onChange()
    }

    /**
     * Empty hook called after every mutation; override members stay open, so subclasses can react
     * to changes here.
     */
    override fun onChange() {
    }

    /**
     * Re-fetches every page already shown, from a fresh first page up to currentPage, for
     * updateCachedElements to compare against.
     */
    private fun loadAllPages(): List<ListItem> {
        val elements = mutableListOf<ListItem>()
        var page = Page(limit = 10)
        var loadPage = true
        while (loadPage) {
            val pageItems = loadPage(page)
            elements.addAll(pageItems)

            page = Page(10, page.offset + page.limit)
            // Once the footer is shown, the loop keeps reading while pages come back full (10
            // items). It moves currentPage along whenever it passes it, so newly appeared pages
            // count as loaded.
            if (footerLoaded) {
                loadPage = pageItems.size == 10
                if (page.offset > currentPage.offset) {
                    advancePage()
                }
            } else {
                // Example: after two loadPageData calls, currentPage is two limits past the first
                // page. The loop loads the first page, then the second, and stops because the next
                // offset equals currentPage's.
                loadPage = page.offset < currentPage.offset
            }
        }
        return elements
    }

    private fun hasElementsChanged(newElements: List<ListItem>): Boolean {
        val oldElements = elements
        // Reports a change when the sizes differ, or when any same-position pair differs in
        // identity or content. The size check runs first, so newElements[index] stays in range.
        return oldElements.size != newElements.size || oldElements.filterIndexed { index, item ->
            val element = newElements[index]
            !item.isItemTheSame(element) || !item.isContentTheSame(element)
        }.isNotEmpty()
    }

    @Synchronized
    @Throws(InterruptedException::class)
    private fun loadPageData(firstPage: Boolean) {
        val page = currentPage
        if (firstPage) {
            clearLoadedHeaderElements()
            val elements = getHeaderElements()
            addElements(elements, ElementRank.HEADER)
        }

        val pageItems = loadPage(page)
        addElements(pageItems, ElementRank.MIDDLE)
        // Fewer items than the limit, e.g. 7 of 10, means the source is exhausted, so the footer
        // follows the last page.
        if (pageItems.size < page.limit) {
            loadFooterElements()
        }

        advancePage()
        // Each page load drops the first SpacerElement found in the middle list, if any.
        removeFirstLoadingElement()
    }

    private fun removeFirstLoadingElement() {
        middleElements.firstOrNull { it is SpacerElement }?.let { removeElement(it, ElementRank.MIDDLE) }
    }

    private fun advancePage() {
        currentPage = Page(10, currentPage.offset + currentPage.limit)
    }

    private fun updateDeletableFlags() {
        // File items are deletable only while more than one exists and the downloader has no cloud
        // pack queued for their id. Albums are always deletable and other middle items never are.
        // In the footer, only SimpleProductItem entries are deletable.
        val fisFileElements = middleElements.count { it is FilePackageItem }
        for (element in middleElements) {
            val deletable = when (element) {
                is FilePackageItem ->
                    fisFileElements > 1 &&
                            imagesDownloadManager
                                .findCloudPackInDownloadOrder(
                                    element.packageInfo.id
                                ) == null

                is AlbumItem -> true
                else -> false
            }
            element.setIsDeletable(deletable)
        }

        for (element in footerElements) {
            element.setIsDeletable(element is SimpleProductItem)
        }
    }

    @Synchronized
    override fun addElement(
        element: ListItem,
        elementRank: ElementRank,
        atFirst: Boolean
    ) {
        when (elementRank) {
            ElementRank.HEADER -> {
                if (atFirst) loadedHeaderElements.add(0, element)
                else loadedHeaderElements.add(element)
            }
            ElementRank.MIDDLE -> {
                if (atFirst) middleElements.add(0, element)
                else middleElements.add(element)
                updateDeletableFlags()
            }
            ElementRank.FOOTER -> {
                if (atFirst) footerElements.add(0, element)
                else footerElements.add(element)
                // sortBy is stable, so atFirst only decides position among footer items of equal
                // sortLevel.
                footerElements.sortBy { it.sortLevel }
            }
        }
        onChange()
    }

    @Synchronized
    override fun addElements(elements: List<ListItem>, elementRank: ElementRank) {
        when (elementRank) {
            ElementRank.HEADER -> {
                loadedHeaderElements.addAll(elements)
                // Bulk header adds are sorted by sortLevel, unlike single header adds in
                // addElement.
                loadedHeaderElements.sortBy { it.sortLevel }
            }
            ElementRank.MIDDLE -> {
                middleElements.addAll(elements)
                updateDeletableFlags()
            }
            ElementRank.FOOTER -> {
                footerElements.addAll(elements)
                footerElements.sortBy { it.sortLevel }
                updateDeletableFlags()
            }
        }

        onChange()
    }

    override fun addLoadingBottomElement() {
        val itemLoading = packageElementsFactory.createLoadingBottomElement()
        addElement(itemLoading, ElementRank.MIDDLE)
    }

    override fun canLoadMore(): Boolean {
        // More pages may follow only while a footer exists and has not yet been loaded.
        return isFooterAvailable() && !footerLoaded
    }

    @Synchronized
    override fun clearElements() {
        loadedHeaderElements.clear()
        middleElements.clear()
        footerElements.clear()
        onChange()
    }

    /**
     * Clearing the page and the footer flag makes the next loadPageData start from the first page
     * again.
     */
    override fun reset() {
        clearElements()
        currentPage = Page(limit = 10)
        footerLoaded = false
    }

    /**
     * Rebuilds the header, every loaded page and any shown footer into local lists. It swaps them
     * in only when they differ from the current contents and returns whether it swapped.
     */
    @Synchronized
    @Throws(InterruptedException::class)
    override fun updateCachedElements(): Boolean {
        val mergeElements = mutableListOf<ListItem>()

        val headerElements = mutableListOf<ListItem>()
        val middleElements = mutableListOf<ListItem>()
        val footerElements = mutableListOf<ListItem>()

        headerElements.addAll(getHeaderElements())
        middleElements.addAll(loadAllPages())
        // The footer is fetched again only if it was already shown, so a refresh doesn't end
        // paging early.
        if (footerLoaded) {
            footerElements.addAll(getFooterElements())
        }

        mergeElements.addAll(headerElements)
        mergeElements.addAll(middleElements)
        mergeElements.addAll(footerElements)

        val elementsChanged = hasElementsChanged(mergeElements)

        if (elementsChanged) {
            clearElements()
            addElements(headerElements, ElementRank.HEADER)
            addElements(middleElements, ElementRank.MIDDLE)
            addElements(footerElements, ElementRank.FOOTER)
        }

        return elementsChanged
    }

    companion object {}

    @Throws(InterruptedException::class)
    abstract fun getHeaderElements(): List<ListItem>

    abstract fun loadPage(page: Page): List<ListItem>

    @Throws(InterruptedException::class)
    abstract fun getFooterElements(): List<ListItem>

    abstract fun isFooterAvailable(): Boolean

    abstract override fun onPackageElementDeleted()
}
