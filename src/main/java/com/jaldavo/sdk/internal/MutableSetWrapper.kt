package com.jaldavo.sdk.internal

/**
 * Mutations go straight to parent. Iteration reads parent's slot metadata and element array
 * directly.
 */
internal class MutableSetWrapper<E>(
  private val parent: cH2<E>
) : v74<E>(parent), MutableSet<E> {
  override fun iterator(): MutableIterator<E> = SetIterator()

  override fun add(element: E) = parent.h(element)

  override fun addAll(elements: Collection<E>) = parent.j(elements)

  override fun clear() {
    parent.m()
  }

  override fun remove(element: E) = parent.y(element)

  override fun removeAll(elements: Collection<E>) = parent.z(elements)

  override fun retainAll(elements: Collection<E>) = parent.C(elements)

  inner class SetIterator : MutableIterator<E> {
    // -1 means there is no current element, so remove() does nothing before next() or twice in a
    // row.
    private var index = -1

    fun setIndex(value: Int) {
      index = value
    }

    private val delegate = iterator<E> {
      // Each metadata word describes 8 slots, one byte per slot.
      val metadata = parent.a
      val lastIndex = metadata.size - 2
      for (i in 0..lastIndex) {
        var slots = metadata[i]
        // Skips words in which no slot holds an element.
        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
          // The last word is visited for 7 slots only.
          val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
          for (j in 0 until slotCount) {
            // A byte below 0x80 marks an occupied slot.
            if ((slots and 0xFFL) < 0x80L) {
              // Eight slots per word: word 2, byte 3 is slot 19.
              val slot = (i shl 3) + j
              // The slot is recorded before yield so remove() targets the element just returned.
              setIndex(slot)
              @Suppress("UNCHECKED_CAST")
              yield(parent.b[slot] as E)
            }
            // Moves the next slot's byte into the low 8 bits.
            slots = slots shr 8
          }
          if (slotCount != 8) return@iterator
        }
      }
    }

    override fun hasNext() = delegate.hasNext()

    override fun next() = delegate.next()

    override fun remove() {
      if (index != -1) {
        parent.A(index)
        // Reset so a second remove() without next() is ignored.
        index = -1
      }
    }
  }
}
