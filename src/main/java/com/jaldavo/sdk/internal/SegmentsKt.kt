/*
 * Helpers that walk Segment links to find the topmost parent, recycle a chain into a pool, and sum
 * limit minus pos.
 */
package com.jaldavo.sdk.internal

fun Segment.findRoot(): Segment {
    var o = this
    while (true) { o = o.parent ?: return o }
}

fun Segment?.recycleChain(pool: ObjectPool<Segment>) {
    var current = this
    while (current != null) {
        // next is read before the segment goes back to the pool, so the walk still has the link.
        val next = current.next
        current.recycle(pool)
        current = next
    }
}

/**
 * Sums limit minus pos over this segment and its parents, not its next links; e.g. 8 − 2 here plus
 * 10 − 2 in the parent gives 14.
 */
val Segment.totalSize: Long
    get() {
        var size = 0L
        var node: Segment? = this
        while (node != null) {
            size += (node.limit - node.pos).toLong()
            node = node.parent
        }
        return size
    }
