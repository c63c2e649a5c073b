/*
 * Stores headers as a map from each name to a list of its values. The map comes from
 * MapFactory.createMap() when caseInsensitive is set, and is otherwise a LinkedHashMap that keeps
 * insertion order. Every write goes through getOrCreateValues, which calls onNameAdded the first
 * time a name appears. Added values pass through onValueAdded, so a subclass can check or track
 * what goes in.
 */
package com.jaldavo.sdk.internal

open class MultiValueHeaders(
    private val caseInsensitive: Boolean,
    capacity: Int
) : HeadersBase {

    private val values: MutableMap<String, MutableList<String>> =
        if (caseInsensitive) MapFactory.createMap() else LinkedHashMap(capacity)

    override fun isEmpty(): Boolean = values.isEmpty()

    final override fun isCaseInsensitive(): Boolean = caseInsensitive

    override fun names(): Set<String> = values.keys

    private fun getOrCreateValues(name: String): MutableList<String> {
        return values[name] ?: run {
            val newList = mutableListOf<String>()
            // onNameAdded runs before the list is stored, so a hook that throws leaves no empty
            // entry behind.
            onNameAdded(name)
            values[name] = newList
            newList
        }
    }

    protected fun getMap(): MutableMap<String, MutableList<String>> = values

    override fun getValues(name: String): List<String>? = values[name]

    override fun append(name: String, value: String) {
        // The hook sees the value before the name is created. appendAll creates the name first, so
        // an empty iterable still leaves the name with an empty list, and getFirstValue then
        // returns null.
        onValueAdded(value)
        getOrCreateValues(name).add(value)
    }

    override fun appendAll(name: String, values: Iterable<String>) {
        val currentValues = getOrCreateValues(name)
        for (value in values) {
            onValueAdded(value)
            currentValues.add(value)
        }
    }

    override fun addAll(stringValues: Headers) {
        stringValues.forEach { name, values ->
            appendAll(name, values)
        }
    }

    /**
     * The existing list is cleared and reused, so the name keeps its place in an ordered map.
     */
    open fun set(name: String, value: String) {
        onValueAdded(value)
        getOrCreateValues(name).apply {
            clear()
            add(value)
        }
    }

    override fun clear() {
        values.clear()
    }

    open fun remove(name: String) {
        values.remove(name)
    }

    /**
     * names() returns the map's own key set, while entries go through
     * CollectionWrappers.unmodifiable.
     */
    override fun entries(): Set<Map.Entry<String, List<String>>> =
        CollectionWrappers.unmodifiable(values.entries)

    override fun contains(name: String): Boolean = values.containsKey(name)

    open fun getFirstValue(name: String): String? =
        getValues(name)?.firstOrNull()

    protected open fun onValueAdded(value: String) {}

    protected open fun onNameAdded(name: String) {}
}
