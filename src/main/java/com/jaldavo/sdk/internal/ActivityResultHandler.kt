/*
 * Declares a handler that takes an activity's request code, result code and optional intent, a
 * record bundling those three values, and a factory.
 */
package com.jaldavo.sdk.internal

import android.content.Intent

interface ActivityResultHandler {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    data class ActivityResultParameters(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    )

    object Factory {
        @JvmStatic
        fun create(): ActivityResultHandler = com.facebook.internal.d()
    }
}
