/*
 * Writes and removes rows of the social_feed table through a SQLiteDatabase the caller passes in,
 * keyed by feed type and puzzle id and, in save, also by user id when one is given. All members
 * sit on the companion object, and none opens, closes or wraps the database in a transaction.
 */
package com.rentania.mpuzzle.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

class SocialFeedTable {
    companion object {

        fun delete(db: SQLiteDatabase, feedType: Int, soPuzzleId: String) {
            val puzzlesTablename: String = "social_feed"
            val puzzleIdColumn = "puzzle_id"
            val typeColumn = "type"

            // Removes matching rows for every user_id; the Int type is written straight into the
            // clause while the puzzle id is bound through the ? argument.
            db.delete(puzzlesTablename, "${typeColumn} = $feedType " +
                    "AND $puzzleIdColumn=? ", arrayOf(soPuzzleId))
        }
        fun deleteAll(db: SQLiteDatabase, feedType: Int) {
            val puzzlesTablename: String = "social_feed"
            val typeColumn = "type"

            // Clears the whole feed of one type for all users.
            db.delete(puzzlesTablename, "${typeColumn} = $feedType ", null)
        }

        // Updates the existing feed row, inserts a new one if none matched
        fun save(db: SQLiteDatabase, type: Int, userId: String?, soPuzzleId: String, orderPosition: Int) {
            val tablename: String = "social_feed"
            val puzzleIdColumn = "puzzle_id"
            val typeColumn = "type"
            val userIdColumn = "user_id"
            val orderPositionColumn = "order_position"

            val values = ContentValues()
            values.put(typeColumn, type)
            values.put(userIdColumn, userId)
            values.put(puzzleIdColumn, soPuzzleId)
            values.put(orderPositionColumn, orderPosition)

            var where = "${typeColumn} = $type AND ${puzzleIdColumn} = ? "
            val whereArgs = mutableListOf(soPuzzleId)
            // With a null userId the user_id condition is left out, so the update hits this type
            // and puzzle for any user and sets their user_id to null.
            userId?.let{
                where += "AND ${userIdColumn} = ?"
                whereArgs += it
            }

            // update returns the changed row count, so a row is inserted only when it is 0;
            // insertOrThrow raises SQLException instead of returning -1.
            if (db.update(tablename, values, where, whereArgs.toTypedArray()) == 0) {
                db.insertOrThrow(tablename, null, values)
            }

        }
    }
}
