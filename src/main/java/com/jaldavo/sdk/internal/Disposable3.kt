/*
 * Declares a single dispose method that takes no arguments and returns nothing.
 */
package com.jaldavo.sdk.internal

interface Disposable3 {
    fun dispose()
}
