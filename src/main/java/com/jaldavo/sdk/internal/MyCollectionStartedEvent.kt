/*
 * A navigation item that wraps a collection item and carries a fixed MyCollectionStarted action,
 * with analytics for the my-collection showcase section. Its type and content comparisons defer to
 * the wrapped element.
 */
package com.jaldavo.sdk.internal

class MyCollectionStartedEvent(
    val element: CollectionItem
) : NavigationItem(
    navigationAction = ShowcaseNavigationAction.MyCollectionStarted(
        analyticsParams = ActionAnalyticsParams(
            ShowcaseSection.ShowcaseMyCollection,
            0L,
            "MyCollectionStarted"
        )
    )
) {
    override fun isSameType(other: NavigationItem) =
        other is MyCollectionStartedEvent && element.isSameType(other.element)

    override fun isSameContent(other: NavigationItem) =
        other is MyCollectionStartedEvent && element.isSameContent(other.element)

    override val type = FeedItemType.MY_COLLECTION_STARTED
}
