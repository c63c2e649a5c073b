/*
 * Applies tree edits to nodes of type N relative to a current node, which down and up move.
 * Batches can be bracketed by onBeginChanges and onEndChanges, which default to no-ops.
 */
package com.jaldavo.sdk.internal

interface NodeApplier2<N> {
  val current: N

  fun reuse() {
    val cached = current
    // Only a current node implementing NodeLifecycleCallback is notified; any other node is
    // skipped.
    val reusable = if (cached is NodeLifecycleCallback) cached else null
    reusable?.onReuse()
  }

  fun up()

  fun down(node: N)

  fun insertTopDown(index: Int, instance: N)

  fun insertBottomUp(index: Int, instance: N)

  fun move(
      from: Int,
      to: Int,
      count: Int,
  )

  fun remove(index: Int, count: Int)

  fun clear()

  fun onBeginChanges() {}

  fun onEndChanges() {}

  fun applyWithValue(block: N.(Any?) -> Unit, value: Any?) {
    current.block(value)
  }
}
