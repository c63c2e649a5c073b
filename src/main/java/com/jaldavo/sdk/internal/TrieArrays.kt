/*
 * Builds new arrays for trie nodes, whose slots hold key-value pairs in two slots each and child
 * nodes in one. Every method returns a fresh array and leaves its input unchanged.
 */
package com.jaldavo.sdk.internal

object TrieArrays {
    /**
     * Takes the 5 bits of index starting at bit depth, giving 0 to 31: index 100 at depth 5 gives
     * 3.
     */
    fun hashFragment(index: Int, depth: Int): Int {
        return (index shr depth) and 0x1F
    }

    fun putEntry(entries: Array<Any?>, insertionPoint: Int, key: Any?, value: Any?): Array<Any?> {
        return insertEntry(entries, insertionPoint, key, value)
    }

    fun removeEntry(entries: Array<Any?>, entryOffset: Int): Array<Any?> {
        return removeEntryAt(entries, entryOffset)
    }

    fun removeNode(entries: Array<Any?>, nodeOffset: Int): Array<Any?> {
        return removeNodeAt(entries, nodeOffset)
    }

    fun replaceEntryWithNode(entries: Array<Any?>, entryOffset: Int, nodeOffset: Int, node: TrieNode<*, *>): Array<Any?> {
        return replaceEntryWithNodeAt(entries, entryOffset, nodeOffset, node)
    }

    fun putEntryBeforeNode(
        entries: Array<Any?>,
        nodeOffset: Int,
        entryOffset: Int,
        key: Any?,
        value: Any?
    ): Array<Any?> {
        return insertEntryBeforeNode(entries, nodeOffset, entryOffset, key, value)
    }

    private fun <K, V> insertEntry(
        array: Array<Any?>,
        offset: Int,
        key: K,
        value: V
    ): Array<Any?> {
        // Grows by two, shifts everything from offset right by two and writes the pair there.
        val newArray = arrayOfNulls<Any?>(array.size + 2)
        array.copyInto(newArray, 0, 0, offset)
        array.copyInto(newArray, offset + 2, offset, array.size)
        newArray[offset] = key
        newArray[offset + 1] = value
        return newArray
    }

    private fun removeEntryAt(array: Array<Any?>, offset: Int): Array<Any?> {
        // Shrinks by two, closing the gap left by the pair at offset.
        val newArray = arrayOfNulls<Any?>(array.size - 2)
        array.copyInto(newArray, 0, 0, offset)
        array.copyInto(newArray, offset, offset + 2, array.size)
        return newArray
    }

    private fun removeNodeAt(array: Array<Any?>, offset: Int): Array<Any?> {
        val newArray = arrayOfNulls<Any?>(array.size - 1)
        array.copyInto(newArray, 0, 0, offset)
        array.copyInto(newArray, offset, offset + 1, array.size)
        return newArray
    }

    private fun replaceEntryWithNodeAt(
        array: Array<Any?>,
        offset: Int,
        nodeOffset: Int,
        node: TrieNode<*, *>
    ): Array<Any?> {
        // Drops the pair at offset and puts node just before the old nodeOffset slot, giving an
        // array one slot shorter. For example, [k1,v1,k2,v2,n] with offset 0 and nodeOffset 4
        // becomes [k2,v2,node,n]. Needs offset + 2 <= nodeOffset.
        val newArray = arrayOfNulls<Any?>(array.size - 1)
        array.copyInto(newArray, 0, 0, offset)
        array.copyInto(newArray, offset, offset + 2, nodeOffset)
        newArray[nodeOffset - 2] = node
        array.copyInto(newArray, nodeOffset - 1, nodeOffset, array.size)
        return newArray
    }

    private fun <K, V> insertEntryBeforeNode(
        array: Array<Any?>,
        nodeOffset: Int,
        entryOffset: Int,
        key: K,
        value: V
    ): Array<Any?> {
        // Drops the node at nodeOffset and inserts the pair at entryOffset, which must not exceed
        // it. The tail shifts by one before the middle shifts by two, because the middle's move
        // overwrites the slot after nodeOffset.
        val newArray = array.copyOf(array.size + 1)
        newArray.copyInto(newArray, nodeOffset + 2, nodeOffset + 1, array.size)
        newArray.copyInto(newArray, entryOffset + 2, entryOffset, nodeOffset)
        newArray[entryOffset] = key
        newArray[entryOffset + 1] = value
        return newArray
    }
}
