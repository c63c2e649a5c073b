/*
 * Gson-mapped set of asset files for an event screen: icons, checkpoint images, home-button
 * states, localization, popup backgrounds, progress-bar art and sound effects. Most SerializedName
 * keys match the property names, but two sound keys use snake_case JSON names. The eight
 * checkpoint images are private and are reached only through getCheckpointBlocked and
 * getCheckpointUnblocked.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * Every property is a non-null File, but Gson fills fields without going through Kotlin's null
 * checks, so a missing JSON key can still leave a field null.
 */
class GameAssetFiles constructor(
    @SerializedName("boostIcon")
    val boostIcon: File,

    @SerializedName("diffPopupLeft")
    val diffPopupLeft: File,

    @SerializedName("diffPopupRight")
    val diffPopupRight: File,

    @SerializedName("eventCardCurrency")
    val eventCardCurrency: File,

    @SerializedName("eventCheckpoint1Blocked")
    private val eventCheckpoint1Blocked: File,

    @SerializedName("eventCheckpoint1Unblocked")
    private val eventCheckpoint1Unblocked: File,

    @SerializedName("eventCheckpoint2Blocked")
    private val eventCheckpoint2Blocked: File,

    @SerializedName("eventCheckpoint2Unblocked")
    private val eventCheckpoint2Unblocked: File,

    @SerializedName("eventCheckpoint3Blocked")
    private val eventCheckpoint3Blocked: File,

    @SerializedName("eventCheckpoint3Unblocked")
    private val eventCheckpoint3Unblocked: File,

    @SerializedName("eventCheckpoint4Blocked")
    private val eventCheckpoint4Blocked: File,

    @SerializedName("eventCheckpoint4Unblocked")
    private val eventCheckpoint4Unblocked: File,

    @SerializedName("eventProgressbarCurrency")
    val eventProgressbarCurrency: File,

    @SerializedName("eventProgressbarCurrencyGlow")
    val eventProgressbarCurrencyGlow: File,

    @SerializedName("homebuttonNormal")
    val homebuttonNormal: File,

    @SerializedName("homebuttonPointerover")
    val homebuttonPointerover: File,

    @SerializedName("homebuttonPressed")
    val homebuttonPressed: File,

    @SerializedName("finalAnimationButton")
    val finalAnimationButton: File,

    @SerializedName("localization")
    val localization: File,

    @SerializedName("mark")
    val mark: File,

    @SerializedName("popupInPorgressInfoBackground")
    val popupInPorgressInfoBackground: File,

    @SerializedName("popupStartInfoBackground")
    val popupStartInfoBackground: File,

    @SerializedName("progressBarIndication")
    val progressBarIndication: File,

    @SerializedName("progressBarRainbow")
    val progressBarRainbow: File,

    @SerializedName("sfxEventPopupClose")
    val sfxEventPopupClose: File,

    @SerializedName("sfxEventPopupOpen")
    val sfxEventPopupOpen: File,

    @SerializedName("sfxCheckpointAchieved")
    val sfxCheckpointAchieved: File,

    @SerializedName("sfxProgressBarAppear")
    val sfxProgressBarAppear: File,

    @SerializedName("sfxCurrencyIntoCheckpoint")
    private val sfxCurrencyIntoCheckpoint: File,

    @SerializedName("sfx_currency_drop_out")
    private val sfxCurrencyDropOut: File,

    @SerializedName("sfx_pre_achived")
    val sfxPreAchieved: File
) {
    /** Checkpoint numbers are zero-based (0..3). */
    fun getCheckpointBlocked(checkpoint: Int): File = when (checkpoint) {
        // The index is one less than the number in the field name. For example, checkpoint 2
        // returns eventCheckpoint3Blocked.
        0 -> eventCheckpoint1Blocked
        1 -> eventCheckpoint2Blocked
        2 -> eventCheckpoint3Blocked
        3 -> eventCheckpoint4Blocked
        else -> throw RuntimeException("wrong checkpoint number")
    }

    // Uses the same index mapping as getCheckpointBlocked. Any value outside 0..3, including a
    // negative one, throws RuntimeException.
    fun getCheckpointUnblocked(checkpoint: Int): File = when (checkpoint) {
        0 -> eventCheckpoint1Unblocked
        1 -> eventCheckpoint2Unblocked
        2 -> eventCheckpoint3Unblocked
        3 -> eventCheckpoint4Unblocked
        else -> throw RuntimeException("wrong checkpoint number")
    }
}
