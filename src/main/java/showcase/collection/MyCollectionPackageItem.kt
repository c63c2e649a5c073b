/*
 * Wraps a PackageItem as a MY_COLLECTION_PACKAGE showcase entry whose navigation action carries
 * the package id from element.packageInfo plus analytics arguments labelled "Pack". Identity and
 * content checks accept only another MyCollectionPackageItem and then defer to the element.
 */
package showcase.collection

import analytics2.ActionAnalyticsParams
import analytics2.ShowcaseNavigationAction
import app.packages.elements.PackageItem
import app.showcase.ShowcaseItemData
import app.showcase.ShowcaseItemType
import app.showcase.ShowcaseSectionType

class MyCollectionPackageItem(
    val element: PackageItem
) : ShowcaseItemData(
    ShowcaseNavigationAction.ShowcaseNavigationActionMyCollectionPackage(
        element.packageInfo.id,
        ActionAnalyticsParams(
            ShowcaseSectionType.ShowcaseMyCollection,
            0, "Pack"
        )
    )
) {
    override fun type(): ShowcaseItemType {
        return ShowcaseItemType.MY_COLLECTION_PACKAGE
    }

    override fun areItemsTheSame(other: ShowcaseItemData): Boolean {
        return (other is MyCollectionPackageItem) &&
                element.isItemTheSame(other.element)
    }

    override fun areContentsTheSame(other: ShowcaseItemData): Boolean {
        return (other is MyCollectionPackageItem) &&
                element.isContentTheSame(other.element)
    }
}
