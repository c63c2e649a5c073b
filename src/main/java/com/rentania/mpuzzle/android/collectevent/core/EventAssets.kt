/*
 * Holds the file for each image, sound and localization asset of one event skin. @SerializedName
 * ties every constructor property to a JSON key, and two sound keys use snake_case, unlike the
 * rest. The two lookup methods turn a zero-based checkpoint index into the matching one-based
 * checkpoint image, blocked or unblocked. Any index outside 0..3 throws, so exactly four
 * checkpoints are supported.
 */
package com.rentania.mpuzzle.android.collectevent.core

import com.google.gson.annotations.SerializedName

import java.io.File

/**
 * Files of assets that corresponds to the skin.
 */
class EventAssets(
    @SerializedName("boostIcon") val boostIcon: File,
    @SerializedName("diffPopupLeft") val diffPopupLeft: File,
    @SerializedName("diffPopupRight") val diffPopupRight: File,
    @SerializedName("eventCardCurrency") val eventCardCurrency: File,
    @SerializedName("eventCheckpoint1Blocked") val eventCheckpoint1Blocked: File,
    @SerializedName("eventCheckpoint1Unblocked") val eventCheckpoint1Unblocked: File,
    @SerializedName("eventCheckpoint2Blocked") val eventCheckpoint2Blocked: File,
    @SerializedName("eventCheckpoint2Unblocked") val eventCheckpoint2Unblocked: File,
    @SerializedName("eventCheckpoint3Blocked") val eventCheckpoint3Blocked: File,
    @SerializedName("eventCheckpoint3Unblocked") val eventCheckpoint3Unblocked: File,
    @SerializedName("eventCheckpoint4Blocked") val eventCheckpoint4Blocked: File,
    @SerializedName("eventCheckpoint4Unblocked") val eventCheckpoint4Unblocked: File,
    @SerializedName("eventProgressbarCurrency") val eventProgressbarCurrency: File,
    @SerializedName("eventProgressbarCurrencyGlow") val eventProgressbarCurrencyGlow: File,
    @SerializedName("homebuttonNormal") val homebuttonNormal: File,
    @SerializedName("homebuttonPointerover") val homebuttonPointerover: File,
    @SerializedName("homebuttonPressed") val homebuttonPressed: File,
    @SerializedName("finalAnimationButton") val finalAnimationButton: File,
    @SerializedName("localization") val localization: File,
    @SerializedName("mark") val mark: File,
    @SerializedName("popupInPorgressInfoBackground") val popupInPorgressInfoBackground: File,
    @SerializedName("popupStartInfoBackground") val popupStartInfoBackground: File,
    @SerializedName("progressBarIndication") val progressBarIndication: File,
    @SerializedName("progressBarRainbow") val progressBarRainbow: File,
    @SerializedName("sfxEventPopupClose") val sfxEventPopupClose: File,
    @SerializedName("sfxEventPopupOpen") val sfxEventPopupOpen: File,
    @SerializedName("sfxCheckpointAchieved") val sfxCheckpointAchieved: File,
    @SerializedName("sfxProgressBarAppear") val sfxProgressBarAppear: File,
    @SerializedName("sfxCurrencyIntoCheckpoint") val sfxCurrencyIntoCheckpoint: File,
    @SerializedName("sfx_currency_drop_out") val sfxCurrencyDropOut: File,
    @SerializedName("sfx_pre_achived") val sfxPreAchieved: File
) {

    // The index is zero-based while the property names are one-based. Index 0 returns
    // eventCheckpoint1Unblocked and 3 returns eventCheckpoint4Unblocked, while -1 or 4 reach the
    // else branch.
    fun getCheckpointUnblockedImage(checkpoint: Int): File =
        when (checkpoint) {
            0 -> eventCheckpoint1Unblocked
            1 -> eventCheckpoint2Unblocked
            2 -> eventCheckpoint3Unblocked
            3 -> eventCheckpoint4Unblocked
            else -> {
                // No fallback image exists, so callers must keep checkpoint indices within 0..3.
                throw RuntimeException("wrong checkpoint number")
            }
        }

    // This uses the same index scheme as getCheckpointUnblockedImage, so one index selects both
    // states of a checkpoint. For example, index 2 returns eventCheckpoint3Blocked here and
    // eventCheckpoint3Unblocked there.
    fun getCheckpointBlockedImage(checkpoint: Int): File =
        when (checkpoint) {
            0 -> eventCheckpoint1Blocked
            1 -> eventCheckpoint2Blocked
            2 -> eventCheckpoint3Blocked
            3 -> eventCheckpoint4Blocked
            else ->
                throw RuntimeException("wrong checkpoint number")
        }
}
