package com.jaldavo.sdk.internal

/**
 * Represents a collection of tags keyed by class.
 *
 * @property tags The underlying map storing tag mappings.
 */
data class Tags private constructor(val tags: Map<Class<*>, Any>) {

    companion object {
        /**
         * An empty `Tags` instance.
         */
        @JvmField
        val EMPTY = Tags(emptyMap())

        /**
         * Creates a [Tags] collection from the given map.
         */
        fun withTags(tags: Map<Class<*>, Any>) = Tags(tags.toTagMap())
    }
}
