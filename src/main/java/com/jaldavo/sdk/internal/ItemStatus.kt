/*
 * Item states keyed by string ids; findById returns null when no id matches exactly.
 */
package com.jaldavo.sdk.internal

enum class ItemStatus(val id: String) {
  AVAILABLE("available"),
  ACTIVE("active"),
  WAITING("waiting"),
  ;

  public companion object {
  public fun findById(id: String): ItemStatus? {
    return entries.find { it.id == id }
  }
  }
}
