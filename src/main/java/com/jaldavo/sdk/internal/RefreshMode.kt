/*
 * Two-value enum that distinguishes MANUAL from AUTO refresh.
 */
package com.jaldavo.sdk.internal

enum class RefreshMode {
    MANUAL,
    AUTO
}
