/*
 * Describes one skin's asset locations: a localization JSON file, two caller-supplied maps of icon
 * files keyed by string, and a fixed set of image files for shared visuals, the buy-ticket popup,
 * the how-to popup and the main popup. Each property carries a Gson serialized name, so Gson reads
 * and writes the snake_case keys rather than the Kotlin property names. The companion's create
 * builds an instance by resolving fixed file names against a single skin directory and passes the
 * two icon maps through as given.
 */
package beldavex

import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * Apart from the two maps, every property is a single File, so the generated constructor, copy and
 * componentN functions depend only on declaration order for positional use. Inserting or
 * reordering a File property here shifts every later positional argument in create without a
 * compile error, because the types still match. Phone and tablet variants are separate properties
 * rather than one resolved value, so whoever reads an instance chooses between them.
 */
data class BeldaVexResources(
    @SerializedName("localization") val localization: File,
    @SerializedName("card_icon") val cardIcon: Map<String, File>,
    @SerializedName("notification_icons") val notificationIcons: Map<String, File>,

    //Common
    @SerializedName("popup_bg") val popupBg: File,
    @SerializedName("image_start") val imageStart: File,
    @SerializedName("image_end") val imageEnd: File,
    @SerializedName("image_purchase_success") val imagePurchaseSuccess: File,
    @SerializedName("home_button") val homeButton: File,
    @SerializedName("confetti") val confetti: File,

    //Buy ticket popup
    @SerializedName("buy_ticket_rewards_list") val buyTicketRewardsList : File,
    @SerializedName("buy_ticket_plus") val buyTicketPlus : File,
    @SerializedName("buy_ticket_bonus_gift1") val buyTicketBonusGift1 : File,
    @SerializedName("buy_ticket_bonus_gift2") val buyTicketBonusGift2 : File,

    //How to popup
    @SerializedName("how_to_main_img") val howToMainImg: File,
    @SerializedName("how_to_gold_ticket_img") val howToGoldTicketImg: File,
    @SerializedName("how_to_shine_img") val howToShineImg: File,

    //Main popup
    @SerializedName("main_close_button") val mainCloseButton: File,
    @SerializedName("main_info_button") val mainInfoButton: File,
    @SerializedName("main_bg_premium") val mainBgPremium: File,
    @SerializedName("main_bg_free") val mainBgFree: File,
    @SerializedName("main_side_pan_bg_premium") val mainSidePanBgPremium: File,
    @SerializedName("main_side_pan_bg_free") val mainSidePanBgFree: File,
    @SerializedName("main_side_pan_ticket_premium") val mainSidePanTicketPremium: File,
    @SerializedName("main_side_pan_ticket_free") val mainSidePanTicketFree: File,
    @SerializedName("main_side_pan_shine") val mainSidePanShine: File,
    @SerializedName("main_header_bg") val mainHeaderBg: File,
    @SerializedName("main_header_icon") val mainHeaderIcon: File,
    @SerializedName("main_header_progress_bg") val mainHeaderProgressBg: File,
    @SerializedName("main_header_progress_decor_shine") val mainHeaderProgressDecorShine: File,
    @SerializedName("main_header_progress_index_bg") val mainHeaderProgressIndexBg: File,
    @SerializedName("main_header_golden_ticket_bg_phone") val mainHeaderGoldenTicketBgPhone: File,
    @SerializedName("main_header_golden_ticket_bg_tablet") val mainHeaderGoldenTicketBgTablet: File,
    @SerializedName("main_header_golden_ticket_decor") val mainHeaderGoldenTicketDecor: File,
    @SerializedName("main_header_golden_ticket_check") val mainHeaderGoldenTicketCheck: File,
    @SerializedName("main_step_reward_bg_premium_phone") val mainStepRewardBgPremiumPhone: File,
    @SerializedName("main_step_reward_bg_premium_tablet") val mainStepRewardBgPremiumTablet: File,
    @SerializedName("main_step_reward_bg_free_phone") val mainStepRewardBgFreePhone: File,
    @SerializedName("main_step_reward_bg_free_tablet") val mainStepRewardBgFreeTablet: File,
    @SerializedName("main_step_reward_fg_premium_phone") val mainStepRewardFgPremiumPhone: File,
    @SerializedName("main_step_reward_fg_premium_tablet") val mainStepRewardFgPremiumTablet: File,
    @SerializedName("main_step_reward_fg_free_phone") val mainStepRewardFgFreePhone: File,
    @SerializedName("main_step_reward_fg_free_tablet") val mainStepRewardFgFreeTablet: File,
    @SerializedName("main_step_reward_lock") val mainStepRewardLock: File,
    @SerializedName("main_step_reward_check") val mainStepRewardCheck: File,
    @SerializedName("main_step_highlight_premium") val mainStepHighlightPremium: File,
    @SerializedName("main_step_highlight_free") val mainStepHighlightFree: File,
    @SerializedName("main_step_index_bg") val mainStepIndexBg: File,
    @SerializedName("main_step_index_bg_zero") val mainStepIndexBgZero: File,
    @SerializedName("main_grand_prize_bg") val mainGrandPrizeBg: File,
    @SerializedName("main_grand_prize_fg") val mainGrandPrizeFg: File,
    @SerializedName("main_grand_prize_icon_locked") val mainGrandPrizeIconLocked: File,
    @SerializedName("main_grand_prize_icon_unlocked") val mainGrandPrizeIconUnlocked: File,
    @SerializedName("main_grand_prize_table") val mainGrandPrizeTable: File,
    @SerializedName("main_separator") val mainSeparator: File,
    @SerializedName("points") val points: File,
    @SerializedName("medal_icon") val medalIcon: File
) {

    // Keeps the directory-based factory next to the class, so callers do not have to repeat the
    // file naming convention that maps each property to a name inside the skin directory.
    companion object {
        /**
         * Builds an instance whose file paths all sit directly under skinDir, with no subfolders.
         * The parent-child constructor of java.io.File only joins path strings and does not touch
         * the disk. A missing skin directory or asset is therefore not detected here and surfaces
         * only when a consumer opens the file. For example, a skinDir of skins/blue gives popupBg
         * as skins/blue/popup_bg.png and mainStepIndexBgZero as
         * skins/blue/main_step_index_bg_zero.png.
         */
        fun create(
            skinDir: File,
            cardIcon: Map<String, File>,
            notificationIcons: Map<String, File>
        ) : BeldaVexResources {
            // Arguments are positional and must follow the property order of the primary
            // constructor exactly. cardIcon and notificationIcons go in the second and third
            // slots, unchanged from the caller. Most file names are the serialized key plus .png,
            // but two differ. Localization uses localization.json, and howToShineImg points to
            // shine.png rather than how_to_shine_img.png. When renaming assets on disk, follow
            // these literal strings rather than the serialized keys.
            return BeldaVexResources(
                File(skinDir,"localization.json"),

                cardIcon,
                notificationIcons,

                File(skinDir,"popup_bg.png"),
                File(skinDir,"image_start.png"),
                File(skinDir,"image_end.png"),
                File(skinDir,"image_purchase_success.png"),
                File(skinDir,"home_button.png"),
                File(skinDir,"confetti.png"),

                File(skinDir,"buy_ticket_rewards_list.png"),
                File(skinDir,"buy_ticket_plus.png"),
                File(skinDir,"buy_ticket_bonus_gift1.png"),
                File(skinDir,"buy_ticket_bonus_gift2.png"),

                File(skinDir,"how_to_main_img.png"),
                File(skinDir,"how_to_gold_ticket_img.png"),
                File(skinDir,"shine.png"),

                File(skinDir,"main_close_button.png"),
                File(skinDir,"main_info_button.png"),
                File(skinDir,"main_bg_premium.png"),
                File(skinDir,"main_bg_free.png"),
                File(skinDir,"main_side_pan_bg_premium.png"),
                File(skinDir,"main_side_pan_bg_free.png"),
                File(skinDir,"main_side_pan_ticket_premium.png"),
                File(skinDir,"main_side_pan_ticket_free.png"),
                File(skinDir,"main_side_pan_shine.png"),
                File(skinDir,"main_header_bg.png"),
                File(skinDir,"main_header_icon.png"),
                File(skinDir,"main_header_progress_bg.png"),
                File(skinDir,"main_header_progress_decor_shine.png"),
                File(skinDir,"main_header_progress_index_bg.png"),
                File(skinDir,"main_header_golden_ticket_bg_phone.png"),
                File(skinDir,"main_header_golden_ticket_bg_tablet.png"),
                File(skinDir,"main_header_golden_ticket_decor.png"),
                File(skinDir,"main_header_golden_ticket_check.png"),
                File(skinDir,"main_step_reward_bg_premium_phone.png"),
                File(skinDir,"main_step_reward_bg_premium_tablet.png"),
                File(skinDir,"main_step_reward_bg_free_phone.png"),
                File(skinDir,"main_step_reward_bg_free_tablet.png"),
                File(skinDir,"main_step_reward_fg_premium_phone.png"),
                File(skinDir,"main_step_reward_fg_premium_tablet.png"),
                File(skinDir,"main_step_reward_fg_free_phone.png"),
                File(skinDir,"main_step_reward_fg_free_tablet.png"),
                File(skinDir,"main_step_reward_lock.png"),
                File(skinDir,"main_step_reward_check.png"),
                File(skinDir,"main_step_highlight_premium.png"),
                File(skinDir,"main_step_highlight_free.png"),
                File(skinDir,"main_step_index_bg.png"),
                File(skinDir,"main_step_index_bg_zero.png"),
                File(skinDir,"main_grand_prize_bg.png"),
                File(skinDir,"main_grand_prize_fg.png"),
                File(skinDir,"main_grand_prize_icon_locked.png"),
                File(skinDir,"main_grand_prize_icon_unlocked.png"),
                File(skinDir,"main_grand_prize_table.png"),
                File(skinDir,"main_separator.png"),
                File(skinDir,"points.png"),
                File(skinDir,"medal_icon.png")
            )
        }
    }

}
