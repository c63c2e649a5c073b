/*
 * Holds one process-wide mutable flag, enabled, which starts as true.
 */
package com.jaldavo.sdk.internal

internal object Defaults {
    var enabled = true
}
