/*
 * Exposes one shared state object, created by createStateWithPolicy from a factory returning
 * Duration.defaultValue.
 */
package com.jaldavo.sdk.internal

object TimeSourceCache {
    val cache = createStateWithPolicy {
        Duration.defaultValue
    }
}
