package com.jaldavo.sdk.internal

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Name tagger that builds each element name by composing it with the current parent name.
 */
abstract class NestedNameTagger : AbstractNameTagger<String>() {

    /**
     * Returns the name of the [index]-th element of [descriptor].
     */
    protected abstract fun elementNameAt(descriptor: SerialDescriptor, index: Int): String

    /**
     * This is final so every element name is nested under the current parent name. Subclasses
     * supply only the bare name and the joining rule.
     */
    final override fun elementName(descriptor: SerialDescriptor, index: Int): String {
        val nestedName = elementNameAt(descriptor, index)
        return nestName(nestedName)
    }

    // Composes nestedName with the current name, using an empty parent when there is none
    protected fun nestName(nestedName: String): String {
        val parent = currentName()
        return composeName(parent ?: "", nestedName)
    }

    /**
     * Joins [parentName] and [childName] into a single name.
     */
    protected abstract fun composeName(parentName: String, childName: String): String
}
