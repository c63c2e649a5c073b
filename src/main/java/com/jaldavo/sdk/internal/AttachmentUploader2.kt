/*
 * Declares a suspending upload of one file, returning a nullable status.
 */
package com.jaldavo.sdk.internal

import java.io.File

interface AttachmentUploader2 {
    /**
     * Uploads attached file
     */
    suspend fun upload(attach: File): StatusResponse?
}
