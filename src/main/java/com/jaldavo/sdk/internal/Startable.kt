/*
 * Two-call lifecycle contract; implementations define what start and stop do.
 */
package com.jaldavo.sdk.internal

interface Startable {
    fun start()

    fun stop()
}
