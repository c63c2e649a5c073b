/*
 * Immutable holder of one preview Uri with data-class value equality.
 */
package com.jaldavo.sdk.internal

import android.net.Uri

data class PreviewModel(
    val uri: Uri
)
