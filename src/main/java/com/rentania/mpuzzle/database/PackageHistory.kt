/*
 * Records in package_history which package codes have been handled, together with their
 * PackageType. Looking up or saving one code uses bound arguments. The batch lookup escapes each
 * code into an IN list and returns the codes it finds.
 */
package com.rentania.mpuzzle.database

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import app.localization.PackageType

class PackageHistory {

    companion object {
        fun exist(db: SQLiteDatabase, packageCode: String): Boolean {

            val query = "SELECT * FROM package_history WHERE id_package = ?"

            // Any matching row counts, so a code stored more than once still gives true.
            db.rawQuery(query, arrayOf(packageCode)).use { cursor ->
                return cursor.count > 0
            }
        }

        fun save(db: SQLiteDatabase, packageCode: String, type: PackageType) {

            val values = ContentValues().apply {
                put("id_package", packageCode)
                put("type", type.toString())
            }

            // Saving a code that already exists replaces its type; a new code gets a row only when
            // the update changed none.
            val rows = db.update("package_history",
                values, "id_package = ?", arrayOf(packageCode))

            if (rows == 0) {
                db.insertOrThrow("package_history", null, values)
            }
        }

        /**
         * For the codes a and b the query reads IN ( 'a','b' ). The result holds one id for each
         * matching row, and codes with no row are left out.
         */
        fun exist(db: SQLiteDatabase, packageCodes: List<String>): List<String> {

            // Each code is quoted and escaped as an SQL literal
            val idsQuery = packageCodes.joinToString(",") { DatabaseUtils.sqlEscapeString(it) }
            val query = "SELECT * FROM package_history WHERE id_package IN ( $idsQuery ) "

            db.rawQuery(query, null).use { cursor ->
                val result = mutableListOf<String>()

                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast) {
                        val id = cursor.getString(
                            cursor.getColumnIndexOrThrow("id_package"))!!

                        result.add(id)
                        cursor.moveToNext()
                    }
                }

                return result
            }
        }
    }
}
