package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import java.io.File

/**
 * The year-review page cached per user, and the slide images written for sharing.
 */
internal interface PageStorage {
    suspend fun hasPage(userId: String): Boolean

    suspend fun savePage(userId: String, html: String)

    suspend fun getPage(userId: String): String?

    suspend fun deletePage(userId: String)

    suspend fun saveSlideShareImage(bitmap: Bitmap): File?
}
