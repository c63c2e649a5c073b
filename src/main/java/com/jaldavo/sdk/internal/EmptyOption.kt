/*
 * Singleton list item with an empty title; any EmptyOption counts as the same content.
 */
package com.jaldavo.sdk.internal

internal object EmptyOption : ListItem() {
  override val title: String
    get() = ""
  override val viewType: Int
    get() = VIEW_TYPE_THIRTEENTH

  override fun isSameContent(other: ListItem): Boolean = other is EmptyOption
  
}
