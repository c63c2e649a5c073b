/*
 * Gives the file locations for one daily bonus skin: a localization JSON, five ticket images and a
 * map of puzzle piece files. The serialized names are the JSON keys for each field. The companion
 * builds every path from one skin directory, so all the files must sit directly in that folder
 * under fixed names.
 */
package com.evrito.feature.dailybonus.data.skin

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
         * The File constructor only joins paths, so nothing here checks that the files exist; the
         * puzzle piece map is stored as given.
         */
        fun create(skinDir: File, puzzlePieces: Map<String, File>): DailyBonusResources {
            // For example, a skinDir of /skins/a gives ticketFull the path
            // /skins/a/ticket_full.png.
            return DailyBonusResources(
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
}
