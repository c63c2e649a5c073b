/*
 * Resolves fixed UI text keys to strings in the current server language. Each getter passes one
 * hard-coded key to lookup, which picks one of eleven per-language maps from the injected
 * BeldaVexLocalization by LocaleStrings.serverLang and returns the value stored under that key.
 * The language is read again on every call, so a change to serverLang shows up on the next getter
 * call without creating a new instance. A missing key gives an empty string, while an unsupported
 * language code throws.
 */
package com.jaldavo.sdk.internal

class BeldaVexStrings(private val localization: BeldaVexLocalization) {

    /**
     * Matches the code by exact string equality against the eleven LanguageCode entries. Any other
     * value, including an empty string, throws RuntimeException instead of falling back to a
     * default map, so every getter fails for that language.
     */
    private fun selectLanguageMap(localization: BeldaVexLocalization, languageCode: String): Map<String, String> =
        when (languageCode) {
            LanguageCode.EN.code -> localization.english
            LanguageCode.RU.code -> localization.russian
            LanguageCode.DE.code -> localization.german
            LanguageCode.ES.code -> localization.spanish
            LanguageCode.PT.code -> localization.portuguese
            LanguageCode.FR.code -> localization.french
            LanguageCode.IT.code -> localization.italian
            LanguageCode.TR.code -> localization.turkish
            LanguageCode.ZH.code -> localization.chinese
            LanguageCode.JA.code -> localization.japanese
            LanguageCode.KO.code -> localization.korean
            else -> throw RuntimeException("Unknown language code")
        }

    /**
     * No result is cached, so each call selects the map again. orEmpty turns a key absent from the
     * selected map into "", so an untranslated key shows up as blank text rather than as an error.
     */
    private fun lookup(key: String): String {
        return selectLanguageMap(localization, LocaleStrings.serverLang)[key].orEmpty()
    }

    /**
     * Each getter only wraps lookup with a literal key. Adding a string means adding a getter
     * whose key matches the map's key character for character.
     */
    fun getStartPopupDesc(): String = lookup("UI_BeldaVex_StartPopupDesc")
    fun getPopupTitle(): String = lookup("UI_BeldaVex_PopupTitle")
    fun getTutorialText1(): String = lookup("UI_BeldaVex_Tutorial_Text1")
    fun getTutorialText2(): String = lookup("UI_BeldaVex_Tutorial_Text2")

    fun getBuyTicketBonusGift1Desc(): String = lookup("UI_BeldaVex_BuyTicket_BonusGift1Desc")
    fun getBuyTicketBonusGift2Desc(): String = lookup("UI_BeldaVex_BuyTicket_BonusGift2Desc")
    fun getBuyTicketBonusGiftTitle(): String = lookup("UI_BeldaVex_BuyTicket_BonusGiftTitle")
    fun getBuyTicketDescription(): String = lookup("UI_BeldaVex_BuyTicket_Description")
    fun getBuyTicketTitle(): String = lookup("UI_BeldaVex_BuyTicket_Title")

    /**
     * These keys use lowercase snake case, unlike the UI_BeldaVex_ keys, and must keep that form
     * to be found.
     */
    fun getCardTextAvatar(): String = lookup("card_text_avatar")
    fun getCardTextAvatarAndFrame(): String = lookup("card_text_avatar_and_frame")
    fun getCardTextAvatarFrame(): String = lookup("card_text_avatar_frame")
    fun getCardTextBackground(): String = lookup("card_text_background")
    fun getCardTextImage(): String = lookup("card_text_image")
    fun getCardTextProduct(): String = lookup("card_text_product")
    fun getCardTextSound(): String = lookup("card_text_sound")

    fun getFarewellPopupDescription(): String = lookup("UI_BeldaVex_FarewellPopup_Description")

    /**
     * Declaration order does not matter here, because each getter looks up its own key
     * independently.
     */
    fun getInfoPopupDesc4(): String = lookup("UI_BeldaVex_InfoPopup_Desc4")
    fun getInfoPopupDesc1(): String = lookup("UI_BeldaVex_InfoPopup_Desc1")
    fun getInfoPopupDesc2(): String = lookup("UI_BeldaVex_InfoPopup_Desc2")
    fun getInfoPopupDesc3(): String = lookup("UI_BeldaVex_InfoPopup_Desc3")
    fun getInfoPopupTitle(): String = lookup("UI_BeldaVex_InfoPopup_Title")

    fun getButtonBuyGT(): String = lookup("UI_BeldaVex_Button_BuyGT")
    /**
     * These keys carry a main_ prefix instead of UI_BeldaVex_.
     */
    fun getGrandPrizeDescriptionUnlocked(): String = lookup("main_grand_prize_description_unlocked")
    fun getButtonClaimGT(): String = lookup("UI_BeldaVex_Button_ClaimGT")
    fun getGtPurchaseSuccessDesc(): String = lookup("UI_BeldaVex_GTPurchaseSuccessPopup_Desc")
    fun getGtPurchaseSuccessItemTitle(): String = lookup("UI_BeldaVex_GTPurchaseSuccessItem_Title")
    fun getGtPurchaseSuccessTitle(): String = lookup("UI_BeldaVex_GTPurchaseSuccessPopup_Title")
    fun getHeaderGoldenTicketTitle(): String = lookup("main_header_golden_ticket_title")
    fun getHeaderTitle(): String = lookup("main_header_title")


    fun getSidePanBlockTitlePremium(): String {
        return lookup("main_side_pan_block_title_premium")
    }

    fun getSidePanBlockTitleFree(): String {
        return lookup("main_side_pan_block_title_free")
    }


    /**
     * These keys share the UI_BeldaVex_ prefix and end in _Bubble. A typo in any of them returns
     * an empty string silently rather than failing.
     */
    fun getFutureRewardFreeTrackBubble(): String =
        lookup("UI_BeldaVex_FutureReward_FreeTrack_Bubble")

    fun getFutureRewardPaidTrackBubble(): String =
        lookup("UI_BeldaVex_FutureReward_PaidTrack_Bubble")

    fun getRewardIconAvatarBubble(): String =
        lookup("UI_BeldaVex_RewardIcon_Avatar_Bubble")

    fun getRewardIconBackgroundBubble(): String =
        lookup("UI_BeldaVex_RewardIcon_Background_Bubble")

    fun getRewardIconBundleBubble(): String =
        lookup("UI_BeldaVex_RewardIcon_Bundle_Bubble")

    fun getRewardIconEndBubble(): String =
        lookup("UI_BeldaVex_RewardIcon_End_Bubble")

    fun getRewardIconFrameBubble(): String =
        lookup("UI_BeldaVex_RewardIcon_Frame_Bubble")

    fun getRewardIconMelodyBubble(): String =
        lookup("UI_BeldaVex_RewardIcon_Melody_Bubble")

    fun getRewardIconPictureBubble(): String =
        lookup("UI_BeldaVex_RewardIcon_Picture_Bubble")
}
