/*
 * Lists two constants, DURING_EVENT then AFTER_EVENT, with ordinals 0 and 1.
 */
package com.jaldavo.sdk.internal

enum class EventPhase {
    DURING_EVENT,
    AFTER_EVENT
}
