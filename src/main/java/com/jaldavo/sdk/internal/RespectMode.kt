/*
 * Lists three modes: ignore, respect performance only, or respect all.
 */
package com.jaldavo.sdk.internal

enum class RespectMode {
    IGNORE,

    RESPECT_PERFORMANCE,

    RESPECT_ALL
}
