/*
 * Declares a single callback with no arguments and no result, invoked through call().
 */
package com.rentania.utils

interface ActionCallback {

    fun call()
}
