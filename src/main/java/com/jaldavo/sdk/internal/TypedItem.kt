/*
 * Base for items with a fixed PictureType and an optional title.
 */
package com.jaldavo.sdk.internal

abstract class TypedItem(val type: PictureType) {
    abstract val title: String?
}
