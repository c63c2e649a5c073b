/*
 * Wraps a loaded PackSettings and answers questions from its "puzzles-settings" JSON object.
 * Instances come only from the two factories, which return null whenever the loader does. The read
 * methods catch JSONException themselves. getPuzzleNumbers then returns the keys collected so far,
 * often an empty list, and isPuzzleVipOnly returns false.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import java.io.File
import org.json.JSONException

class PuzzleSettings private constructor(private val settings: PackSettings) {

    companion object {
        /**
         * JvmStatic lets Java callers use PuzzleSettings.fromPackDir without the Companion
         * reference.
         */
        @JvmStatic
        fun fromPackDir(packDir: File): PuzzleSettings? {
            return PackSettings.Loader.ofExternalDir(packDir, PackFileType.SETTINGS)?.let {
                PuzzleSettings(it)
            }
        }

        @JvmStatic
        fun fromUri(source: PackSettings.PackSource, fileUri: Uri): PuzzleSettings? {
            return PackSettings.Loader.fromSource(source, fileUri)?.let {
                PuzzleSettings(it)
            }
        }
    }

    fun getPuzzleNumbers(): List<String> {
        val puzzleNumbers = mutableListOf<String>()
        try {
            val puzzlesSettings = settings.data.getJSONObject("puzzles-settings")
            val iterator = puzzlesSettings.keys()
            while (iterator.hasNext()) {
                // Each key of the "puzzles-settings" object is one puzzle number, kept as a
                // string.
                puzzleNumbers.add(iterator.next())
            }
        } catch (e: JSONException) {
            // Settings malformed
        }
        return puzzleNumbers
    }

    fun isPuzzleVipOnly(puzzleNumber: String): Boolean {
        return try {
            settings.data.getJSONObject("puzzles-settings")
                .getJSONObject(puzzleNumber)
                .optBoolean("isVipOnly")
        } catch (e: JSONException) {
            false
        }
    }

    val settingsUri: Uri
        get() = settings.uri
}
