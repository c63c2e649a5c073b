/*
 * Holds the texts shown by the recipe event, each as a LocalizedName, and builds them from a JSON
 * file. parseLocalization reads the whole file into a string, parses it into a JSONObject and
 * passes each key to LocalizationHelper.createLocalizedString. It then feeds the 21 results to the
 * constructor in order. The class is Serializable, so every field must stay serializable too.
 */
package com.rentania.mpuzzle.android.recipeevent

import com.rentania.mpuzzle.android.puzzle.LocalizedName
import com.rentania.utils.LocalizationHelper
import com.rentania.utils.StreamUtils
import java.io.File
import java.io.FileInputStream
import java.io.Serializable
import org.json.JSONObject

/**
 * Field names follow the JSON keys, with two kinds of exception. inappIngredientsForCake and
 * inappIngredients come from keys that contain an X, and the snake_case complete_popup fields keep
 * their key names unchanged.
 */
class RecipeEventLocalization(
    val popupTitle: LocalizedName,
    val helloPopupText: LocalizedName,
    val eventPopupText: LocalizedName,
    val eventPopupItemTitle: LocalizedName,
    val eventPopupButton: LocalizedName,
    val inappIngredientsForCake: LocalizedName,
    val inappIngredients: LocalizedName,
    val cakePrizeDescription1: LocalizedName,
    val cakePrizeDescription2: LocalizedName,
    val cakePrizeDescription3: LocalizedName,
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
         * Throws FileNotFoundException if the file cannot be opened and JSONException if its
         * contents are not a JSON object. Nothing is cached, so each call reads the file again.
         */
        fun parseLocalization(localization: File): RecipeEventLocalization {
            val fis = FileInputStream(localization)
            val json = StreamUtils.readString(fis)
            fis.close()
            // All keys are read from the top level of this object.
            val root = JSONObject(json)
            // The arguments are positional and all of one type, so a reordered line still compiles
            // but puts a text in the wrong field. Keep this order matching the constructor.
            return RecipeEventLocalization(
                LocalizationHelper.createLocalizedString("popup_title", root),
                LocalizationHelper.createLocalizedString("hello_popup_text", root),
                LocalizationHelper.createLocalizedString("event_popup_text", root),
                LocalizationHelper.createLocalizedString("event_popup_item_title", root),
                LocalizationHelper.createLocalizedString("event_popup_button", root),
                LocalizationHelper.createLocalizedString("inapp_X_ingredients_for_cake", root),
                LocalizationHelper.createLocalizedString("inapp_X_ingredients", root),
                LocalizationHelper.createLocalizedString("cake_prize_description1", root),
                LocalizationHelper.createLocalizedString("cake_prize_description2", root),
                LocalizationHelper.createLocalizedString("cake_prize_description3", root),
                LocalizationHelper.createLocalizedString("cake_prize_description1_dynamic", root),
                LocalizationHelper.createLocalizedString("cake_prize_description2_dynamic", root),
                LocalizationHelper.createLocalizedString("cake_prize_description3_dynamic", root),
                LocalizationHelper.createLocalizedString("item_ready", root),
                LocalizationHelper.createLocalizedString("ingredients_sale_prompt_dynamic", root),
                LocalizationHelper.createLocalizedString("ingredients_sale_force", root),
                LocalizationHelper.createLocalizedString("ingredients_need_more", root),
                LocalizationHelper.createLocalizedString("complete_popup_text_0_cakes", root),
                LocalizationHelper.createLocalizedString("complete_popup_text_1_cakes", root),
                LocalizationHelper.createLocalizedString("complete_popup_text_2_cakes", root),
                LocalizationHelper.createLocalizedString("complete_popup_text_3_cakes", root)
            )
        }
    }
}
