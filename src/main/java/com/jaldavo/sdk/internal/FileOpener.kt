package com.jaldavo.sdk.internal

/**
 * Each call opens the named file and returns an SqlConnection to it.
 */
internal interface FileOpener {
    fun open(fileName: String): SqlConnection
}
