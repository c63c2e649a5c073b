/*
 * List row that carries only a pack name.
 */
package ui.levelitems

data class PackTitleItem(val name: String) : ListItem
