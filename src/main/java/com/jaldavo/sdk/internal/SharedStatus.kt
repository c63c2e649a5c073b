/*
 * Enumerates three sharing states: NOT_SHARED, SHARED_OPEN and SHARED_HIDDEN.
 */
package com.jaldavo.sdk.internal

enum class SharedStatus {
    NOT_SHARED,
    SHARED_OPEN,
    SHARED_HIDDEN,
}
