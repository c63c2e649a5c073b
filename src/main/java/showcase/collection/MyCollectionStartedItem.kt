/*
 * Wraps a StartedPackElement as the MY_COLLECTION_STARTED showcase entry, with a navigation action
 * holding only fixed analytics arguments labelled "MyCollectionStarted". Comparisons accept only
 * another MyCollectionStartedItem and defer to the element.
 */
package showcase.collection

import analytics2.ActionAnalyticsParams
import analytics2.ShowcaseNavigationAction
import app.packages.elements.StartedPackElement
import app.showcase.ShowcaseItemData
import app.showcase.ShowcaseItemType
import app.showcase.ShowcaseSectionType

class MyCollectionStartedItem(
    var element: StartedPackElement
) : ShowcaseItemData(
    ShowcaseNavigationAction.ShowcaseNavigationActionMyCollectionStarted(
        ActionAnalyticsParams(
            ShowcaseSectionType.ShowcaseMyCollection,
            0,
            "MyCollectionStarted"
        )
    )
) {
    override fun type(): ShowcaseItemType {
        return ShowcaseItemType.MY_COLLECTION_STARTED
    }

    override fun areItemsTheSame(other: ShowcaseItemData): Boolean {
        return (other is MyCollectionStartedItem) &&
                element.isItemTheSame(other.element)
    }

    override fun areContentsTheSame(other: ShowcaseItemData): Boolean {
        return (other is MyCollectionStartedItem) &&
                element.isContentTheSame(other.element)
    }
}
