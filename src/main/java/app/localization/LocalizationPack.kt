/*
 * Wraps a parsed settings JSON (PackData) and answers questions about its puzzles-settings object:
 * which puzzle keys it lists and whether a given puzzle is VIP-only. Instances come only from the
 * two factory methods, which return null when the underlying load fails.
 */
package app.localization

import android.net.Uri
import java.io.File
import org.json.JSONException

class LocalizationPack private constructor(private val settings: PackData) {

    /**
     * Keys come back in JSON iteration order, and a missing puzzles-settings object yields an
     * empty list rather than an error.
     */
    val puzzleKeys: List<String>
        get() {
            val categories = ArrayList<String>()
            try {
                val jSettings = settings.mData.getJSONObject("puzzles-settings")
                val it = jSettings.keys()
                while (it.hasNext()) {
                    categories.add(it.next())
                }
            } catch (e: JSONException) {
            }
            return categories
        }

    val URI: Uri
        get() = settings.URI

    fun isVipPuzzle(puzzleNumber: String): Boolean {
        try {
            // Returns false when the section or the puzzle entry is missing, or when isVipOnly is
            // absent.
            return settings.mData.getJSONObject("puzzles-settings")
                .getJSONObject(puzzleNumber)
                .optBoolean("isVipOnly")
        } catch (e: JSONException) {
            return false
        }
    }

    companion object Factory {
        @JvmStatic
        fun createFromFile(packDir: File): LocalizationPack? {
            val settings = PackData.Loader.createFromFile(packDir, PackFile.SETTINGS)
            return if (settings != null) LocalizationPack(settings) else null
        }

        @JvmStatic
        fun createFromFullPath(source: PackData.Source, fileUri: Uri): LocalizationPack? {
            val settings = PackData.Loader.createFromFullPath(source, fileUri)
            return if (settings != null) LocalizationPack(settings) else null
        }
    }
}
