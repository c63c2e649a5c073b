/*
 * Merges several flows into one stream of combined values. Each flow is collected in its own
 * coroutine, which sends (index, value) pairs into one shared channel. A single loop drains that
 * channel in batches and keeps the latest value from each flow. Once every flow has emitted at
 * least once, the loop calls transform after each batch. The loop ends when the last collector
 * finishes and closes the channel.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicInteger

internal suspend fun <R, T> ValueEmitter<R>.combineInternal(
    flows: Array<out DataFlow<T>>,
    arrayFactory: () -> Array<T>?,
    transform: suspend ValueEmitter<R>.(Array<T>) -> Unit
): Unit =
    withFlowScope {
      val size = flows.size
      // With no flows, transform is never called.
      if (size == 0) return@withFlowScope

      // Every cell holds NO_VALUE until its flow has emitted once
      val latestValues = arrayOfNulls<Any?>(size)
      latestValues.fill(NO_VALUE)
      val resultChannel = createChannel<IndexedValue<Any?>>(size)
      val nonClosed = AtomicInteger(size)
      var remainingAbsentValues = size

      for (i in 0 until size) {
        launchCoroutine {
          try {
            flows[i].collect { value ->
              resultChannel.send(IndexedValue(i, value))
              yieldNow()
            }
          } finally {
            // The last flow to finish closes the channel
            if (nonClosed.decrementAndGet() == 0) {
              resultChannel.close()
            }
          }
        }
      }

      // Updates are taken in batches; a batch ends once the same flow delivers twice
      val lastReceivedEpoch = ByteArray(size)
      var currentEpoch: Byte = 0
      while (true) {
        ++currentEpoch
        // Waits for the next element; a closed channel gives null and ends the combine.
        var element = resultChannel.receiveResult().getOrNull() ?: break
        while (true) {
          val index = element.index
          val previous = latestValues[index]
          latestValues[index] = element.value
          if (previous === NO_VALUE) --remainingAbsentValues
          // With two flows and A1, B1, A2 queued, the loop stores A1 and B1, then stores A2 and
          // stops, so transform sees A2 and B1.
          if (lastReceivedEpoch[index] == currentEpoch) break
          lastReceivedEpoch[index] = currentEpoch
          // A non-blocking take: an empty channel ends the batch at once.
          element = resultChannel.tryReceive().getOrNull() ?: break
        }

        if (remainingAbsentValues == 0) {
          val arguments = arrayFactory()
          // A null factory passes the live array, which later batches overwrite, so transform must
          // not keep it.
          if (arguments == null) {
            @Suppress("UNCHECKED_CAST") transform(
              latestValues as Array<T>
            )
          } else {
            @Suppress("UNCHECKED_CAST") (latestValues as Array<T>).copyInto(arguments)
            transform(arguments)
          }
        }
      }
    }
