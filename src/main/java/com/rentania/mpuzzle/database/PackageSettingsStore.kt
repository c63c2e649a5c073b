/*
 * Loads and saves the resource settings row for one package in package_settings, keyed by
 * id_package_info. Reading turns the first matching row into a PackResourceInfo, or returns null
 * when there is no row. Saving updates that row, or inserts it when none exists yet. It uses the
 * same column names as the reader, so the two must change together.
 */
package com.rentania.mpuzzle.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.rentania.mpuzzle.android.puzzle.PackResourceInfo

class PackageSettingsStore {
    companion object {
        @JvmStatic
        fun getPackageSettings(db: SQLiteDatabase, packageId: Long): PackResourceInfo? =
            "SELECT * FROM package_settings WHERE id_package_info=$packageId"
                .let { db.rawQuery(it, null) }.use { result ->
                    if (result.count <= 0 || !result.moveToFirst()) null else PackResourceInfo(
                        result.getString(result.getColumnIndex("path"))!!,
                        result.getInt(result.getColumnIndex("version")),
                        result.getString(result.getColumnIndex("pack_selector")),
                        result.getString(result.getColumnIndex("pack_selector_highlighted")),
                        result.getString(result.getColumnIndex("item_icon_unlocked")),
                        result.getString(result.getColumnIndex("item_icon_locked")),
                        result.getString(result.getColumnIndex("item_preview_locked"))
                    )
                }


        @JvmStatic
        fun savePackageSettings(db: SQLiteDatabase, packageId: Long, settings: PackResourceInfo) {
            val cv = ContentValues().apply {
                put("id_package_info", packageId)
                put("path", settings.path)
                put("version", settings.version)
                put("pack_selector", settings.packSelector)
                put("pack_selector_highlighted", settings.packSelectorHighlighted)
                put("item_icon_unlocked", settings.itemIconUnlocked)
                put("item_icon_locked", settings.itemIconLocked)
                put("item_preview_locked", settings.itemPreviewLocked)
            }
            // The update runs first and an insert follows only when no row for this package
            // changed. This lets one call serve both new and existing packages without adding
            // duplicate rows.
            val rows = db.update("package_settings", cv, "id_package_info = " + packageId, null)

            if (rows == 0) {
                db.insertOrThrow("package_settings", null, cv)
            }
        }
    }
}
