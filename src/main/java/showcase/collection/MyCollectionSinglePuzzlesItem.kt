/*
 * Wraps a SinglePuzzlesElement as the MY_COLLECTION_SINGLE_PUZZLES showcase entry. Its navigation
 * action takes no element data, only fixed analytics arguments: the My Collection section, 0 and
 * the label "MyCollectionSingleImages". Identity and content checks accept only another
 * MyCollectionSinglePuzzlesItem, then defer to the element's isItemTheSame and isContentTheSame.
 */
package showcase.collection

import analytics2.ActionAnalyticsParams
import analytics2.ShowcaseNavigationAction
import app.packages.elements.SinglePuzzlesElement
import app.showcase.ShowcaseItemData
import app.showcase.ShowcaseItemType
import app.showcase.ShowcaseSectionType

class MyCollectionSinglePuzzlesItem(
    val element: SinglePuzzlesElement
) : ShowcaseItemData(
    ShowcaseNavigationAction.ShowcaseNavigationActionMyCollectionSinglePuzzles(
        ActionAnalyticsParams(
            ShowcaseSectionType.ShowcaseMyCollection,
            0,
            "MyCollectionSingleImages"
        )
    )
) {
    override fun type(): ShowcaseItemType {
        return ShowcaseItemType.MY_COLLECTION_SINGLE_PUZZLES
    }

    override fun areItemsTheSame(other: ShowcaseItemData): Boolean {
        return (other is MyCollectionSinglePuzzlesItem) &&
                element.isItemTheSame(other.element)
    }

    override fun areContentsTheSame(other: ShowcaseItemData): Boolean {
        return (other is MyCollectionSinglePuzzlesItem) &&
                element.isContentTheSame(other.element)
    }
}
