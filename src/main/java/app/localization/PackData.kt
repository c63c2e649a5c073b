/*
 * Loads a localization pack JSON file from app assets or from external storage, keeps the parsed
 * object with its URI, and extracts optional banner and background display settings.
 * createFromAssets and createFromFile build a URI from a pack directory and a PackFile name, then
 * pass it through loadFrom to createFromFullPath. That method opens the stream, reads it whole,
 * parses it and calls parseSettings. Any JSON or IO failure yields null instead of a PackData.
 */
package app.localization

import android.net.Uri
import timber.log.Timber
import app.puzzle.model.Gradient
import com.rentania.utils.AppContext
import com.rentania.utils.CrashLogger
import com.rentania.utils.StreamUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import org.json.JSONException
import org.json.JSONObject

class PackData(@JvmField var mData: JSONObject, var URI: Uri, val packSettings: PackSettings?) {
    enum class Source {
        ASSETS,
        EXTERNAL
    }

    companion object Loader{
        @JvmStatic
        fun createFromAssets(packDir: String, type: PackFile): PackData? {
            val uri = Uri.parse(packDir + File.separator + type.fileName)
            return loadFrom(Source.ASSETS, uri)
        }

        @JvmStatic
        fun createFromFile(packDir: File, type: PackFile): PackData? {
            val uri = Uri.fromFile(File(packDir.toString() + File.separator + type.fileName))
            return loadFrom(Source.EXTERNAL, uri)
        }

        @JvmStatic
        fun createFromFullPath(source: Source, fileUri: Uri): PackData? {
            try {
                // Assets need the application context, while external files are opened by path,
                // and a missing file returns null before any read.
                val context = AppContext.getInstance().appContext
                val input: InputStream
                when (source) {
                    Source.ASSETS -> {
                        val assets = context!!.assets
                        input = assets.open(fileUri.path!!)
                    }
                    Source.EXTERNAL -> {
                        val l10n = File(fileUri.path!!)
                        if (!l10n.exists()) {
                            return null
                        }

                        input = FileInputStream(l10n)
                    }
                }
                // use closes the stream even if reading throws.
                val packString = input.use { StreamUtils.readString(it) }
                val packJson = JSONObject(packString)
                val packSettings = parseSettings(packJson)
                return PackData(packJson, fileUri, packSettings)
            } catch (e: JSONException) {
                CrashLogger.logException(e)
                Timber.e("Package Localization Pack dir: " + fileUri.path + " ex : " + e)
            } catch (ignore: IOException) {
            }

            return null
        }

        private fun loadFrom(source: Source, fileUri: Uri): PackData? {
            return createFromFullPath(source, fileUri)
        }

        /**
         * Returns null only when the settings object is missing; otherwise each field may
         * independently be null.
         */
        private fun parseSettings(data: JSONObject): PackSettings? {
            val settingsData = data.optJSONObject("settings")
                ?: return null
    
            // optString gives an empty string for a missing key, so a missing or empty banner is
            // stored as null.
            var banner: String? = settingsData.optString("banner")
            if (banner!!.length <= 0) {
                banner = null
            }
            var bannerGradient: Gradient? = null
            val bannerGr = settingsData.optJSONObject("banner_gradient")
            if (bannerGr != null) {
                val color1 = bannerGr.optString("color1")
                val color2 = bannerGr.optString("color2")
                // Missing or empty colour strings leave the gradient null without failing the load.
                if (color1 != null && color1.length != 0 && color2 != null && color2.length != 0) {
                    bannerGradient = Gradient(color1, color2)
                }
            }
            var backgroundGradient: Gradient? = null
            val bgGr = settingsData.optJSONObject("bg_gradient")
            if (bgGr != null) {
                // Same rule as the banner gradient: a missing or empty value skips the gradient.
                val bg_color1 = bgGr.optString("color1")
                val bg_color2 = bgGr.optString("color2")
                if (bg_color1 != null && bg_color1.length != 0 && bg_color2 != null && bg_color2.length != 0) {
                    backgroundGradient = Gradient(bg_color1, bg_color2)
                }
            }
            return PackSettings(banner, bannerGradient, backgroundGradient)
        }
    }
}
