/*
 * Uploads a file attachment through the remote API's settings endpoint and returns its status.
 */
package com.jaldavo.sdk.internal

import java.io.File

internal class AttachmentUploader(
    private val api: RemoteApi
) : AttachmentUploader2 {

    override suspend fun upload(attach: File): StatusResponse {
        return api.settings.uploadAttachment(attach)
    }
}
