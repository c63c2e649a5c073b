/*
 * Wraps a ProgressProductItem as a MY_COLLECTION_PACKAGE_DOWNLOAD showcase entry. Unlike the other
 * My Collection entries it passes an empty navigation action with no analytics arguments. Identity
 * and content checks accept only another MyCollectionPackageDownloadItem and then defer to the
 * element.
 */
package showcase.collection

import analytics2.ShowcaseNavigationAction
import app.packages.elements.ProgressProductItem
import app.showcase.ShowcaseItemData
import app.showcase.ShowcaseItemType

class MyCollectionPackageDownloadItem(
    val element: ProgressProductItem
) : ShowcaseItemData(
    ShowcaseNavigationAction.ShowcaseNavigationActionEmpty()
) {
    override fun type(): ShowcaseItemType {
        return ShowcaseItemType.MY_COLLECTION_PACKAGE_DOWNLOAD
    }

    override fun areItemsTheSame(other: ShowcaseItemData): Boolean {
        return (other is MyCollectionPackageDownloadItem) &&
                element.isItemTheSame(other.element)
    }

    override fun areContentsTheSame(other: ShowcaseItemData): Boolean {
        return (other is MyCollectionPackageDownloadItem) &&
                element.isContentTheSame(other.element)
    }
}
