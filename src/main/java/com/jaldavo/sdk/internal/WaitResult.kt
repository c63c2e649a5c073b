/*
 * Two-valued outcome separating a timeout from completion.
 */
package com.jaldavo.sdk.internal

enum class WaitResult {
    TIMEOUT,
    COMPLETED,
}
