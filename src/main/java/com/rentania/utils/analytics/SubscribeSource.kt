/*
 * Subscription sources with string keys; findByKey scans every constant and returns the one whose
 * key matches exactly, or null when none does.
 */
package com.rentania.utils.analytics

enum class SubscribeSource(val key: String) {
    DEFAULT("default"),
    CHARITY("charity");

    companion object {
        @JvmStatic
        fun findByKey(key: String): SubscribeSource? {
            return values().find { it.key == key }
        }
    }
}
