/*
 * Resolves the BeldaVex feature's user-facing strings from the injected localization tables: every
 * property getter passes a fixed key to lookup, which picks the table matching the current
 * LocalizationHelper.lang and reads the key from it. Nothing is cached, so each read uses whatever
 * language is set at that moment, and a language switch takes effect on the next access without
 * rebuilding this object. A key absent from the chosen table yields an empty string rather than an
 * error, while a language code outside the eleven handled ones throws.
 */
package beldavex

import com.rentania.utils.Language
import com.rentania.utils.LocalizationHelper

class BeldaVexTexts(private val localization: BeldaVexLocalization) {

    /**
     * Missing keys fall back to "" so callers always receive a non-null String, e.g. a key present
     * only in the English table returns "" when the language is set to Japanese.
     */
    private fun lookup(key: String): String {
        val table = tableFor(localization, LocalizationHelper.lang)
        return table[key] ?: ""
    }

    /**
     * Matches languageCode against each Language entry's code and returns that language's map from
     * source; the else branch throws RuntimeException, so any code with no matching table here
     * fails the lookup instead of defaulting to another language.
     */
    private fun tableFor(source: BeldaVexLocalization, languageCode: String): Map<String, String> = when (languageCode) {
        Language.EN.code -> source.en
        Language.RU.code -> source.ru
        Language.DE.code -> source.de
        Language.ES.code -> source.es
        Language.PT.code -> source.pt
        Language.FR.code -> source.fr
        Language.IT.code -> source.it
        Language.TR.code -> source.tr
        Language.ZH.code -> source.zh
        Language.JA.code -> source.ja
        Language.KO.code -> source.ko
        else -> throw RuntimeException("Unknown language code")
    }

    /**
     * Each getter below is computed on every access, not stored, so repeated reads redo the
     * language selection and map lookup.
     */
    val title: String get() = lookup("UI_BeldaVex_PopupTitle")

    val startPopupDesc: String get() = lookup("UI_BeldaVex_StartPopupDesc")

    val finishPopupDesc: String get() = lookup("UI_BeldaVex_FarewellPopup_Description")

    val mainHeaderTitle: String get() = lookup("main_header_title")

    val mainHeaderGoldenTicketTitle: String get() = lookup("main_header_golden_ticket_title")

    val mainGrandPrizeTitle: String get() = lookup("UI_BeldaVex_GTPurchaseSuccessItem_Title")

    /**
     * The key passed here is the string actually shown, whatever the property name suggests;
     * change the key, not the name, to alter the text.
     */
    val mainGrandPrizeDescriptionUnlocked: String get() = lookup("UI_BeldaVex_Button_ClaimGT")

    val mainGrandPrizeDescriptionLockedWithGT: String get() = lookup("main_grand_prize_description_unlocked")

    val mainGrandPrizeDescriptionLockedNoGT: String get() = lookup("UI_BeldaVex_Button_BuyGT")

    val howToTitle: String get() = lookup("UI_BeldaVex_InfoPopup_Title")

    val howToStep1: String get() = lookup("UI_BeldaVex_InfoPopup_Desc1")

    val howToStep2: String get() = lookup("UI_BeldaVex_InfoPopup_Desc2")

    val howToStep3: String get() = lookup("UI_BeldaVex_InfoPopup_Desc3")

    val howToGoldTicketDescription: String get() = lookup("UI_BeldaVex_InfoPopup_Desc4")

    val tutorialText1: String get() = lookup("UI_BeldaVex_Tutorial_Text1")

    val tutorialText2: String get() = lookup("UI_BeldaVex_Tutorial_Text2")

    val mainSidePanBlockTitleFree: String get() = lookup("main_side_pan_block_title_free")

    val mainSidePanBlockTitlePremium: String get() = lookup("main_side_pan_block_title_premium")

    val cardTextProduct: String get() = lookup("card_text_product")

    val cardTextSound: String get() = lookup("card_text_sound")

    val cardTextImage: String get() = lookup("card_text_image")

    val cardTextAvatar: String get() = lookup("card_text_avatar")

    val cardTextAvatarFrame: String get() = lookup("card_text_avatar_frame")

    val cardTextBackground: String get() = lookup("card_text_background")

    val cardTextAvatarAndFrame: String get() = lookup("card_text_avatar_and_frame")

    val notificationFree: String get() = lookup("UI_BeldaVex_FutureReward_FreeTrack_Bubble")

    val notificationPaid: String get() = lookup("UI_BeldaVex_FutureReward_PaidTrack_Bubble")

    val notificationRewardEnded: String get() = lookup("UI_BeldaVex_RewardIcon_End_Bubble")

    val notificationRewardBundle: String get() = lookup("UI_BeldaVex_RewardIcon_Bundle_Bubble")

    val notificationRewardMelody: String get() = lookup("UI_BeldaVex_RewardIcon_Melody_Bubble")

    val notificationRewardBackground: String get() = lookup("UI_BeldaVex_RewardIcon_Background_Bubble")

    val notificationRewardPicture: String get() = lookup("UI_BeldaVex_RewardIcon_Picture_Bubble")

    val notificationRewardAvatar: String get() = lookup("UI_BeldaVex_RewardIcon_Avatar_Bubble")

    val notificationRewardFrame: String get() = lookup("UI_BeldaVex_RewardIcon_Frame_Bubble")

    val buyTicketTitle: String get() = lookup("UI_BeldaVex_BuyTicket_Title")

    val buyTicketDescription: String get() = lookup("UI_BeldaVex_BuyTicket_Description")

    val buyTicketBonusGiftTitle: String get() = lookup("UI_BeldaVex_BuyTicket_BonusGiftTitle")

    val buyTicketBonusGift1Desc: String get() = lookup("UI_BeldaVex_BuyTicket_BonusGift1Desc")

    val buyTicketBonusGift2Desc: String get() = lookup("UI_BeldaVex_BuyTicket_BonusGift2Desc")

    val purchaseSuccessPopupTitle: String get() = lookup("UI_BeldaVex_GTPurchaseSuccessPopup_Title")

    val purchaseSuccessPopupDesc: String get() = lookup("UI_BeldaVex_GTPurchaseSuccessPopup_Desc")
}
