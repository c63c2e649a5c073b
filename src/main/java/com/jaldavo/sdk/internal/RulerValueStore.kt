package com.jaldavo.sdk.internal

import androidx.compose.ui.layout.Ruler

/**
 * Stores the values provided for rulers together with a state per ruler. When the changes are
 * applied, the nodes affected by new rulers and the readers of changed rulers are invalidated.
 */
internal class RulerValueStore {
    /**
     * rulers, values and states are parallel arrays, with index i describing one ruler. Only the
     * first size entries are live, and every rulers slot past size is null.
     */
    private var size = 0
    private var rulers = arrayOfNulls<Ruler>(32)
    private var values = FloatArray(32)
    private var states = ByteArray(32)

    private var rulerReaders: ObjectSet<TypedWeakReference<LayoutNode>> =
        ScatterSets.newScatterSet()
    private val dirtyRulers: ObjectSet<Ruler> = ScatterSets.newScatterSet()

    /**
     * size returns to 0 but the arrays keep their grown capacity. dirtyRulers and rulerReaders are
     * left as they are.
     */
    fun clear() {
        for (i in 0..<size) {
            rulers[i] = null
            values[i] = Float.NaN
            states[i] = 0
        }
        size = 0
    }

    operator fun contains(ruler: Ruler): Boolean {
        return ruler in rulers
    }

    fun getValueOr(ruler: Ruler, defaultValue: Float): Float {
        val index = rulers.indexOf(ruler)
        return if (index >= 0) values[index] else defaultValue
    }

    fun applyRulerChanges(
        isLookingAhead: Boolean,
        node: LayoutNode2,
        rulerReaders: DependencyMap<Ruler, ObjectSet<TypedWeakReference<LayoutNode>>>?
    ) {
        // go through all the current values to note
        // which rulers are dirty or whose readers are dirty
        for (i in 0..<size) {
            // This pass must run before the compaction below, because compaction resets every
            // state to NewState and would erase what changed.
            val state = states[i]
            if (state == OldState) {
                // this ruler is dirty
                val ruler = rulers[i]!!
                dirtyRulers.add(ruler)
            } else if (state != SameValueState && rulerReaders != null) {
                // the value changed or was not provided again, so the nodes that read
                // this ruler are added to the dirty rulerReaders
                val ruler = rulers[i]!!
                val rulerReader = rulerReaders.get(ruler)
                if (rulerReader != null) {
                    this.rulerReaders.addAll(rulerReader)
                }
            }
        }

        // now clean up the reference lists and remove dropped rulers
        var dropped = 0
        // Entries still in NewState were not put since the last apply, so they are removed and
        // later entries shift down. For example, with size 4 and entry 1 dropped, entries 2 and 3
        // move to 1 and 2 and size becomes 3.
        for (i in 0..<size) {
            if (states[i] == NewState) {
                dropped += 1
            } else {
                if (dropped > 0) {
                    rulers[i - dropped] = rulers[i]
                    values[i - dropped] = values[i]
                }
            }
            states[i] = NewState
        }
        val oldSize = size
        // Nulling the vacated tail keeps contains and indexOf from finding dropped rulers.
        for (i in oldSize - dropped..<size) {
            rulers[i] = null
        }
        size -= dropped

        // and finally run through the dirty rulers and trigger them
        val parent = node.parent
        val dirtyRulerElements = dirtyRulers.elements
        val dirtyRulerMetadata = dirtyRulers.metadata
        val lastDirtyRulerGroup = dirtyRulerMetadata.size - 2
        if (lastDirtyRulerGroup >= 0) {
            var group = 0
            while (true) {
                var slots = dirtyRulerMetadata[group]
                // skip groups that hold no element
                if (slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // For any group before the last, (group - last).inv() is non-negative and the
                    // shift gives 0, so 8 slots are read. On the last group it gives 1, so 7 slots
                    // are read. The element index is group * 8 + slot, for example group 2, slot 3
                    // gives 19.
                    val slotCount = 8 - ((group - lastDirtyRulerGroup).inv() ushr 31)
                    for (slot in 0..<slotCount) {
                        // a slot holding an element has its high bit cleared
                        if ((slots and 0xFFL) < 0x80L) {
                            (parent ?: node).invalidateRuler(dirtyRulerElements[(group shl 3) + slot] as Ruler)
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastDirtyRulerGroup) {
                    break
                }
                group++
            }
        }
        dirtyRulers.clear()

        // since ruler changes can affect layout, we also need to make sure layout
        // is requested for these entities
        val readerElements = this.rulerReaders.elements
        val readerMetadata = this.rulerReaders.metadata
        val lastReaderGroup = readerMetadata.size - 2
        if (lastReaderGroup >= 0) {
            var group = 0
            while (true) {
                var slots = readerMetadata[group]
                // skip groups that hold no element
                if (slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    val slotCount = 8 - ((group - lastReaderGroup).inv() ushr 31)
                    for (slot in 0..<slotCount) {
                        // a slot holding an element has its high bit cleared
                        if ((slots and 0xFFL) < 0x80L) {
                            @Suppress("UNCHECKED_CAST")
                            val reader = (readerElements[(group shl 3) + slot] as TypedWeakReference<LayoutNode>).get()
                            // Readers are held weakly, and any that have already been collected
                            // are skipped.
                            if (reader != null) {
                                // look-ahead ruler changes request a look-ahead relayout
                                if (isLookingAhead) {
                                    reader.requestLookaheadRelayout(false)
                                } else {
                                    reader.requestRelayout(false)
                                }
                            }
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastReaderGroup) {
                    break
                }
                group++
            }
        }

        this.rulerReaders.clear()
    }

    fun putRulerValue(ruler: Ruler, value: Float) {
        val index = rulers.indexOf(ruler)
        if (index < 0) {
            val sizeValue = size
            // Capacity doubles when the arrays are full, so the 33rd distinct ruler grows all
            // three arrays from 32 to 64.
            if (sizeValue == rulers.size) {
                rulers = rulers.copyOf(sizeValue * 2)
                values = values.copyOf(sizeValue * 2)
                states = states.copyOf(sizeValue * 2)
            }
            // New rulers are appended, so existing indices stay fixed until the next apply
            // compacts.
            rulers[sizeValue] = ruler
            states[sizeValue] = OldState
            values[sizeValue] = value
            size++
        } else if (values[index] == value) {
            // the values match, so keep the value order, but update the states array
            if (states[index] == NewState) {
                // the value is the same, so just update the state
                states[index] = SameValueState
            }
        } else {
            // Any differing value lands here, and so does NaN because it never equals itself. On
            // the next apply, NewValueState makes this ruler's readers relayout.
            values[index] = value
            states[index] = NewValueState
        }
    }

    companion object {

        /**
         * Every ruler first put since the last apply starts in OldState, and after apply every
         * kept ruler is NewState. Putting a ruler again with the same value gives SameValueState,
         * and a new value gives NewValueState. A ruler never put again stays NewState and is
         * dropped by the next apply.
         */
        private const val NewValueState: Byte = 1
        private const val NewState: Byte = 2
        private const val SameValueState: Byte = 0
        private const val OldState: Byte = 3
    }


}
