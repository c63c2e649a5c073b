/*
 * Feed navigation item that wraps one SinglePuzzlesElement and always targets the
 * MyCollectionSinglePuzzles action with fixed analytics parameters. Diffing delegates to the
 * wrapped element: isSameType uses isSameItem and isSameContent uses hasSameContent, and both
 * return false for any other item class.
 */
package com.jaldavo.sdk.internal

internal class MyCollectionSingleItem(
  val element: SinglePuzzlesElement
) : NavigationItem(
  targetNavigationState =
    ShowcaseNavigationAction.MyCollectionSinglePuzzles(
      analyticsParams =
        ActionAnalyticsParams(
          section = ShowcaseSection.ShowcaseMyCollection,
          0L,
          trigger = "MyCollectionSingleImages"
        )
    )
) {

  override fun getItemType(): FeedItemType = FeedItemType.MY_COLLECTION_SINGLE_PUZZLES

  override fun isSameContent(other: NavigationItem): Boolean {
    return other is MyCollectionSingleItem && element.hasSameContent(other.element)
  }

  override fun isSameType(other: NavigationItem): Boolean {
    return other is MyCollectionSingleItem && element.isSameItem(other.element)
  }
}
