/*
 * Holds the popup's localized texts and loads them from a JSON file. The companion load reads the
 * whole file as one string, parses it with org.json, and fills each of the twenty-one constructor
 * properties by calling getLocalized with a fixed JSON key. Three cake prize descriptions are kept
 * private, while their dynamic variants are public.
 */
package com.jaldavo.sdk.internal

import java.io.File
import java.io.FileInputStream
import java.io.Serializable
import org.json.JSONObject
import com.rentania.mpuzzle.android.puzzle.LocalizedName

/**
 * Holds localized strings for the popup.
 */
class PopupLocalization(
    val popupTitle: LocalizedName,
    val helloPopupText: LocalizedName,
    val eventPopupText: LocalizedName,
    val eventPopupItemTitle: LocalizedName,
    val eventPopupButton: LocalizedName,
    val inappIngredientsForCake: LocalizedName,
    val inappIngredients: LocalizedName,
    private val cakePrizeDescription1: LocalizedName,
    private val cakePrizeDescription2: LocalizedName,
    private val cakePrizeDescription3: LocalizedName,
    val cakePrizeDescription1Dynamic: LocalizedName,
    val cakePrizeDescription2Dynamic: LocalizedName,
    val cakePrizeDescription3Dynamic: LocalizedName,
    val itemReady: LocalizedName,
    val ingredientsSalePromptDynamic: LocalizedName,
    val ingredientsSaleForce: LocalizedName,
    val ingredientsNeedMore: LocalizedName,
    val complete_popup_text_0_cakes: LocalizedName,
    val complete_popup_text_1_cakes: LocalizedName,
    val complete_popup_text_2_cakes: LocalizedName,
    val complete_popup_text_3_cakes: LocalizedName,
) : Serializable {
    companion object {
        /**
         * Builds an instance from the JSON text in localization; FileInputStream throws
         * FileNotFoundException if the file cannot be opened.
         */
        fun load(localization: File): PopupLocalization {
            val fis = FileInputStream(localization)
            // The whole file is read into memory as one string before any parsing, and the stream
            // is closed afterwards.
            val jsonStr = fis.readString()
            fis.close()
            // JSONObject throws JSONException when the text is not a valid JSON object, so load
            // fails before any property is built.
            val json = JSONObject(jsonStr)

            // JSON keys are snake_case and map to camelCase property names, for example
            // "inapp_X_ingredients_for_cake" fills inappIngredientsForCake, while the four
            // complete_popup_text_N_cakes properties use the key itself as their name. What
            // happens on a missing key depends on getLocalized.
            return PopupLocalization(
                popupTitle = getLocalized("popup_title", json),
                helloPopupText = getLocalized("hello_popup_text", json),
                eventPopupText = getLocalized("event_popup_text", json),
                eventPopupItemTitle = getLocalized("event_popup_item_title", json),
                eventPopupButton = getLocalized("event_popup_button", json),
                inappIngredientsForCake = getLocalized("inapp_X_ingredients_for_cake", json),
                inappIngredients = getLocalized("inapp_X_ingredients", json),
                cakePrizeDescription1 = getLocalized("cake_prize_description1", json),
                cakePrizeDescription2 = getLocalized("cake_prize_description2", json),
                cakePrizeDescription3 = getLocalized("cake_prize_description3", json),
                cakePrizeDescription1Dynamic = getLocalized("cake_prize_description1_dynamic", json),
                cakePrizeDescription2Dynamic = getLocalized("cake_prize_description2_dynamic", json),
                cakePrizeDescription3Dynamic = getLocalized("cake_prize_description3_dynamic", json),
                itemReady = getLocalized("item_ready", json),
                ingredientsSalePromptDynamic =
                getLocalized("ingredients_sale_prompt_dynamic", json),
                ingredientsSaleForce = getLocalized("ingredients_sale_force", json),
                ingredientsNeedMore = getLocalized("ingredients_need_more", json),
                complete_popup_text_0_cakes = getLocalized("complete_popup_text_0_cakes", json),
                complete_popup_text_1_cakes = getLocalized("complete_popup_text_1_cakes", json),
                complete_popup_text_2_cakes = getLocalized("complete_popup_text_2_cakes", json),
                complete_popup_text_3_cakes = getLocalized("complete_popup_text_3_cakes", json),
            )
        }
    }
}
