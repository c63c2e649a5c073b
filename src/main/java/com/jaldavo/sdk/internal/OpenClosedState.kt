/*
 * Holds a two-state flag that tells whether something is closed or open.
 */
package com.jaldavo.sdk.internal

enum class OpenClosedState {
    Closed,
    Open
}
