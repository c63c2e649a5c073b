/*
 * Builds a PromoArchive from a promo JSON string in one of two shapes. A package-playables content
 * type yields package data and no slides. Any other known type yields three localized slides.
 * Localized text is stored as JSON objects keyed by the device's language code. File names are
 * resolved against a per-action directory and fall back to the raw string when no such file
 * exists. A JSONException, which includes any missing required key or missing translation, makes
 * parse return null, and so does an unrecognized content type.
 */
package com.jaldavo.sdk.internal

import java.io.File
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import com.rentania.utils.AppContext

internal class LanviTecParser(actionId: String) {
    /**
     * Read once at construction, so a later change to the default locale does not affect this
     * instance.
     */
    private val lng = Locale.getDefault().language
    /**
     * May be null; File(null, name) then treats name as a plain path, so resolvePath still works.
     */
    private val baseDir: File? = PackageFiles.getExtendedLanviTecFile(actionId)

    private fun parseItem(
        jsonObject: JSONObject,
        titleName: String,
        textName: String,
        contentType: LanviTecContentType,
        contentUrl: String,
        btnText: Int,
        urlPlayable1: String? = null,
        urlPlayable2: String? = null,
        needShowInstallCustomPopup: Boolean = true
    ): Slide2 {
        // Throws JSONException when the object has no entry for the current language, which makes
        // parse return null.
        val title = jsonObject.getJSONObject(titleName).getString(lng)
        val text = jsonObject.getJSONObject(textName).getString(lng)
        val buttonText = AppContext.getInstance().getString(btnText)
        return Slide2(title, text, contentType, contentUrl, buttonText, false, urlPlayable1, urlPlayable2, needShowInstallCustomPopup)
    }

    private fun resolvePath(image: String): String {
        val file = File(baseDir, image)
        // Keeps the original string when the extended file is absent, so non-local names such as
        // URLs pass through unchanged.
        return if (file.exists()) file.absolutePath else image
    }

    private fun parsePackage(jsonObject: JSONObject): PackagePlayables? {
        val items: MutableList<PlayablesForPackItem> = mutableListOf()

        // Without this block the result is null, and parse still returns an archive with no
        // slides.
        if (jsonObject.has(JSON_PLAYABLES_FOR_PACKAGE)) {

            val playablesForObject = jsonObject.getJSONObject(JSON_PLAYABLES_FOR_PACKAGE)

            val playablesJsonArray = playablesForObject.getJSONArray(JSON_PLAYABLES)
            for (i in 0 until playablesJsonArray.length()) {
                val playableJson = playablesJsonArray.getJSONObject(i)

                val playableUrl = resolvePath(playableJson.getString(JSON_PLAYABLE_URL))

                val puzzlesIdsJsonArray = playableJson.getJSONArray(JSON_PUZZLES_IDS)
                val puzzleIds = mutableListOf<String>()
                for (j in 0 until puzzlesIdsJsonArray.length()) {
                    puzzleIds += puzzlesIdsJsonArray.getString(j)
                }
                items += PlayablesForPackItem(playableUrl, puzzleIds)
            }

            // Read after the playables loop, so a missing package code discards the items already
            // parsed and fails the whole parse.
            val packageCode = playablesForObject.getString(JSON_PACKAGE_CODE)
            return PackagePlayables(packageCode, items)
        }
        return null
    }

    fun parse(json: String?): PromoArchive? {
        if (json == null) return null
        try {
            val jsonObject = JSONObject(json)
            val slides = mutableListOf<Slide2>()
            var viewDescription = ""

            val contentTypeStr = jsonObject.getString(JSON_CONTENT_TYPE)
            // An unrecognized content type string returns null without throwing.
            val contentType = LanviTecContentType.getLanviTecContentTypeFromString(contentTypeStr) ?: return null

            var packagePlayables: PackagePlayables? = null
            if (contentType == LanviTecContentType.PLAYABLES_FOR_PACKAGE) {
                packagePlayables = parsePackage(jsonObject)

            } else {
                // getString throws if the key is absent, so the key is required. An empty value is
                // converted to null to mean "no URL".
                var urlPlayable1: String? = jsonObject.getString(JSON_URL_PLAYABLE1)
                if (urlPlayable1!!.isEmpty()) urlPlayable1 = null

                var urlPlayable2: String? = jsonObject.getString(JSON_URL_PLAYABLE2)
                if (urlPlayable2!!.isEmpty()) urlPlayable2 = null

                val needShowInstallCustomPopup = jsonObject.getBoolean(JSON_NEED_SHOW_INSTALL_CUSTOM_POPUP)

                val playable = resolvePath(jsonObject.getString(JSON_CONTENT_NAME))
                val rewardImage = resolvePath(jsonObject.getString(JSON_REWARD))

                // Only the first slide receives the playable URLs and the popup flag. The other
                // two slides use the defaults of null URLs and true.
                slides += parseItem(
                    jsonObject, "1_title", "1_text",
                    contentType, playable, StringResources2.cross_promo_install_game,
                    urlPlayable1, urlPlayable2, needShowInstallCustomPopup
                )
                slides += parseItem(
                    jsonObject, "2_title", "2_text",
                    contentType, playable, StringResources2.popup_ok
                )
                // The third slide always shows the reward image as IMAGE content, whatever the
                // top-level type, and starts marked as completed.
                slides += parseItem(
                    jsonObject, "3_title", "3_text",
                    LanviTecContentType.IMAGE, rewardImage, StringResources2.cross_promo_get_reward
                ).also { item -> item.isCompleted = true }

                // Repeats the first slide's localized text. For package content the description
                // stays an empty string.
                viewDescription = jsonObject.getJSONObject("1_text").getString(lng)
            }
            return PromoArchive(slides, viewDescription, packagePlayables)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        private const val JSON_CONTENT_TYPE = "content_type"
        private const val JSON_CONTENT_NAME = "content_name"
        private const val JSON_REWARD = "reward_image"
        private const val JSON_URL_PLAYABLE1 = "url_playable1"
        private const val JSON_URL_PLAYABLE2 = "url_playable2"
        private const val JSON_NEED_SHOW_INSTALL_CUSTOM_POPUP = "need_show_custom_popup"

        private const val JSON_PLAYABLES_FOR_PACKAGE = "playables_for_package"
        private const val JSON_PACKAGE_CODE = "package_code"
        private const val JSON_PLAYABLES = "playables"
        private const val JSON_PUZZLES_IDS = "puzzles_ids"
        private const val JSON_PLAYABLE_URL = "playable_url"
    }
}
