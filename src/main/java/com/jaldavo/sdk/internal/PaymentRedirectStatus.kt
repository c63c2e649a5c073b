/*
 * Four possible states of a payment redirect, including none.
 */
package com.jaldavo.sdk.internal

/**
Redirect statuses
 */
enum class PaymentRedirectStatus {
    None,
    Cancelled,
    Redirected,
    RedirectCancelled
}
