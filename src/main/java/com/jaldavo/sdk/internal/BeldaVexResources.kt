/*
 * Records where every asset of one visual skin lives on disk: a JSON localization file, a set of
 * PNG images, and two keyed maps of icon files. The data class can be filled by Gson, whose
 * @SerializedName keys are the snake_case forms of the property names, or by the companion's
 * create, which derives each image path from a single skin directory. Building a value does no
 * file I/O, so it only holds paths, and whether each file exists is left to whoever opens it.
 * Paired variants such as premium/free and phone/tablet are both stored side by side, and nothing
 * here chooses between them.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * Each property is a path, not loaded content. For most image properties, the file name that
 * create uses is the JSON key plus .png. howToShineImg is the exception: its key is
 * how_to_shine_img, but create builds it from shine.png. As a data class, its equals and hashCode
 * cover all properties, and java.io.File compares by pathname. Two values built from the same
 * directory string with equal maps are therefore equal, and copy can swap a single path while
 * keeping the rest.
 */
data class BeldaVexResources(
    @SerializedName("localization")
    val localization: File,
    @SerializedName("card_icon")
    val cardIcon: Map<String, File>,
    @SerializedName("notification_icons")
    val notificationIcons: Map<String, File>,
    @SerializedName("popup_bg")
    val popupBg: File,
    @SerializedName("image_start")
    val imageStart: File,
    @SerializedName("image_end")
    val imageEnd: File,
    @SerializedName("image_purchase_success")
    val imagePurchaseSuccess: File,
    @SerializedName("home_button")
    val homeButton: File,
    @SerializedName("confetti")
    val confetti: File,
    @SerializedName("buy_ticket_rewards_list")
    val buyTicketRewardsList: File,
    @SerializedName("buy_ticket_plus")
    val buyTicketPlus: File,
    @SerializedName("buy_ticket_bonus_gift1")
    val buyTicketBonusGift1: File,
    @SerializedName("buy_ticket_bonus_gift2")
    val buyTicketBonusGift2: File,
    @SerializedName("how_to_main_img")
    val howToMainImg: File,
    @SerializedName("how_to_gold_ticket_img")
    val howToGoldTicketImg: File,
    @SerializedName("how_to_shine_img")
    val howToShineImg: File,
    @SerializedName("main_close_button")
    val mainCloseButton: File,
    @SerializedName("main_info_button")
    val mainInfoButton: File,
    @SerializedName("main_bg_premium")
    val mainBgPremium: File,
    @SerializedName("main_bg_free")
    val mainBgFree: File,
    @SerializedName("main_side_pan_bg_premium")
    val mainSidePanBgPremium: File,
    @SerializedName("main_side_pan_bg_free")
    val mainSidePanBgFree: File,
    @SerializedName("main_side_pan_ticket_premium")
    val mainSidePanTicketPremium: File,
    @SerializedName("main_side_pan_ticket_free")
    val mainSidePanTicketFree: File,
    @SerializedName("main_side_pan_shine")
    val mainSidePanShine: File,
    @SerializedName("main_header_bg")
    val mainHeaderBg: File,
    @SerializedName("main_header_icon")
    val mainHeaderIcon: File,
    @SerializedName("main_header_progress_bg")
    val mainHeaderProgressBg: File,
    @SerializedName("main_header_progress_decor_shine")
    val mainHeaderProgressDecorShine: File,
    @SerializedName("main_header_progress_index_bg")
    val mainHeaderProgressIndexBg: File,
    @SerializedName("main_header_golden_ticket_bg_phone")
    val mainHeaderGoldenTicketBgPhone: File,
    @SerializedName("main_header_golden_ticket_bg_tablet")
    val mainHeaderGoldenTicketBgTablet: File,
    @SerializedName("main_header_golden_ticket_decor")
    val mainHeaderGoldenTicketDecor: File,
    @SerializedName("main_header_golden_ticket_check")
    val mainHeaderGoldenTicketCheck: File,
    @SerializedName("main_step_reward_bg_premium_phone")
    val mainStepRewardBgPremiumPhone: File,
    @SerializedName("main_step_reward_bg_premium_tablet")
    val mainStepRewardBgPremiumTablet: File,
    @SerializedName("main_step_reward_bg_free_phone")
    val mainStepRewardBgFreePhone: File,
    @SerializedName("main_step_reward_bg_free_tablet")
    val mainStepRewardBgFreeTablet: File,
    @SerializedName("main_step_reward_fg_premium_phone")
    val mainStepRewardFgPremiumPhone: File,
    @SerializedName("main_step_reward_fg_premium_tablet")
    val mainStepRewardFgPremiumTablet: File,
    @SerializedName("main_step_reward_fg_free_phone")
    val mainStepRewardFgFreePhone: File,
    @SerializedName("main_step_reward_fg_free_tablet")
    val mainStepRewardFgFreeTablet: File,
    @SerializedName("main_step_reward_lock")
    val mainStepRewardLock: File,
    @SerializedName("main_step_reward_check")
    val mainStepRewardCheck: File,
    @SerializedName("main_step_highlight_premium")
    val mainStepHighlightPremium: File,
    @SerializedName("main_step_highlight_free")
    val mainStepHighlightFree: File,
    @SerializedName("main_step_index_bg")
    val mainStepIndexBg: File,
    @SerializedName("main_step_index_bg_zero")
    val mainStepIndexBgZero: File,
    @SerializedName("main_grand_prize_bg")
    val mainGrandPrizeBg: File,
    @SerializedName("main_grand_prize_fg")
    val mainGrandPrizeFg: File,
    @SerializedName("main_grand_prize_icon_locked")
    val mainGrandPrizeIconLocked: File,
    @SerializedName("main_grand_prize_icon_unlocked")
    val mainGrandPrizeIconUnlocked: File,
    @SerializedName("main_grand_prize_table")
    val mainGrandPrizeTable: File,
    @SerializedName("main_separator")
    val mainSeparator: File,
    @SerializedName("points")
    val points: File,
    @SerializedName("medal_icon")
    val medalIcon: File,
) {
    // Holds the only factory, callable as BeldaVexResources.create without an instance. It lets
    // callers supply just a directory and two maps instead of every path.
    companion object {
        /**
         * Builds a resource set in which every image and the localization file sit directly inside
         * skinDir under fixed names. cardIcon and notificationIcons are stored exactly as passed
         * and may point anywhere, since their keys and files are never examined. An empty map
         * simply stays empty. Nothing checks that skinDir exists or is a directory, so a missing
         * skin still yields a value, and any failure appears only when a consumer reads one of the
         * files.
         */
        fun create(
            skinDir: File,
            cardIcon: Map<String, File>,
            notificationIcons: Map<String, File>
        ): BeldaVexResources {
            // Worked example with skinDir = File("skin"): localization becomes
            // skin/localization.json, popupBg becomes skin/popup_bg.png, and howToShineImg becomes
            // skin/shine.png, not skin/how_to_shine_img.png. Each path is joined with the platform
            // separator. Named arguments bind each path to its property regardless of declaration
            // order. Because no constructor property has a default, adding a property to the class
            // without adding it here fails to compile.
            return BeldaVexResources(
                localization = File(skinDir, "localization.json"),
                cardIcon = cardIcon,
                notificationIcons = notificationIcons,
                popupBg = File(skinDir, "popup_bg.png"),
                imageStart = File(skinDir, "image_start.png"),
                imageEnd = File(skinDir, "image_end.png"),
                imagePurchaseSuccess = File(skinDir, "image_purchase_success.png"),
                homeButton = File(skinDir, "home_button.png"),
                confetti = File(skinDir, "confetti.png"),
                buyTicketRewardsList = File(skinDir, "buy_ticket_rewards_list.png"),
                buyTicketPlus = File(skinDir, "buy_ticket_plus.png"),
                buyTicketBonusGift1 = File(skinDir, "buy_ticket_bonus_gift1.png"),
                buyTicketBonusGift2 = File(skinDir, "buy_ticket_bonus_gift2.png"),
                howToMainImg = File(skinDir, "how_to_main_img.png"),
                howToGoldTicketImg = File(skinDir, "how_to_gold_ticket_img.png"),
                howToShineImg = File(skinDir, "shine.png"),
                mainCloseButton = File(skinDir, "main_close_button.png"),
                mainInfoButton = File(skinDir, "main_info_button.png"),
                mainBgPremium = File(skinDir, "main_bg_premium.png"),
                mainBgFree = File(skinDir, "main_bg_free.png"),
                mainSidePanBgPremium = File(skinDir, "main_side_pan_bg_premium.png"),
                mainSidePanBgFree = File(skinDir, "main_side_pan_bg_free.png"),
                mainSidePanTicketPremium = File(skinDir, "main_side_pan_ticket_premium.png"),
                mainSidePanTicketFree = File(skinDir, "main_side_pan_ticket_free.png"),
                mainSidePanShine = File(skinDir, "main_side_pan_shine.png"),
                mainHeaderBg = File(skinDir, "main_header_bg.png"),
                mainHeaderIcon = File(skinDir, "main_header_icon.png"),
                mainHeaderProgressBg = File(skinDir, "main_header_progress_bg.png"),
                mainHeaderProgressDecorShine = File(
                    skinDir,
                    "main_header_progress_decor_shine.png"
                ),
                mainHeaderProgressIndexBg = File(skinDir, "main_header_progress_index_bg.png"),
                mainHeaderGoldenTicketBgPhone = File(
                    skinDir,
                    "main_header_golden_ticket_bg_phone.png"
                ),
                mainHeaderGoldenTicketBgTablet = File(
                    skinDir,
                    "main_header_golden_ticket_bg_tablet.png"
                ),
                mainHeaderGoldenTicketDecor = File(skinDir, "main_header_golden_ticket_decor.png"),
                mainHeaderGoldenTicketCheck = File(skinDir, "main_header_golden_ticket_check.png"),
                mainStepRewardBgPremiumPhone = File(
                    skinDir,
                    "main_step_reward_bg_premium_phone.png"
                ),
                mainStepRewardBgPremiumTablet = File(
                    skinDir,
                    "main_step_reward_bg_premium_tablet.png"
                ),
                mainStepRewardBgFreePhone = File(skinDir, "main_step_reward_bg_free_phone.png"),
                mainStepRewardBgFreeTablet = File(skinDir, "main_step_reward_bg_free_tablet.png"),
                mainStepRewardFgPremiumPhone = File(
                    skinDir,
                    "main_step_reward_fg_premium_phone.png"
                ),
                mainStepRewardFgPremiumTablet = File(
                    skinDir,
                    "main_step_reward_fg_premium_tablet.png"
                ),
                mainStepRewardFgFreePhone = File(skinDir, "main_step_reward_fg_free_phone.png"),
                mainStepRewardFgFreeTablet = File(skinDir, "main_step_reward_fg_free_tablet.png"),
                mainStepRewardLock = File(skinDir, "main_step_reward_lock.png"),
                mainStepRewardCheck = File(skinDir, "main_step_reward_check.png"),
                mainStepHighlightPremium = File(skinDir, "main_step_highlight_premium.png"),
                mainStepHighlightFree = File(skinDir, "main_step_highlight_free.png"),
                mainStepIndexBg = File(skinDir, "main_step_index_bg.png"),
                mainStepIndexBgZero = File(skinDir, "main_step_index_bg_zero.png"),
                mainGrandPrizeBg = File(skinDir, "main_grand_prize_bg.png"),
                mainGrandPrizeFg = File(skinDir, "main_grand_prize_fg.png"),
                mainGrandPrizeIconLocked = File(skinDir, "main_grand_prize_icon_locked.png"),
                mainGrandPrizeIconUnlocked = File(skinDir, "main_grand_prize_icon_unlocked.png"),
                mainGrandPrizeTable = File(skinDir, "main_grand_prize_table.png"),
                mainSeparator = File(skinDir, "main_separator.png"),
                points = File(skinDir, "points.png"),
                medalIcon = File(skinDir, "medal_icon.png"),
            )
        }
    }
}
