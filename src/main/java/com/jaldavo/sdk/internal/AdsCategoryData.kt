/*
 * Holds one ads-category feed entry that opens a showcase navigation action and reports its feed
 * type as ADS_CATEGORY_DATA. isSameContent treats two entries as the same content when block and
 * category ids match, while equals and hashCode compare all five constructor values, so a changed
 * preview, icon or action still makes a different object.
 */
package com.jaldavo.sdk.internal

internal class AdsCategoryData(private val blockId: Long, private val categoryId: Long, public val previewUrl: String?, private val iconUrl: String, private val itemNavigationAction: ShowcaseNavigationAction): NavigationItem(itemNavigationAction) {
  override val type: FeedItemType
    get() = FeedItemType.ADS_CATEGORY_DATA

  /**
   * Ignores previewUrl, iconUrl and the action, so two entries in one block and category match
   * here even when equals reports them unequal.
   */
  override fun isSameContent(other: NavigationItem): Boolean {
    return other is AdsCategoryData && categoryId == other.categoryId && blockId == other.blockId
  }

  override fun getNavigationAction(): ShowcaseNavigationAction {
    return itemNavigationAction
  }

  public override fun toString(): String =
  "ShowcaseAdsCategoryData(blockId=$blockId, categoryId=$categoryId, previewUrl=$previewUrl, iconUrl=$iconUrl, navigationAction=$itemNavigationAction)"

  public override fun hashCode(): Int {
    var result = blockId.hashCode()
    result = 31 * result + categoryId.hashCode()
    // A null previewUrl adds 0 here, and equals compares it with !=, so two null previews count as
    // equal.
    result = 31 * result + (previewUrl?.hashCode() ?: 0)
    result = 31 * result + iconUrl.hashCode()
    result = 31 * result + itemNavigationAction.hashCode()
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdsCategoryData) return false

    if (blockId != other.blockId) return false
    if (categoryId != other.categoryId) return false
    if (previewUrl != other.previewUrl) return false
    if (iconUrl != other.iconUrl) return false
    if (itemNavigationAction != other.itemNavigationAction) return false

    return true
  }
}
