/*
 * Loads and saves the content settings row for one puzzle in puzzle_content_settings, keyed by
 * id_puzzle_info. getContentSettings maps the first matching row to a PuzzlePackInfo and returns
 * null when there is none. saveContentSettings writes the same columns back, so both methods must
 * keep the same column names.
 */
package com.rentania.mpuzzle.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.rentania.mpuzzle.android.puzzle.PuzzlePackInfo

class ContentSettingsTable {
    companion object {
        @JvmStatic
        fun getContentSettings(db: SQLiteDatabase, puzzleId: Long): PuzzlePackInfo? =
            "SELECT * FROM puzzle_content_settings WHERE id_puzzle_info=$puzzleId"
                .let { db.rawQuery(it, null) }.use { result ->
                    if (result.count <= 0 || !result.moveToFirst()) null else {
                        PuzzlePackInfo(
                            result.getString(result.getColumnIndex("path"))!!,
                            result.getInt(result.getColumnIndex("version")),
                            result.getInt(result.getColumnIndex("item_text_color")),
                            result.getString(result.getColumnIndex("item_preview_locked")),
                            result.getString(result.getColumnIndex("available_date")),
                            result.getString(result.getColumnIndex("description"))
                        )
                    }
                }


        @JvmStatic
        fun saveContentSettings(db: SQLiteDatabase, puzzleId: Long, settings: PuzzlePackInfo) {
            val cv = ContentValues().apply {
                put("id_puzzle_info", puzzleId)
                put("path", settings.path)
                put("version", settings.version)
                put("item_text_color", settings.itemTextColor)
                put("item_preview_locked", settings.itemPreviewLocked)
                put("available_date", settings.availableDateString)
                put("description", settings.description)
            }
            // The update runs first and an insert follows only when no row matched. Saving twice
            // therefore replaces the values instead of adding a second row for the puzzle.
            val rows = db.update("puzzle_content_settings", cv, "id_puzzle_info = " + puzzleId, null)

            if (rows == 0) {
                db.insertOrThrow("puzzle_content_settings", null, cv)
            }
        }
    }
}
