/*
 * Holds hit entries, each with stored corners, a timeout, a delay and a listener, and passes the
 * listener bounds built from those corners plus the shared offsets, matrix and window size that
 * updateTransform sets. Entries form chains linked by next, reached through the id-keyed map or
 * from head. Updates store corners and either dispatch at once or defer; expireEntries later fires
 * deferred entries and recomputes nextDeadline.
 */
package com.jaldavo.sdk.internal

import kotlin.math.min

class PointerHitTracker {

    /**
     * lastEventMillis holds the last dispatch time, with Long.MIN_VALUE meaning none yet; a
     * lastHitMillis at or below zero means no deferred dispatch is pending.
     */
    inner class HitEntry(
        val pointerId: Int,
        val timeoutMillis: Long,
        val delayMillis: Long,
        val hitPath: EventHandler4,
        private val listener: (ViewBounds) -> Unit,
        val next: HitEntry?,
        var topLeft: ColorValue,
        var bottomRight: ColorValue,
        var lastEventMillis: Long,
        var lastHitMillis: Long
    ) {

        fun dispatch(
            topLeft: ColorValue,
            bottomRight: ColorValue,
            windowOffset: ColorValue,
            screenOffset: ColorValue,
            viewToWindowMatrix: FloatArray?
        ) {
            // Null bounds from createNodeBounds skip the listener; windowSize comes from the
            // enclosing tracker.
            val bounds = createNodeBounds(
                hitPath = hitPath,
                screenTopLeft = topLeft,
                screenBottomRight = bottomRight,
                windowOffset = windowOffset,
                originOffset = screenOffset,
                windowSize = windowSize,
                viewToWindowMatrix = viewToWindowMatrix
            ) ?: return
            listener(bounds)
        }
    }

    private var viewToWindowMatrix: FloatArray? = null
    private var windowOffset = ColorValue.Zero
    private var screenOffset = ColorValue.Zero
    private var head: HitEntry? = null

    val entries = createIntObjectMap<HitEntry>()
    /**
     * expireEntries sets this to the earliest pending deadline, or -1 when none remains.
     */
    var nextDeadline = -1L
        private set
    var windowSize: Long = 0L
        private set

    /**
     * Unlike refreshAllEntries, recomputes each head-chain entry's corners from its layout
     * coordinates before refreshing it.
     */
    fun refreshCurrentEntries(currentMillis: Long) {
        val windowOffsetSnapshot = windowOffset
        val screenOffsetSnapshot = screenOffset
        val matrix = viewToWindowMatrix
        var entry = head
        while (entry != null) {
            val coordinates = ComposeOwners.requireCoordinates(entry.hitPath)
            val top = coordinates.position
            val sizePacked = coordinates.size
            // Width is read from the high and height from the low 32 bits of size: position (10,
            // 20) with size 100 by 50 gives right 110 and bottom 70.
            val right = (top.x + (sizePacked shr 32).toInt()).toLong()
            val bottom = (top.y + (sizePacked and 0xFFFFFFFF).toInt()).toLong()
            entry.topLeft = top
            entry.bottomRight = ColorValue((right shl 32) or (bottom and 0xFFFFFFFF))
            refreshEntry(entry, windowOffsetSnapshot, screenOffsetSnapshot, matrix, currentMillis)
            entry = entry.next
        }
    }

    fun refreshAllEntries(currentMillis: Long) {
        val windowOffsetSnapshot = windowOffset
        val screenOffsetSnapshot = screenOffset
        val matrix = viewToWindowMatrix
        val values = entries.values
        val meta = entries.controlBytes
        val last = meta.size - 2
        if (last < 0) return
        // Visit every occupied slot of the map, one group of eight control bytes at a time.
        for (i in 0..last) {
            val word = meta[i]
            // A mask byte keeps its high bit only when the control byte has its high bit set and
            // lowest bit clear; if all eight do, none is below 128, so the group is skipped.
            val mask = word.inv().shl(7) and word and -0x7f7f7f7f7f7f7f80L
            if (mask == -0x7f7f7f7f7f7f7f80L) continue
            // Earlier groups visit 8 slots; at i == last, (0).inv() ushr 31 is 1, so 7 slots are
            // visited and the loop then breaks.
            val limit = 8 - (i - last).inv().ushr(31)
            var shifted = word
            for (j in 0 until limit) {
                val idx = (i shl 3) + j
                // A byte below 128 marks slot i * 8 + j as holding a chain head; shifting by 8
                // brings the next byte down.
                if (shifted and 0xFFL < 128L) {
                    var node = values[idx] as HitEntry?
                    while (node != null) {
                        refreshEntry(node, windowOffsetSnapshot, screenOffsetSnapshot, matrix, currentMillis)
                        node = node.next
                    }
                }
                shifted = shifted shr 8
            }
            if (limit != 8) break
        }
    }

    fun updateEntriesById(id: Int, topLeft: ColorValue, bottomRight: ColorValue, currentMillis: Long) {
        var entry = entries.get(id)
        while (entry != null) {
            updateEntryBounds(entry, topLeft, bottomRight, currentMillis)
            entry = entry.next
        }
    }

    /**
     * Stores the corners, then dispatches at once if the timeout has passed or nothing was
     * dispatched yet, unless the delay is nonzero while the timeout is zero. Example with timeout
     * 100, delay 0 and last event 1000: at 1050 only the corners change; at 1100 it dispatches.
     */
    fun updateEntryBounds(entry: HitEntry, topLeft: ColorValue, bottomRight: ColorValue, currentMillis: Long) {
        val lastEvent = entry.lastEventMillis
        val timeout = entry.timeoutMillis
        val delay = entry.delayMillis
        val timedOut = currentMillis - lastEvent >= timeout || lastEvent == Long.MIN_VALUE
        val noDelay = delay == 0L
        val noTimeout = timeout == 0L
        entry.topLeft = topLeft
        entry.bottomRight = bottomRight
        if (timedOut && (!noDelay && !noTimeout || noDelay)) {
            entry.lastHitMillis = -1L
            entry.lastEventMillis = currentMillis
            entry.dispatch(topLeft, bottomRight, windowOffset, screenOffset, viewToWindowMatrix)
            return
        }
        // Deferring stamps lastHitMillis and lowers nextDeadline to now plus delay only if a later
        // positive deadline is already set.
        if (!noDelay) {
            entry.lastHitMillis = currentMillis
            val deadline = nextDeadline
            if (deadline > 0L && currentMillis + delay < deadline) {
                nextDeadline = currentMillis + delay
            }
        }
    }

    /**
     * Does nothing while nextDeadline is ahead of currentMillis, so -1 never blocks a scan;
     * otherwise checks every map and head-chain entry and keeps the smallest pending deadline for
     * nextDeadline.
     */
    fun expireEntries(currentMillis: Long) {
        if (nextDeadline > currentMillis) return
        val windowOffsetSnapshot = windowOffset
        val screenOffsetSnapshot = screenOffset
        val matrix = viewToWindowMatrix
        val values = entries.values
        val meta = entries.controlBytes
        val last = meta.size - 2
        var earliest = Long.MAX_VALUE
        if (last >= 0) {
            // Visit every occupied slot of the map, one group of eight control bytes at a time.
            for (i in 0..last) {
                val word = meta[i]
                val mask = word.inv().shl(7) and word and -0x7f7f7f7f7f7f7f80L
                if (mask == -0x7f7f7f7f7f7f7f80L) continue
                val limit = 8 - (i - last).inv().ushr(31)
                var shifted = word
                for (j in 0 until limit) {
                    val idx = (i shl 3) + j
                    if (shifted and 0xFFL < 128L) {
                        var node = values[idx] as HitEntry?
                        while (node != null) {
                            earliest = checkDeadline(node, windowOffsetSnapshot, screenOffsetSnapshot, matrix, currentMillis, earliest)
                            node = node.next
                        }
                    }
                    shifted = shifted shr 8
                }
                if (limit != 8) break
            }
        }
        var entry = head
        while (entry != null) {
            earliest = checkDeadline(entry, windowOffsetSnapshot, screenOffsetSnapshot, matrix, currentMillis, earliest)
            entry = entry.next
        }
        nextDeadline = if (earliest == Long.MAX_VALUE) -1L else earliest
    }

    /**
     * True when an offset or the window size changed, or whenever a non-null matrix is passed;
     * null keeps the previous matrix.
     */
    fun updateTransform(screen: ColorValue, window: ColorValue, matrix: FloatArray?, windowWidth: Int, windowHeight: Int): Boolean {
        var changed = false
        if (window != windowOffset) {
            windowOffset = window
            changed = true
        }
        if (screen != screenOffset) {
            screenOffset = screen
            changed = true
        }
        if (matrix != null) {
            viewToWindowMatrix = matrix
            changed = true
        }
        // 1080 by 1920 packs to (1080L shl 32) or 1920; the mask keeps a negative height out of
        // the high bits.
        val packed = (windowWidth.toLong() shl 32) or (windowHeight.toLong() and 0xFFFFFFFFL)
        if (packed != windowSize) {
            windowSize = packed
            return true
        }
        return changed
    }

    /**
     * Fires an entry with its stored corners once nowMillis - lastHitMillis reaches its delay and
     * resets lastHitMillis to -1; otherwise returns min(earliest, lastHit + delay). With lastHit
     * 1000 and delay 300, time 1200 yields 1300 and time 1300 dispatches.
     */
    private fun checkDeadline(
        entry: HitEntry,
        windowOffset: ColorValue,
        originOffset: ColorValue,
        matrix: FloatArray?,
        nowMillis: Long,
        earliest: Long
    ): Long {
        val delay = entry.delayMillis
        if (delay <= 0L) return earliest
        val lastHit = entry.lastHitMillis
        if (lastHit <= 0L) return earliest
        val remaining = nowMillis - lastHit
        if (remaining >= delay) {
            entry.lastEventMillis = nowMillis
            entry.lastHitMillis = -1L
            entry.dispatch(entry.topLeft, entry.bottomRight, windowOffset, originOffset, matrix)
            return earliest
        }
        val deadline = lastHit + delay
        return min(earliest, deadline)
    }

    /**
     * Fires only entries with no delay whose timeout has strictly passed: timeout 100 and last
     * event 1000 do not fire at 1100 here, though updateEntryBounds would. lastHitMillis is
     * stamped even without a delay, and checkDeadline skips such entries.
     */
    private fun refreshEntry(
        entry: HitEntry,
        windowOffset: ColorValue,
        originOffset: ColorValue,
        matrix: FloatArray?,
        nowMillis: Long
    ) {
        val lastEvent = entry.lastEventMillis
        val timeout = entry.timeoutMillis
        val delay = entry.delayMillis
        val timedOut = nowMillis - lastEvent > timeout || lastEvent == Long.MIN_VALUE
        val noDelay = delay == 0L
        entry.lastHitMillis = nowMillis
        if (timedOut && noDelay) {
            entry.lastEventMillis = nowMillis
            entry.dispatch(entry.topLeft, entry.bottomRight, windowOffset, originOffset, matrix)
        }
        if (!noDelay) {
            val deadline = nextDeadline
            val projected = nowMillis + delay
            if (deadline > 0L && projected < deadline) {
                nextDeadline = projected
            }
        }
    }
}
