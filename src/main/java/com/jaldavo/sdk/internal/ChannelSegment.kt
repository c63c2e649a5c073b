/*
 * Stores the elements and states of a block of SEGMENT_SIZE channel slots in one atomic array and
 * handles cancellation of the senders or receivers waiting in them. Callers move a slot through
 * its states with setState, casState and getAndSetState, and store or remove its element with
 * initElement and takeElement. onSlotCleared turns a waiting slot into a cancelled one, clears its
 * element and counts it towards the segment's pointers through releaseSlot. It also hands an
 * undelivered sender element to the channel's callback.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel

internal class ChannelSegment<E>(
    id: Long,
    prev: ChannelSegment<E>?,
    private val _channel: Channel<E>?,
    pointers: Int
) : ConcurrentSegment<ChannelSegment<E>>(id, prev, pointers) {
    /**
     * Each slot uses two cells, its element at 2 * index and its state at 2 * index + 1, so slot 3
     * uses cells 6 and 7.
     */
    private val data = AtomicReferenceArray<Any?>(ChannelSizes.SEGMENT_SIZE * 2)

    /**
     * Throws if the segment was built with a null channel.
     */
    val channel: Channel<E> get() = _channel!!

    fun getElement(index: Int): E = data[index * 2] as E

    fun getState(index: Int): Any? = data[index * 2 + 1]

    private fun setElement(index: Int, value: Any?) {
        data[index * 2] = value
    }

    fun cleanElement(index: Int) {
        setElement(index, null)
    }

    override val maxSlots: Int get() = ChannelSizes.SEGMENT_SIZE

    override fun onSlotCleared(index: Int, cause: Throwable?, context: CoroutineContext) {
        // Indexes from SEGMENT_SIZE upwards belong to senders.
        val isSender = (index >= ChannelSizes.SEGMENT_SIZE)
        val i = if (isSender) index - ChannelSizes.SEGMENT_SIZE else index
        // Read before the loop because cleanElement clears this cell, and the value is still
        // needed for the undelivered element callback.
        val element = getElement(i)
        while (true) {

            val state = getState(i)
            if (state is Waiter || state is WaiterEventBox) {

                // A failed compare-and-set means another thread changed the state first, so the
                // loop reads it again.
                if (casState(
                        i,
                        state,
                        if (isSender) ChannelSizes.cancelledSenderState() else ChannelSizes.cancelledReceiverState()
                    )
                ) {
                    cleanElement(i)
                    releaseSlot(i, !isSender)

                    if (isSender) {
                        channel.onUndeliveredElement?.let { it.callOrReportUndelivered(element, context) }
                    }
                    return
                }
                continue
            } else if (state === ChannelSizes.cancelledSenderState() || state === ChannelSizes.cancelledReceiverState()) {

                cleanElement(i)
                if (isSender) {
                    channel.onUndeliveredElement?.let { it.callOrReportUndelivered(element, context) }
                }
                return
            } else if (state === ChannelSizes.resumingByReceiverState() || state === ChannelSizes.resumingByBufferState()) {

                // A resume is in progress, so the loop spins until the slot reaches a settled
                // state.
                continue
            } else if (state === ChannelSizes.doneState() || state === ChannelSizes.BUFFERED_STATE || state === ChannelSizes.closedState()) {

                // The slot is already done, buffered or closed, so there is nothing to undo and
                // the element is left in place.
                return
            } else {

                check(false) { "unexpected state: $state" }
            }
        }
    }

    /**
     * Only receivers notify the channel, passing the slot's global index: segment 2, slot 5 gives
     * 2 * SEGMENT_SIZE + 5.
     */
    fun releaseSlot(i: Int, receiver: Boolean) {
        if (receiver) channel.onReceiverCancelled(segmentId * ChannelSizes.SEGMENT_SIZE + i)
        incrementPointers()
    }

    fun getAndSetState(index: Int, update: Any?): Any? = data.getAndSet(index * 2 + 1, update)

    fun casState(index: Int, expect: Any?, update: Any?): Boolean = data.compareAndSet(index * 2 + 1, expect, update)

    /**
     * Clears the element cell after reading it, so the slot no longer holds the reference.
     */
    fun takeElement(index: Int): E {
        val element = getElement(index)
        cleanElement(index)
        return element
    }

    fun initElement(index: Int, element: E) {
        setElement(index, element)
    }

    fun setState(index: Int, value: Any?) {
        data[index * 2 + 1] = value
    }
}
