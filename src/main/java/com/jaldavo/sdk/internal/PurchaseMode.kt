/*
 * Lists two purchase modes, AUTO and USER, for callers to choose between.
 */
package com.jaldavo.sdk.internal

enum class PurchaseMode {
    AUTO,

    USER,
}
