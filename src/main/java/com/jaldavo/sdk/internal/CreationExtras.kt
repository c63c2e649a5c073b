package com.jaldavo.sdk.internal

/**
 * Holds extra values organized by [Key]s. Two instances are equal when they hold the same
 * key-value pairs.
 */
public abstract class CreationExtras {

    /**
     * Backs extras, equals, hashCode and toString, so equality and hashing depend only on these
     * pairs.
     */
    private val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * Key for retrieving a value from [CreationExtras.get].
     */
    public interface Key<T>

    /**
     * Retrieve an element from [CreationExtras] with a key of type [T]
     * @return an instance of type [T] or null if an instance of type [T] is not present.
     */
    public abstract operator fun <T> get(key: Key<T>): T?

    /**
     * Returns the underlying values in [CreationExtras] as a [Map].
     */
    public val extras: Map<Key<*>, Any?>
        get() = map

    /**
     * Returns true if the other object is of type [CreationExtras] and contains the same key value
     * pairs. Otherwise returns false.
     */
    override fun equals(other: Any?): Boolean =
        other is CreationExtras && extras == other.extras

    /**
     * Returns the hash code computed from the key-value pairs in [CreationExtras].
     */
    override fun hashCode(): Int = map.hashCode()

    /**
     * Returns key-value pairs from [CreationExtras] in a string.
     */
    override fun toString(): String = "CreationExtras(extras=$map)"

    /**
     * An empty companion that lets extension members be declared on CreationExtras.Companion.
     */
    public companion object

    /**
     * Empty version of [CreationExtras].
     */
    public object Empty : CreationExtras() {
        /**
         * Returns null for every key. Empty is one shared instance.
         */
        override fun <T> get(key: Key<T>): T? = null
    }
}
