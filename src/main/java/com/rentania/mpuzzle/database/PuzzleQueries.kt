/*
 * Builds one SQL string from the optional filters and returns the first matching puzzle id, or -1
 * when nothing matches.
 */
package com.rentania.mpuzzle.database

import android.database.sqlite.SQLiteDatabase
import strategies.OrderStrategy
import app.localization.PackageType

/**
 * Returns the next puzzle id available.
 * Can filter by package type, category, completeness or subscription
 */
@JvmOverloads
fun getPuzzleId(
        db: SQLiteDatabase,
        packageTypes: List<PackageType>? = null,
        categoryStrategy: CategoryFilter? = null,
        subscribeStrategy: SubscribeFilter? = null,
        completenessStrategy: SubRequest2? = null,
        idStrategy: IdFilter? = null,
        orderStrategy: OrderStrategy? = null,
): Long {
    //Query string
    var query = "Select puzzle_info.id from package_info, puzzle_info\n" +
            "        WHERE package_info.id = puzzle_info.id_package_info\n        "

    // Apply Strategies
    packageTypes?.let {
        // This rebuilds the base query instead of appending to it, which works only because it
        // runs before any other clause is added; it adds a package_info.type IN condition using
        // the list from DatabaseUtils.
        query = "Select puzzle_info.id from package_info, puzzle_info\n" +
                "        WHERE package_info.id = puzzle_info.id_package_info\n        " +
                " AND package_info.type IN ${DatabaseUtils.generateInList(it)}"

    }
    categoryStrategy?.let { query = "$query AND ${it.request}" }
    subscribeStrategy?.let { query = "$query AND ${it.request}" }
    completenessStrategy?.let { query = "$query AND ${it.subRequest} " }
    idStrategy?.let { if (!it.isEmpty) query = "$query AND ${it.request}"  }
    // This is appended without AND, so the order strategy must supply its own clause text; it is
    // the last part before LIMIT 1, so it decides which single row comes back.
    orderStrategy?.let { query = "$query ${it.request}" }

    //get the id of the next puzzle only
    query = "$query LIMIT 1"

    return db.rawQuery(query, null).use {
        // On an empty result the read is skipped and the function returns -1.
        if (it.count > 0 && it.moveToFirst()) {
            val columnIndex = it.getColumnIndex("id")
            it.getLong(columnIndex)
        } else
            -1L
    }
}
