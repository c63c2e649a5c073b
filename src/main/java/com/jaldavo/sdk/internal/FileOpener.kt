/*
 * Contract for opening a SqlConnection by file name.
 */
package com.jaldavo.sdk.internal

interface FileOpener {
    fun open(fileName: String): SqlConnection
}
