/*
 * Compares items by whether each is a selected SelectableShowcaseItem. Because false sorts before
 * true, selected items come after unselected ones in ascending order.
 */
package com.jaldavo.sdk.internal

class SelectionComparator : Comparator<ShowcaseItem> {
    override fun compare(item1: ShowcaseItem, item2: ShowcaseItem): Int = compareValues(
        item1 is SelectableShowcaseItem && item1.selected,
        item2 is SelectableShowcaseItem && item2.selected
    )
}
