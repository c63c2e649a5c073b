/*
 * List item that picks a completed-packs drawable from childrenCount. The counts 1 to 3 each have
 * their own drawable, and any other count, including 0, uses the fourth.
 */
package com.jaldavo.sdk.internal

internal class PackCountSummary(val childrenCount: Int) : ResourceUrlSource() {

    companion object {
   }
    override fun getPathResId(): Int = when (childrenCount) {
        1 -> DrawableRes.assembled_packages_1
        2 -> DrawableRes.assembled_packages_2
        3 -> DrawableRes.assembled_packages_3
        else -> DrawableRes.assembled_packages_4
    }

    /**
     * Two items match only when both are of this type and have the same count.
     */
    override fun isSameContent(other: ListItem) = when (other) {
        is PackCountSummary -> childrenCount == other.childrenCount
        else -> false
    }

    override fun getTitleResId() = StringRes.completed_packs

    override fun getViewType() = VIEW_TYPE_EIGHTH
}
