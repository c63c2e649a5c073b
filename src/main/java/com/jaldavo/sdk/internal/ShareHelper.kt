/*
 * Interface for sharing an image together with an achievement, optionally with text.
 */
package com.jaldavo.sdk.internal

import android.net.Uri

/**
 * Defines basic sharing operations.
 */
interface ShareHelper {
    fun share(image: Uri, achievement: Uri)
    fun shareWithMessage(image: Uri, achievement: Uri, message: String)
    fun shareWithCaption(image: Uri, achievement: Uri, message: String)
}
