/*
 * A list item with an empty title; any two EmptyAnnotation items count as the same content.
 */
package com.jaldavo.sdk.internal

class EmptyAnnotation : ListItem() {
    override val viewType: Int
        get() = VIEW_TYPE_FOURTEENTH

    override val title: String
        get() = ""

    override fun isSameContent(item: ListItem) = item is EmptyAnnotation
}
