/*
 * List item holding width, height and spacing. Width is returned as the title res id and height as
 * the path res id. Two items have the same content only when all three values match.
 */
package com.jaldavo.sdk.internal

internal class SizeDescriptor : ResourceUrlSource() {

    private var sizeWidth = 0

    private var sizeHeight = 0

    private var spacing = 0

    override fun getTitleResId() = sizeWidth

    override fun getPathResId() = sizeHeight

    fun getSpacing() = spacing

    override fun isSameContent(other: ListItem): Boolean =
        other is SizeDescriptor && sizeWidth == other.sizeWidth && spacing == other.spacing && sizeHeight == other.sizeHeight

    override val viewType: Int
        get() = ListItem.VIEW_TYPE_BASE
}
