/*
 * The three states an item can be in: locked, available or claimed.
 */
package com.jaldavo.sdk.internal

enum class ItemState {
    LOCKED,
    AVAILABLE,
    CLAIMED
}
