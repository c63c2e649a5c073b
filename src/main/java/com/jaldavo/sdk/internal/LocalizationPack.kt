package com.jaldavo.sdk.internal

import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import org.json.JSONException
import org.json.JSONObject
import app.localization.PackSettings
import app.localization.PackFile

/**
 * Языковой пакет.
 *
 * @property mData        JSON-данные пакета (включая ключ "settings")
 * @property uri          URI файла, из которого был загружен пакет
 * @property packSettings Параметры интерфейса из поля "settings" (могут быть null)
 */
class LocalizationPack(

    @JvmField var mData: JSONObject,

    URI: Uri,

    // Настройки из поля "settings" JSON-файла (может быть null, если ключ отсутствует)
    val packSettings: PackSettings?
)  {

    /**
     * The uri is set only at construction and can be read from outside but not reassigned.
     */
    var uri: Uri = URI
        private set

    // Источник языкового пакета
    enum class PackSource {
        ASSETS,
        EXTERNAL
    }

    companion object {
        private fun loadFromSource(source: PackSource, fileUri: Uri): LocalizationPack? =
            load(source, fileUri)

        /**
         * Загрузка языкового пакета из ассетов по имени папки.
         *
         * @param packDir Имя папки пакета внутри assets
         * @param type    Файл локализации, который нужно загрузить
         * @return Пакет или null в случае ошибки
         */
        @JvmStatic
        fun fromAssetDir(packDir: String, type: PackFile): LocalizationPack? {
            // The Uri is parsed from a relative string, and its path is later passed to
            // AssetManager.open.
            val uri = Uri.parse(packDir + File.separator + type.fileName)
            return loadFromSource(PackSource.ASSETS, uri)
        }

        /**
         * Загрузка языкового пакета из внешнего хранилища.
         * Формирует Uri вида: packDir/type.fileName
         *
         * @param packDir Папка пакета во внешнем хранилище
         * @param type    Файл локализации, который нужно загрузить
         * @return Пакет или null в случае ошибки
         */
        @JvmStatic
        fun fromExternalDir(packDir: File, type: PackFile): LocalizationPack? {
            val filePath = packDir.toString() + File.separator + type.fileName
            // Uri.fromFile gives a file Uri whose path load turns back into a File.
            val uri = Uri.fromFile(File(filePath))
            return loadFromSource(PackSource.EXTERNAL, uri)
        }

        /**
         * Создаёт [LocalizationPack] из данных, расположенных в ассетах или во внешнем хранилище.
         *
         * @param source   Источник пакета (assets или external)
         * @param fileUri  URI JSON-файла
         * @return Пакет или null в случае ошибки
         */
        @JvmStatic
        fun load(source: PackSource, fileUri: Uri): LocalizationPack? {
            try {
                val context = AppContextHolder.getInstance().context
                val inputStream: InputStream = when (source) {
                    // A missing asset throws IOException, which is caught below and yields null
                    // without logging.
                    PackSource.ASSETS -> context.getAssets().open(fileUri.path!!)
                    PackSource.EXTERNAL -> {
                        val file = File(fileUri.path!!)
                        // A missing external file returns null before any stream is opened.
                        if (!file.exists()) {
                            return null
                        }
                        FileInputStream(file)
                    }
                }

                // The whole file is read into one string before parsing.
                val strings = inputStream.use { StreamUtils.readAll(it) }
                val data = JSONObject(strings)
                // Парсим настройки из поля "settings" (null если ключ отсутствует)
                val packSettings = parseSettings(data)
                return LocalizationPack(data, fileUri, packSettings)
            } catch (e: JSONException) {
                // Malformed JSON is recorded and logged, while IOException is swallowed; both
                // cases return null.
                Logger9.recordError(e)
                Logger5.Logger2.log("Package Localization Pack dir: " + fileUri.path + " ex : " + e)
            } catch (e: IOException) {
                // No implementation
            }
            // В случае ошибки загрузки или парсинга возвращаем null
            return null
        }

        /**
         * Парсит блок "settings" из JSON-данных пакета.
         *
         * Возвращает null если поле "settings" отсутствует.
         *
         * @param data JSON-объект пакета
         * @return [PackSettings] или null если настройки отсутствуют
         */
        private fun parseSettings(data: JSONObject): PackSettings? {
            // A pack with no "settings" object gets null settings. If "settings" is present, a
            // PackSettings is always returned, even when every field is null.
            val settingsObj = data.optJSONObject("settings") ?: return null

            // optString returns an empty string for a missing key, and that is turned into null
            // here.
            val bannerUrl = settingsObj.optString("banner").takeIf { it.isNotEmpty() }

            val bannerGradient = settingsObj.optJSONObject("banner_gradient")?.let { g ->
                val c1 = g.optString("color1")
                val c2 = g.optString("color2")
                if (c1.isNullOrEmpty() || c2.isNullOrEmpty()) null else ColorPair(c1, c2)
            }

            val bgGradient = settingsObj.optJSONObject("bg_gradient")?.let { g ->
                val c1 = g.optString("color1")
                val c2 = g.optString("color2")
                if (c1.isNullOrEmpty() || c2.isNullOrEmpty()) null else ColorPair(c1, c2)
            }

            return PackSettings(
                bannerUrl = bannerUrl,
                bannerGradient = bannerGradient,
                bgGradient = bgGradient
            )
        }
    }
}
