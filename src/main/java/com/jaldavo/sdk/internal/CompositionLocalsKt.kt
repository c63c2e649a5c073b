/*
 * Reads and writes CompositionLocal entries in a LocalsMap; reads fall back to the local's default
 * holder, and provideLocals builds a new map from the provided values.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.CompositionLocal

@Suppress("UNCHECKED_CAST")
internal fun <T> LocalsMap.containsLocal(
    key: CompositionLocal<T>
): Boolean {
    return (key as CompositionLocal<Any?>) in this
}

@Suppress("UNCHECKED_CAST")
internal fun <T> LocalsMap.getLocal(
    key: CompositionLocal<T>
): T {
    val mapValue = get(key as CompositionLocal<Any?>)
    // An absent key still yields a value, because the key's default holder is parsed against this
    // map.
    return ((mapValue ?: key.defaultHolder()) as MapParser<T>).parse(this)
}

@Suppress("UNCHECKED_CAST")
internal fun provideLocals(
    values: Array<out ValueState<*>>,
    parentScope: LocalsMap,
    previous: LocalsMap = LocalMaps.empty()
): LocalsMap {
    val result = LocalMaps.empty().builder()
    for (i in values.indices) {
        val parameter = values[i]
        val local = parameter.local() as CacheHolder<Any?>
        if (!parameter.canOverride() && parentScope.containsLocal(local)) {
            // The parent scope already contains this local and it may not be overridden,
            // nothing to do.
            continue
        }
        // This is null when previous lacks this local, as with the empty default, and it is passed
        // to updatedHolder together with the new value.
        val state = previous[local] as MapParser<Any?>?
        result[local] = local.updatedHolder(parameter as ValueState<Any?>, state)
    }
    return result.build()
}
