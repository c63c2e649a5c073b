/*
 * Declares one no-argument init() hook for types needing separate initialization.
 */
package com.evrito.feature.remotelogger

interface Initializable {
    fun init()
}
