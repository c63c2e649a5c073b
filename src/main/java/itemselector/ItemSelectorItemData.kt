/*
 * Carries one cell's id and icon file, which ItemSelectorView turns into an ItemSelectorItem view.
 */
package itemselector

import java.io.File

data class ItemSelectorItemData(val id: String, val icon: File)
