/*
 * Supplies the tag the logging extensions pass to Android Log; TagHolder wraps a fixed string.
 */
package com.evrito.maxapplovin.utils

interface Loggable {
    val tag: String

    open class TagHolder(override val tag: String) : Loggable
}
