/*
 * Exposes one read-only isCancelled flag that implementers report.
 */
package com.jaldavo.sdk.internal

interface Dismissible3 {

    val isCancelled: Boolean
}
