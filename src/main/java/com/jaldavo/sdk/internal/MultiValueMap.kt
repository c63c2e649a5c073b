package com.jaldavo.sdk.internal

interface MultiValueMap {
    val isEmpty: Boolean

    // First value stored for the name, or null if there is none
    operator fun get(name: String): String? {
        return getValues(name)?.firstOrNull()
    }

    /**
     * Null when the name is absent. get then returns null too.
     */
    fun getValues(name: String): List<String>?

    fun names(): Set<String>

    fun entries(): Set<Map.Entry<String, List<String>>>

    /**
     * Calls body once per entry with the name and all its values.
     */
    fun forEach(body: (String, List<String>) -> Unit) {
        entries().forEach { body(it.key, it.value) }
    }

    val isReadOnly: Boolean
}
