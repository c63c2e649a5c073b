/*
 * Enumerates three JSON polymorphism modes: NONE, ALL_JSON_OBJECTS and POLYMORPHIC.
 */
package com.jaldavo.sdk.internal

enum class JsonPolymorphism {
    NONE,
    ALL_JSON_OBJECTS,
    POLYMORPHIC
}
