/*
 * Showcase entry wrapping a PuzzleListItem2 with an empty navigation action; identity and content
 * checks delegate to the element and match only another CollectionPackageItem.
 */
package com.jaldavo.sdk.internal

class CollectionPackageItem(val element: PuzzleListItem2) : ShowcaseItem(NavigationAction.Empty()) {
    override fun isSameType(other: ShowcaseItem): Boolean {
        return other is CollectionPackageItem &&
            element.isSameItem(other.element)
    }

    override fun isSameContent(other: ShowcaseItem): Boolean {
        return other is CollectionPackageItem &&
            element.isSameContent(other.element)
    }

    override val type: ShowcaseType
        get() = ShowcaseType.MY_COLLECTION_PACKAGE_DOWNLOAD
}
