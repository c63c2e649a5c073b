/*
 * Copy-on-write helpers for a LongArray of ids. binarySearch expects ascending order and returns a
 * match or an encoded insertion point. insert and removeAt build a new array one longer or shorter
 * and leave the receiver unchanged.
 */
package com.jaldavo.sdk.internal

internal fun newLongArray(capacity: Int): LongArray = LongArray(capacity)

internal fun Int.intToLong(): Long = this.toLong()

internal fun LongArray.insert(index: Int, id: Long): LongArray {
  val oldSize = size
  val result = LongArray(oldSize + 1)
  // Copies the elements before index, then shifts the rest right by one, so index must lie in
  // 0..size.
  copyInto(result, destinationOffset = 0, startIndex = 0, endIndex = index)
  copyInto(
      result,
      destinationOffset = index + 1,
      startIndex = index,
      endIndex = oldSize,
  )
  result[index] = id
  return result
}

// Returns null when the last element is removed.
internal fun LongArray.removeAt(index: Int): LongArray? {
  val oldSize = size
  val newSize = oldSize - 1
  if (newSize == 0) return null
  val result = LongArray(newSize)
  // The two guards skip empty copies when index is the first or last slot.
  if (index > 0)
      copyInto(
          result,
          destinationOffset = 0,
          startIndex = 0,
          endIndex = index,
      )
  if (index < newSize)
      copyInto(
          result,
          destinationOffset = index,
          startIndex = index + 1,
          endIndex = oldSize,
      )
  return result
}

// Returns the index of [id], or -(insertion point + 1) when it is absent.
internal fun LongArray.binarySearch(id: Long): Int {
  var l = 0
  var r = (size) - 1
  while (l <= r) {
    val t = (l + r) ushr 1
    val v = this[t]
    // Equal values reach id >= v and return t. Searching [2,5,9] for 5 returns 1; searching it for
    // 4 ends with l=1 and returns -2.
    if (id > v) l = t + 1
    else if (id >= v) return t else r = t - 1
  }
  return -(l + 1)
}
