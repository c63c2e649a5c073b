/*
 * Single-method contract for any object that can supply a Report on demand.
 */
package com.jaldavo.sdk.internal

interface ReportProvider {
    fun getReport() : Report
}
