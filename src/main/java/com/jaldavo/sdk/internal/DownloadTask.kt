/*
 * Serializable record of one download's product, reception state, timestamp, URL, hash and
 * completion flag.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

class DownloadTask(
    val id: Long,
    val productCode: String,
    val state: GiftReceptionState,
    val updatedAt: Long,
    val url: String,
    val hash: String,
    val isCompleted: Boolean
) : Serializable
