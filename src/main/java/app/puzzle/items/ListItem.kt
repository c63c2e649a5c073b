/*
 * Base for list rows: a mutable kind and a nullable name.
 */
package app.puzzle.items

abstract class ListItem(var type: ItemType) {
    abstract val name: String?
}
