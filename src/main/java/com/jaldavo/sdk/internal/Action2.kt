/*
 * Declares a single no-argument callback whose perform method returns nothing.
 */
package com.jaldavo.sdk.internal

interface Action2 {
    fun perform()
}
