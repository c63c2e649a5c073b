/*
 * Passes the string "StartGameInterShowDelay" to PerformanceTraceWrapper and adds no behavior of
 * its own.
 */
package com.rentania.utils

class StartGameInterShowDelay : PerformanceTraceWrapper("StartGameInterShowDelay")
