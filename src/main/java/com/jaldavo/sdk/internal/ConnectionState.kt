/*
 * Two connection states: initial, and opened.
 */
package com.jaldavo.sdk.internal

enum class ConnectionState {
    INIT, OPENED
}
