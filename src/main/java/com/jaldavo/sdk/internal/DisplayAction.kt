/*
 * Enumerates two display actions, LOAD and SHOW, with no other data.
 */
package com.jaldavo.sdk.internal

enum class DisplayAction {
    LOAD,
    SHOW,
}
