/*
 * Single-method contract for objects that can be asked to refresh.
 */
package com.jaldavo.sdk.internal

interface Refreshable {
    fun refresh()
}
