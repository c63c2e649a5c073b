/*
 * Contract for a suspending download of a URL into a given File.
 */
package com.jaldavo.sdk.internal

import java.io.File

interface FileDownloader {
    suspend fun downloadFile(url: String, file: File): Boolean?
}
