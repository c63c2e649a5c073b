/*
 * Enumerates six network conditions, and the order of declaration fixes each ordinal.
 */
package com.jaldavo.sdk.internal

enum class NetworkConstraint {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED,
    NOT_ROAMING,
    METERED,
    TEMPORARILY_UNMETERED
}
