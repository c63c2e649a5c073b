/*
 * Pairs a showcase item with its type, visible fraction and position.
 */
package app.showcase

data class ShowcaseItemViewData(val showcaseListItemData: ShowcaseItemData, val showcaseItemType: ShowcaseItemType, val visibilityPercent: Float, val visiblePosition: Int)
