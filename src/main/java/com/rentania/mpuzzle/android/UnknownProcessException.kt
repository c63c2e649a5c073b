/*
 * Signals a package and process pair that was not recognised.
 */
package com.rentania.mpuzzle.android

class UnknownProcessException(packageName: String, processName: String?) :
    RuntimeException("Unknown process: package is $packageName, process is $processName")
