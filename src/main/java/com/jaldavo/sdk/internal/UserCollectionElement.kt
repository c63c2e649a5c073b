/*
 * List item for the user's photo collection, titled from a string resource through a global
 * context holder.
 */
package com.jaldavo.sdk.internal

data class UserCollectionElement(
    val needGallery: Boolean,
    val needPhoto: Boolean,
    val puzzles: List<PreviewModel>,
) : ListItem() {

    override fun getViewType(): Int {
        return VIEW_TYPE_FOURTH
    }

    override fun getTitle(): String {
        return AppContextHolder.getInstance().getContext().getString(R.string.ps_item_my_photos)
    }

    /**
     * Any two UserCollectionElement instances count as the same content, whatever their flags or
     * puzzles.
     */
    override fun isSameContent(other: ListItem): Boolean {
        return other is UserCollectionElement
    }
}
