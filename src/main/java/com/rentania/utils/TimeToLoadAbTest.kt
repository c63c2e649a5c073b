/*
 * A performance trace named "TimeToLoadABTest", adding no behavior.
 */
package com.rentania.utils

class TimeToLoadAbTest : PerformanceTraceWrapper("TimeToLoadABTest")
