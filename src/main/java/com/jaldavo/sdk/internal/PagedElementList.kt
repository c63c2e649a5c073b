package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ElementRank
import java.util.ArrayList
import io.reactivex.Completable

/**
 * A base implementation of [ElementList] following the Template Method pattern.
 *
 * This class manages elements across three layers:
 * - Header: elements loaded together with the first page
 * - Middle: paginated data
 * - Footer: elements loaded once the last page has been reached
 *
 * Features:
 * - Three-layer element management (header/middle/footer)
 * - Pagination with a fixed page size
 * - Synchronized element addition and removal
 * - Element flag updates for the middle and footer layers
 * - View type based sorting for the header and footer layers
 * - Page loading wrapped in a [Completable] and a synchronous refresh operation
 *
 * Subclasses must implement abstract methods for:
 * - [loadHeaderElements]: Load header elements
 * - [loadFooterElements]: Load footer elements
 * - [fetchPage]: Load paginated middle section data
 * - [hasMorePages]: Determine if more pages are available
 *
 * @property imagesDownloadManager Manager for pack image downloads
 * @property packageElementsFactory Factory for creating package-related elements
 */
abstract class PagedElementList(
    private val imagesDownloadManager: ImagesDownloadManager,
    val packageElementsFactory: PageItemFactory
) : ElementList {

 /**
  * Sorting strategy for header elements.
  * Sorts by view type.
  */
 private class HeaderPriorityComparator : Comparator<ListItem> {
  override fun compare(o1: ListItem, o2: ListItem): Int {
   return compareValues(o1.viewType, o2.viewType)
  }
 }

 /**
  * Sorting strategy for footer elements.
  * Sorts by view type.
  */
 private class FooterPriorityComparator : Comparator<ListItem> {
  override fun compare(o1: ListItem, o2: ListItem): Int {
   return compareValues(o1.viewType, o2.viewType)
  }
 }


 /**
  * Paging starts with limit PAGE_SIZE and is moved forward only by advancePage, or put back to
  * this start by reset.
  */
 private var currentPage = ElementPage(PAGE_SIZE)
 /**
  * Set only by loadFooter and cleared only by reset. While true, loadFooter does nothing and
  * canLoadMore returns false.
  */
 private var endReached = false

 private val headerElements: MutableList<ListItem> = ArrayList()
 private val middleElements: MutableList<ListItem> = ArrayList()
 private val footerElements: MutableList<ListItem> = ArrayList()

 /** Returns true if pagination has reached the end */
 protected fun isEndReached(): Boolean = endReached

 /**
  * Checks if the new elements list differs from current elements.
  * Uses content comparison to detect actual changes.
  */
 private fun hasChangedElements(newElements: List<ListItem>): Boolean {
  // newElements must follow the same header, middle, footer order as getElements, because items
  // are compared index by index.
  val currentElements = getElements()
  val currentSize = currentElements.size
  if (currentSize != newElements.size) {
   return true
  }
  for (i in 0 until currentSize) {
   val leftElement = currentElements[i]
   val rightElement = newElements[i]
   // A difference in content or in identity at the same index counts as a change, so a reordering
   // of equal items is also reported.
   if (!leftElement.isSameContent(rightElement) || !leftElement.isSameItem(rightElement)) {
    return true
   }
  }
  return false
 }

 /**
  * Loads a page of middle section elements.
  * Thread-safe operation that updates pagination state.
  */
 @Synchronized
 @Throws(InterruptedException::class)
 private fun loadPage(firstPage: Boolean) {
  // Captured before advancePage replaces currentPage, so the short-page check uses the limit of
  // the page that was fetched.
  val elementPage = currentPage

  // The header is rebuilt only when loading the first page, before its middle elements are added.
  if (firstPage) {
   clearHeader()
   addElements(loadHeaderElements(), ElementRank.HEADER)
  }
  val pageElements = fetchPage(elementPage)
  addElements(pageElements, ElementRank.MIDDLE)
  // A page shorter than its limit, including an empty one, is treated as the last page and loads
  // the footer. A full last page does not.
  if (pageElements.size < elementPage.limit) {
   loadFooter()
  }
  advancePage()
  // Runs after every page load, so at most one EmptyAnnotation is dropped per page.
  bindFirstMarkedElement()
 }

 /**
  * Removes the first empty annotation element from the middle layer.
  */
 private fun bindFirstMarkedElement() {
  // Only the first EmptyAnnotation in the middle layer is taken, and addElementLast removes it
  // from that layer.
  val markedElement = middleElements.firstOrNull { it is EmptyAnnotation } ?: return

  addElementLast(markedElement, ElementRank.MIDDLE)
 }

 /** Advances to the next page for pagination */
 private fun advancePage() {
  // The second argument is limit plus offset, e.g. 10 + 20 = 30 for the fourth page.
  currentPage = ElementPage(PAGE_SIZE, currentPage.limit + currentPage.offset)
 }

 /**
  * Updates deletion flags for elements.
  * Pack items in the middle layer are marked if there is more than one of them
  * and no downloaded image is available; package items are always marked.
  * Footer dividers are marked, other footer elements are not.
  */
 private fun updateElementFlags() {

  // Counted in a separate pass because each pack item's flag depends on the total.
  var packageCount = 0

  for (element in middleElements) {
   if (element is PackItemElement) packageCount++
  }

  for (element in middleElements) {
   // Every middle flag is rewritten, so the flags always follow the current contents after an add
   // or removal.
   element.setMarkedForDeletion(
       when (element) {
        is PackItemElement -> packageCount > 1 && imagesDownloadManager.getDownloadedImage(element.pack.id) == null
        is PackageItem -> true
        else -> false
       }
   )
  }

  for (element in footerElements) {
   element.setMarkedForDeletion(element is DividerElement)
  }
 }

 /** Thread-safe footer element loading */
 @Synchronized
 @Throws(InterruptedException::class)
 private fun loadFooter() {
  if (!endReached) {
   footerElements.clear()
   addElements(loadFooterElements(), ElementRank.FOOTER)
   endReached = true
  }
 }

 /** Thread-safe header clearing */
 @Synchronized
 private fun clearHeader() {
  headerElements.clear()
  // Listeners are notified that the header is empty before the new header elements arrive.
  onElementsChanged()
 }

 /**
  * Reloads the middle pages up to the current page, or until a short page
  * once the end has been reached.
  * Returns combined list of all middle elements.
  */
 private fun loadMiddlePages(): List<ListItem> {
  val allElements: MutableList<ListItem> = ArrayList()
  // Refetches from offset 0 on every call, at least one page even when nothing was loaded yet.
  var page = ElementPage(PAGE_SIZE)
  var hasMorePages: Boolean
  do {
   val pageElements = fetchPage(page)
   allElements.addAll(pageElements)
   page = ElementPage(PAGE_SIZE, page.limit + page.offset)

   // After the end, keeps going while pages come back full, and moves currentPage one page forward
   // whenever the reload passes it.
   if (endReached) {
    hasMorePages = pageElements.size == PAGE_SIZE
    if (page.offset > currentPage.offset) {
     advancePage()
    }
   } else {
    // Before the end, refetches exactly the loaded pages: with currentPage at offset 30, pages at
    // offsets 0, 10 and 20.
    hasMorePages = page.offset < currentPage.offset
   }
  } while (hasMorePages)
  return allElements
 }

 /** Template method triggered when elements change - can be overridden by subclasses */
 open fun onElementsChanged() {
  // Subclasses can override when needed
 }

 /** Adds an empty item from the factory to the middle layer */
 override fun release() {
  addElement(packageElementsFactory.createEmptyItem(), ElementRank.MIDDLE)
 }

 /** Removes the element from the specified layer */
 @Synchronized
 override fun addElementLast(
     element: ListItem, elementRank: ElementRank
 ) {
  when (elementRank) {
   ElementRank.HEADER -> {
    headerElements.remove(element)
   }

   ElementRank.MIDDLE -> {
    middleElements.remove(element)
    updateElementFlags()
   }

   ElementRank.FOOTER -> {
    footerElements.remove(element)
   }
  }

  onElementsChanged()
 }

 /** Creates an RX completable page load operation */
 override fun createPage(firstPage: Boolean): Completable {
  // Loading runs only on subscription, on the subscriber's thread; a thrown exception becomes the
  // Completable's error.
  return Completable.fromCallable { loadPage(firstPage) }
 }

 /** Removes elements matching criteria from specified layer */
 @Synchronized
 override fun removeElementsIf(predicate: (ListItem) -> Boolean, elementRank: ElementRank) {
  when (elementRank) {
   // Header elements are never removed by predicate, but listeners are still notified.
   ElementRank.HEADER -> {
   }

   ElementRank.MIDDLE -> {
    middleElements.removeAll(predicate)
    updateElementFlags()
   }

   ElementRank.FOOTER -> {
    footerElements.removeAll(predicate)
   }
  }
  onElementsChanged()
 }

 /** Checks if more pages can be loaded (has pages and end not reached) */
 override fun canLoadMore(): Boolean {
  // A loaded footer stops paging even if the subclass still reports more pages.
  return hasMorePages() && !endReached
 }

 /** Returns all elements in layer order: header -> middle -> footer */
 @Synchronized
 override fun getElements(): List<ListItem> {

  // The plus operator builds a new list, so callers get a snapshot, not a live view of the layers.
  val allElements = headerElements + middleElements + footerElements

  return allElements
 }


 /** Reloads all data and returns if changes were detected */
 @Synchronized
 @Throws(InterruptedException::class)
 override fun awaitReady(): Boolean {
  // Everything is loaded into local lists first, so the layers stay untouched unless a change is
  // found.
  val result = ArrayList<ListItem>()
  val header = ArrayList<ListItem>()
  val middle = ArrayList<ListItem>()
  val footer = ArrayList<ListItem>()
  header.addAll(loadHeaderElements())
  middle.addAll(loadMiddlePages())
  // The footer is only included once the end was reached, matching what loadPage shows.
  if (isEndReached()) footer.addAll(loadFooterElements())
  result.addAll(header)
  result.addAll(middle)
  result.addAll(footer)
  val changed = hasChangedElements(result)
  if (changed) {
   // Replaces all layers. Listeners are notified four times: once by clearAll and once per
   // addElements.
   clearAll()
   addElements(header, ElementRank.HEADER)
   addElements(middle, ElementRank.MIDDLE)
   addElements(footer, ElementRank.FOOTER)
  }
  return changed
 }

 /** Adds a single element to specified layer with sorting */
 @Synchronized
 override fun addElement(element: ListItem, elementRank: ElementRank, atFirst: Boolean) {
  when (elementRank) {
   ElementRank.HEADER -> {
    // Unlike addElements, a single header add is not re-sorted.
    if (atFirst) headerElements.add(0, element)
    else headerElements.add(element)
   }

   ElementRank.MIDDLE -> {
    if (atFirst) middleElements.add(0, element)
    else middleElements.add(element)
    updateElementFlags()
   }

   // The footer is re-sorted right after, so atFirst only orders elements that share a view type
   // (sortWith is stable).
   ElementRank.FOOTER -> {
    if (atFirst) footerElements.add(0, element)
    else footerElements.add(element)
    // Keep footer elements ordered by view type
    if (footerElements.size > 1) footerElements.sortWith(FooterPriorityComparator())
   }
  }

  onElementsChanged()
 }

 /** Finds pack element by pack ID in any layer */
 override fun findPack(packId: Long): PackElement? {
  // The first match is returned in header, middle, footer order.
  return getElements()
      .firstOrNull { it is PackElement && it.pack.id == packId }
      ?.let { it as? PackElement }
 }

 /**
  * Adds multiple elements to specified layer with automatic sorting.
  */
 @Synchronized
 open fun addElements(elements: List<ListItem>, elementRank: ElementRank) {
  when (elementRank) {
   ElementRank.HEADER -> {
    // Stable sort, so elements with equal view types keep their insertion order.
    headerElements.addAll(elements)
    // Sort header elements by view type
    if (headerElements.size > 1) headerElements.sortWith(HeaderPriorityComparator())
   }

   ElementRank.MIDDLE -> {
    middleElements.addAll(elements)
    updateElementFlags()
   }

   ElementRank.FOOTER -> {
    footerElements.addAll(elements)
    // Keep footer elements ordered by view type
    if (footerElements.size > 1) footerElements.sortWith(FooterPriorityComparator())
    updateElementFlags()
   }
  }

  onElementsChanged()
 }

 /** Clears all layers */
 @Synchronized
 open fun clearAll() {
  headerElements.clear()
  middleElements.clear()
  footerElements.clear()
  onElementsChanged()
 }

 /** Resets the list to initial state */
 override fun reset() {
  clearAll()
  // Resetting both lets the next first-page load start at offset 0 and load the footer again.
  currentPage = ElementPage(PAGE_SIZE)
  endReached = false
 }

 /** Abstract method to load footer elements - implemented by subclasses */
 @Throws(InterruptedException::class)
 abstract fun loadFooterElements(): List<ListItem>

 /** Abstract method to load header elements - implemented by subclasses */
 @Throws(InterruptedException::class)
 abstract fun loadHeaderElements(): List<ListItem>

 /** Abstract method to check if more pages are available - implemented by subclasses */
 abstract fun hasMorePages(): Boolean

 /** Abstract method to fetch a page of elements - implemented by subclasses */
 abstract fun fetchPage(page: ElementPage): List<ListItem>

 companion object {
  // Used as each page's limit and as the full-page test in loadMiddlePages.
  private const val PAGE_SIZE: Int = 10
 }
}
