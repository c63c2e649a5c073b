package com.jaldavo.sdk.internal

/*
    Average is calculated by taking the sum of the sizes of given items divided by their count,
    plus the spacing.

    This function should only be called when there is at least one item.
 */
fun LazyLayoutInfo.calculateAverageSize(): Int {
    val items = this.items
    var sum = 0
    for (index in items.indices) {
        sum += items[index].size
    }
    // Integer division truncates: sizes 10 and 11 with spacing 4 give 21 / 2 + 4 = 14. An empty
    // list throws ArithmeticException.
    return sum / items.size + spacing
}
