/*
 * Wraps a UserCollectionElement as a MY_COLLECTION_CREATED showcase entry with a navigation action
 * tagged "MyPhoto" for analytics. Only item identity is overridden here; content comparison is
 * inherited from ShowcaseItemData.
 */
package showcase.collection

import analytics2.ActionAnalyticsParams
import analytics2.ShowcaseNavigationAction
import app.packages.elements.UserCollectionElement
import app.showcase.ShowcaseItemData
import app.showcase.ShowcaseItemType
import app.showcase.ShowcaseSectionType

data class MyCollectionCreatedItem(
    val element: UserCollectionElement
) : ShowcaseItemData(
    ShowcaseNavigationAction.ShowcaseNavigationActionMyCollectionCreated(
        ActionAnalyticsParams(
            ShowcaseSectionType.ShowcaseMyCollection,
            0, "MyPhoto"
        )
    )
) {
    override fun type(): ShowcaseItemType {
        return ShowcaseItemType.MY_COLLECTION_CREATED
    }

    override fun areItemsTheSame(other: ShowcaseItemData): Boolean {
        return (other is MyCollectionCreatedItem) &&
                element.isItemTheSame(other.element)
    }

    /**
     * Replaces the generated data-class text, so logs show the element under the name
     * ShowcaseMyCollectionCreatedData.
     */
    override fun toString(): String {
        return "ShowcaseMyCollectionCreatedData(element=$element)"
    }
}
