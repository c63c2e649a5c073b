/*
 * Enumerates two unlock trigger constants in declaration order.
 */
package com.jaldavo.sdk.internal

enum class UnlockTrigger {
    AFTER_3_PIECES,
    ON_START
}
