/*
 * Wraps a PackCountElement as a My Collection showcase entry of type MY_COLLECTION_ASSEMBLED,
 * whose navigation action carries only fixed analytics arguments. Both comparisons first require
 * the other entry to be the same class, then defer to the element.
 */
package showcase.collection

import analytics2.ActionAnalyticsParams
import analytics2.ShowcaseNavigationAction
import app.packages.elements.PackCountElement
import app.showcase.ShowcaseItemData
import app.showcase.ShowcaseItemType
import app.showcase.ShowcaseSectionType

class MyCollectionAssembledItem(
    val element: PackCountElement
) : ShowcaseItemData(
    ShowcaseNavigationAction.ShowcaseNavigationActionMyCollectionAssembled(
        ActionAnalyticsParams(
            ShowcaseSectionType.ShowcaseMyCollection,
            0,
            "MyCollectionAssembled"
        )
    )
) {
    override fun type(): ShowcaseItemType {
        return ShowcaseItemType.MY_COLLECTION_ASSEMBLED
    }

    override fun areItemsTheSame(other: ShowcaseItemData): Boolean {
        // The type check short-circuits, so an entry of any other class compares unequal without
        // its element being read.
        return (other is MyCollectionAssembledItem) &&
                element.isItemTheSame(other.element)
    }

    override fun areContentsTheSame(other: ShowcaseItemData): Boolean {
        return (other is MyCollectionAssembledItem) &&
                element.isContentTheSame(other.element)
    }
}
