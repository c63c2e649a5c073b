/*
 * Wraps a PackCountSummary as a showcase item whose navigation action is fixed to the MyCollection
 * section at position 0.
 */
package com.jaldavo.sdk.internal

class MyCollectionItem(
    val element: PackCountSummary
) : ShowcaseItem(
    ShowcaseNavigationAction.MyCollectionAssembled(
        ShowcaseEventInfo(
            ShowcaseSection.ShowcaseMyCollection,
            0,
            "MyCollectionAssembled"
        )
    )
) {
    override val type: ShowcaseType = ShowcaseType.MY_COLLECTION_ASSEMBLED
    /**
     * Both checks first require the other item to be a MyCollectionItem, then compare the wrapped
     * elements.
     */
    override fun isSameType(other: ShowcaseItem): Boolean =
        other is MyCollectionItem && element.isSameItem(other.element)

    override fun isSameContent(other: ShowcaseItem): Boolean =
        other is MyCollectionItem && element.isSameContent(other.element)
}
