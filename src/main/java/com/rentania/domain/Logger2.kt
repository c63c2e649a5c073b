/*
 * Declares the same two logging calls as Log2, under another name.
 */
package com.rentania.domain

interface Logger2 {
    fun log(message: String, vararg args: Any?)
    fun log(t: Throwable)
}
