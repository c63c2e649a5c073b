/*
 * Enum with the one constant INSTANCE, so the JVM creates exactly one instance.
 */
package com.jaldavo.sdk.internal

enum class Singleton {
    INSTANCE
}
