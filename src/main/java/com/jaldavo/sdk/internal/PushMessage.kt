/*
 * Carries one push message's data as read-only properties; the empty companion object gives a
 * place for companion extension functions.
 */
package com.jaldavo.sdk.internal

internal class PushMessage(
        val id: String,
        val serverType: String,
        val endTimestamp: Long,
        val createTimestamp: Long,
        val text: String?,
        val productCode: String?,
        val previewUrl: String?,
        val url: String?,
        val title: String?,
        val buttonText: String?,
        val imageUrl: String?,
        val hide: Boolean,
        val viewed: Boolean,
        val data: String?
) {
    companion object
}
