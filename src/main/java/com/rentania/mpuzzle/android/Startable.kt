/*
 * Start/stop lifecycle contract, implemented by AutoLoginController to run and cancel its timer.
 */
package com.rentania.mpuzzle.android

interface Startable {
    fun start()
    fun stop()
}
