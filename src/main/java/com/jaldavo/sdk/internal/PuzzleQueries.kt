/*
 * Builds one SQL query that joins package_info to puzzle_info, appends a filter clause for each
 * non-null strategy, then applies any ordering, and reads back the first matching puzzle id.
 */
package com.jaldavo.sdk.internal

import android.database.sqlite.SQLiteDatabase
import app.localization.PackageType
import strategies.OrderStrategy

internal fun queryFirstPuzzleId(
    db: SQLiteDatabase,
    packageTypes: List<PackageType?>?,
    categoryStrategy: CategoryStrategy?,
    subscribeStrategy: SubscribeStrategy?,
    completenessStrategy: CompletenessStrategy?,
    idStrategy: IdStrategy?,
    orderStrategy: OrderStrategy?
): Long {
    // This is the base join with no type filter. Every later clause is appended with AND, so the
    // WHERE must already be present.
    var query = "Select puzzle_info.id from package_info, puzzle_info\n" +
            "        WHERE package_info.id = puzzle_info.id_package_info\n        "
    if (packageTypes != null) {
        // A non-null type list replaces the base text with the same join plus an IN filter on
        // package_info.type.
        query = "Select puzzle_info.id from package_info, puzzle_info\n" +
                "        WHERE package_info.id = puzzle_info.id_package_info" +
                "\n         AND package_info.type IN " + DatabaseHelper.toSqlInList(packageTypes)
    }
    if (categoryStrategy != null) {
        query += " AND " + categoryStrategy.request
    }
    if (subscribeStrategy != null) {
        query += " AND " + subscribeStrategy.request
    }
    if (completenessStrategy != null) {
        query += " AND " + completenessStrategy.buildSql() + " "
    }
    // An id strategy that reports empty adds no clause.
    if (idStrategy != null && !idStrategy.isEmpty) {
        query += " AND " + idStrategy.request
    }
    // Ordering goes after every AND filter and before LIMIT. With only an order strategy, the
    // query becomes the join, then the order text, then LIMIT 1.
    if (orderStrategy != null) {
        query += " " + orderStrategy.request
    }
    query += " LIMIT 1"

    val cursor = db.rawQuery(query, null)
    // The cursor is closed by use. No row gives -1, and otherwise the id column of the first row
    // is returned.
    return cursor.use { cursorToCheck ->
        if (cursorToCheck.count <= 0 || !cursorToCheck.moveToFirst()) {
            -1L
        } else {
            cursorToCheck.getLong(cursorToCheck.getColumnIndex("id"))
        }
    }
}
