/*
 * Abstraction for writing plain string log messages through one method.
 */
package com.evrito.feature.melritec.domain

interface MessageLogger {
    fun log(message: String)
}
