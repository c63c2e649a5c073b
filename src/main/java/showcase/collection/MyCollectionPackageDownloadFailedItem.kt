/*
 * Wraps a SimpleProductItem whose package download failed as a
 * MY_COLLECTION_PACKAGE_DOWNLOAD_FAILED showcase entry. Its navigation action carries the product
 * code, read from the element when the entry is built, plus analytics arguments labelled
 * "DownloadRetryFailedPack". Comparisons require the same class and then defer to the element.
 */
package showcase.collection

import analytics2.ActionAnalyticsParams
import analytics2.ShowcaseNavigationAction
import app.packages.elements.SimpleProductItem
import app.showcase.ShowcaseItemData
import app.showcase.ShowcaseItemType
import app.showcase.ShowcaseSectionType

class MyCollectionPackageDownloadFailedItem(
    val element: SimpleProductItem
) : ShowcaseItemData(
    ShowcaseNavigationAction.ShowcaseNavigationActionDownloadFailed(
        element.product.code,
        ActionAnalyticsParams(
            ShowcaseSectionType.ShowcaseMyCollection,
            0, "DownloadRetryFailedPack"
        )
    )
) {
    override fun type(): ShowcaseItemType {
        return ShowcaseItemType.MY_COLLECTION_PACKAGE_DOWNLOAD_FAILED
    }

    override fun areItemsTheSame(other: ShowcaseItemData): Boolean {
        return (other is MyCollectionPackageDownloadFailedItem) &&
                element.isItemTheSame(other.element)
    }

    override fun areContentsTheSame(other: ShowcaseItemData): Boolean {
        return (other is MyCollectionPackageDownloadFailedItem) &&
                element.isContentTheSame(other.element)
    }
}
