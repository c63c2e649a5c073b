/*
 * Parses a promo package's JSON description into PromoActionUIData for one action. Localized texts
 * are read in the device language, and asset names are resolved against the action's unpacked
 * package directory. Content of type playables yields only a PlayablesForPackage block and no
 * slides. Every other known type yields exactly three slides: install, confirm and reward. Any
 * JSONException, such as a missing key, missing language entry or wrong value type, turns the
 * whole result into null rather than partial data.
 */
package com.rentania.utils.lanvitec

import app.localization.PackageFiles
import app.puzzle.model.PlayablesForPackItem
import app.puzzle.model.PlayablesForPackage
import app.puzzle.model.PromoActionSlide
import app.puzzle.model.PromoActionUIData
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.utils.AppContext
import com.rentania.utils.StringMapper
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.Locale

/**
 * Keys inside the playables_for_package object. Each playables entry holds a playable_url string
 * and a puzzles_ids string array.
 */
private const val PLAYABLES_FOR_PACKAGE = "playables_for_package"
private const val PLAYABLES_FOR_PACKAGE_PLAYABLES = "playables"
private const val PLAYABLES_FOR_PACKAGE_PLAYABLES_PLAYABLE_URL = "playable_url"
private const val PLAYABLES_FOR_PACKAGE_PLAYABLES_PUZZLE_ID = "puzzles_ids"
private const val PLAYABLES_FOR_PACKAGE_PLAYABLES_PACKAGE_CODE = "package_code"

class LanviTecUiDataMapper(actionId: String) : StringMapper<PromoActionUIData?> {

    /**
     * Read once at construction from the default locale, for example "en". Each title or text
     * object must contain this key, or getString throws and map returns null.
     */
    private val language = Locale.getDefault().language

    /**
     * Directory that resolveAssetPath checks for local copies of named assets.
     */
    private val packageDir = PackageFiles.lanviTecPackage(actionId)

    private fun buildPromoItem(
        jsonObject: JSONObject,
        titleName: String,
        textName: String,
        contentType: LanviTecContentType,
        contentUrl: String?,
        btnText: Int,
        urlPlayable1: String? = null,
        urlPlayable2: String? = null,
        needShowInstallCustomPopup: Boolean = true,
    ): PromoActionSlide {
        // titleName and textName name objects of per-language strings, so "1_title" must look like
        // {"en": "..."}.
        val title = jsonObject.getJSONObject(titleName).getString(language)
        val text = jsonObject.getJSONObject(textName).getString(language)
        // btnText is a string resource id, resolved through the AppContext singleton.
        val btnTextVal = AppContext.getInstance().getString(btnText)
        return PromoActionSlide(
                title,
                text,
                contentType,
                contentUrl.orEmpty(),
                btnTextVal,
                false,
            urlPlayable1, urlPlayable2, needShowInstallCustomPopup
            )
    }

    // Uses the file from the unpacked promo package when it exists there
    private fun resolveAssetPath(image: String?): String =
        image?.let {
            // A relative name such as "cover.png" becomes an absolute path inside packageDir when
            // that file exists. Otherwise the given name is returned unchanged.
            val contentFile = File(packageDir, image)
            if (contentFile.exists()) {
                contentFile.absolutePath
            } else {
                image
            }
        }!!

    private fun parsePlayablesForPackage(jsonObject: JSONObject): PlayablesForPackage? =
        if (jsonObject.has(PLAYABLES_FOR_PACKAGE)) {
            val playablesForPackage = jsonObject.getJSONObject(PLAYABLES_FOR_PACKAGE)
            val playablesJson = playablesForPackage.getJSONArray(PLAYABLES_FOR_PACKAGE_PLAYABLES)
            val playablesCount = playablesJson.length()
            val playablesList = ArrayList<PlayablesForPackItem>()
            // Items keep the JSON array order, and each playable URL is resolved against the
            // package directory.
            for (i in 0 until playablesCount) {
                val playableItemObject = playablesJson.getJSONObject(i)
                val playableUrl =
                    resolveAssetPath(playableItemObject.getString(PLAYABLES_FOR_PACKAGE_PLAYABLES_PLAYABLE_URL))

                val playablePuzzles = playableItemObject.getJSONArray(PLAYABLES_FOR_PACKAGE_PLAYABLES_PUZZLE_ID)
                val playablePuzzlesList = ArrayList<String>()
                val puzzlesCount = playablePuzzles.length()
                for (t in 0 until puzzlesCount) {
                    val puzzleId = playablePuzzles.getString(t)
                    playablePuzzlesList.add(puzzleId)
                }
                playablesList.add(PlayablesForPackItem(playableUrl, playablePuzzlesList))
            }
            PlayablesForPackage(
                playablesForPackage.getString(PLAYABLES_FOR_PACKAGE_PLAYABLES_PACKAGE_CODE),
                playablesList
            )
        } else null

    override fun map(json: String?): PromoActionUIData? {
        // A null input gives null, the same as unparseable input.
        if (json == null) {
            return null
        }
        try {
            val jsonObject = JSONObject(json)
            val actionSlides: MutableList<PromoActionSlide> = ArrayList()
            var downloadNotificationTitle = ""
            val contentType = jsonObject.getString("content_type")
            // An unknown content type returns null before any slide is built.
            val lanviTecContentType = LanviTecContentType.getLanviTecContentTypeByTarKey(contentType) ?: return null
            // For the playables type, actionSlides stays empty and downloadNotificationTitle keeps
            // its empty initial value.
            val playablesForPackage = if (lanviTecContentType == LanviTecContentType.PLAYABLES_FOR_PACKAGE) {
                parsePlayablesForPackage(jsonObject)
            } else {
                // Both keys must exist; an empty value is stored as null so that the slide carries
                // no playable.
                val urlPlayable1 = jsonObject.getString("url_playable1").let {
                    if (it.isEmpty()) null else it
                }
                val urlPlayable2 = jsonObject.getString("url_playable2").let {
                    if (it.isEmpty()) null else it
                }
                // A missing flag throws, so the whole result becomes null.
                val needShowInstallCustomPopup = jsonObject.getBoolean("need_show_custom_popup")
                // The same resolved content path is shared by the first two slides. The reward
                // image is used only by the third.
                val contentUrl = resolveAssetPath(jsonObject.getString("content_name"))
                val rewardImage = resolveAssetPath(jsonObject.getString("reward_image"))

                // The first slide has the install button and is the only one given the playable
                // URLs and the custom popup flag.
                actionSlides.add(
                    buildPromoItem(
                        jsonObject = jsonObject,
                        titleName = "1_title",
                        textName = "1_text",
                        contentType = lanviTecContentType,
                        contentUrl = contentUrl,
                        btnText = StringResourceIds.cross_promo_install_game,
                        urlPlayable1 = urlPlayable1,
                        urlPlayable2 = urlPlayable2,
                        needShowInstallCustomPopup = needShowInstallCustomPopup,
                    )
                )
                // The second slide relies on the defaults: no playables, and the popup flag set to
                // true.
                actionSlides.add(
                    buildPromoItem(
                        jsonObject = jsonObject,
                        titleName = "2_title",
                        textName = "2_text",
                        contentType = lanviTecContentType,
                        contentUrl = contentUrl,
                        btnText = StringResourceIds.popup_ok
                    )
                )
                // The third slide is always an image showing the reward picture and is marked
                // completed. It is the slide LanviTecBuilder picks for a coins reward.
                actionSlides.add(
                    buildPromoItem(
                        jsonObject = jsonObject,
                        titleName = "3_title",
                        textName = "3_text",
                        contentType = LanviTecContentType.IMAGE,
                        contentUrl = rewardImage,
                        btnText = StringResourceIds.cross_promo_get_reward
                    ).apply {
                        isCompleted = true
                    }
                )
                // The notification title reuses the first slide's text, not its title.
                downloadNotificationTitle = jsonObject.getJSONObject("1_text").getString(language)
                // Non-playables content has no PlayablesForPackage block.
                null
            }
            return PromoActionUIData(actionSlides, downloadNotificationTitle, playablesForPackage)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

}
