/*
 * Keeps one HTML page per user as a file at year_review/<sanitized userId>/year_review.html under
 * the app's files directory, and writes slide share images through ImageSharer. Every operation
 * runs on Dispatchers.IO. Paths are never cached and are rebuilt from userId on each call.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.graphics.Bitmap
import java.io.File
import share.ImageSharer
import java.io.FileNotFoundException
import kotlinx.coroutines.withContext

internal class YearReviewPageStorage(private val context: Context) : PageStorage {
    override suspend fun hasPage(userId: String): Boolean {
        return withContext(Dispatchers.IO) {
            pageFileFor(userId).exists()
        }
    }

    override suspend fun savePage(userId: String, html: String) {
        withContext(Dispatchers.IO) {
            // The user directory is created first because writeText fails when the parent
            // directory is missing. Existing content is overwritten.
            userDirectoryFor(userId).mkdirs()
            pageFileFor(userId).writeText(html)
        }
    }

    override suspend fun getPage(userId: String): String? {
        return withContext(Dispatchers.IO) {
            try {
                pageFileFor(userId).readText()
            } catch (_: FileNotFoundException) {
                null
            }
        }
    }

    override suspend fun deletePage(userId: String) {
        withContext(Dispatchers.IO) {
            // Only the file is removed, and the user directory stays.
            pageFileFor(userId).delete()
        }
    }

    override suspend fun saveSlideShareImage(bitmap: Bitmap): File? {
        return withContext(Dispatchers.IO) {
            ImageSharer.getResultFile(context, "year_review_slide_share", bitmap)
        }
    }

    private fun userDirectoryFor(userId: String): File {
        // Any character other than letters, digits, '.', '_' and '-' becomes '_', so "a/b c" gives
        // "a_b_c". Because of this, distinct ids can share one directory.
        val safeUserId = userId.replace(unsafeCharsPattern, "_")
        return File(storageRoot(), safeUserId)
    }

    private fun pageFileFor(userId: String): File {
        return File(userDirectoryFor(userId), "year_review.html")
    }

    private fun storageRoot(): File {
        return File(context.filesDir, "year_review")
    }

    companion object {
        private val unsafeCharsPattern = Regex("[^A-Za-z0-9._-]")
    }
}
