/*
 * Describes the files of a daily bonus skin, with serialized names giving the JSON keys used by
 * Gson; create derives every fixed file from one skin directory and takes the puzzle piece map as
 * given.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import java.io.File

data class DailyBonusResources(
    @SerializedName("localization")
    val localization: File,
    @SerializedName("ticket_full")
    val ticketFull: File,
    @SerializedName("ticket_full_today")
    val ticketFullToday: File,
    @SerializedName("ticket_header")
    val ticketHeader: File,
    @SerializedName("ticket_sunday")
    val ticketSunday: File,
    @SerializedName("ticket_sunday_today")
    val ticketSundayToday: File,
    @SerializedName("puzzle_pieces")
    val puzzlePieces: Map<String, File>,
) {
    companion object {
        /**
         * Only builds paths and never touches the disk, so a missing file shows up later when
         * read; for example skinDir /x gives /x/ticket_header.png.
         */
        fun create(skinDir: File, puzzlePieces: Map<String, File>) = DailyBonusResources(
            localization = File(skinDir, "localization.json"),
            ticketFull = File(skinDir, "ticket_full.png"),
            ticketFullToday = File(skinDir, "ticket_full_today.png"),
            ticketHeader = File(skinDir, "ticket_header.png"),
            ticketSunday = File(skinDir, "ticket_sunday.png"),
            ticketSundayToday = File(skinDir, "ticket_sunday_today.png"),
            puzzlePieces = puzzlePieces
        )
    }
}
