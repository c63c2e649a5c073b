/*
 * Exposes the charity-event UI strings for the app's current language: each property getter looks
 * up its fixed key in the map chosen from CharityEventLocalization by LocalizationHelper.lang, so
 * the language is read again on every access.
 */
package com.rentania.data.skin

import com.rentania.utils.Language
import com.rentania.utils.LocalizationHelper

class CharityEventTexts(private val localization: CharityEventLocalization) {

  val congratsSharingMessage: String
    get() = getString("congrats_sharing_message")

  val congratsText: String
    get() = getString("congrats_text")

  val notificationProgress1: String
    get() = getString("notification_progress_1")

  val notificationProgress2: String
    get() = getString("notification_progress_2")

  val notificationProgress3: String
    get() = getString("notification_progress_3")

  val notificationStart: String
    get() = getString("notification_start")

  val progressText: String
    get() = getString("progress_text")

  val shareText: String
    get() = getString("share_text")

  val title: String
    get() = getString("title")

  /**
   * A key missing from the chosen map yields an empty string rather than null.
   */
  private fun getString(key: String): String {
    return getMapForLanguage(localization, LocalizationHelper.lang).get(key) ?: ""
  }

  /**
   * Picks the map by language code, for example the RU code returns localization.ru; a code
   * outside the eleven listed throws RuntimeException, so getString and every property fail for
   * that language.
   */
  private fun getMapForLanguage(localization: CharityEventLocalization, languageCode: String) =
    when (languageCode) {
      Language.EN.code -> localization.en
      Language.RU.code -> localization.ru
      Language.DE.code -> localization.de
      Language.ES.code -> localization.es
      Language.PT.code -> localization.pt
      Language.FR.code -> localization.fr
      Language.IT.code -> localization.it
      Language.TR.code -> localization.tr
      Language.ZH.code -> localization.zh
      Language.JA.code -> localization.ja
      Language.KO.code -> localization.ko
      else -> throw RuntimeException("Unknown language code")
    }
}
