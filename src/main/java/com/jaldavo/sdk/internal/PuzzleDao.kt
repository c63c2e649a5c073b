/*
 * Maps Puzzle objects to and from rows of the social_puzzles table. Writes build ContentValues in
 * puzzleToValues, then try an update keyed on identifier and fall back to an insert. Reads run a
 * raw query, and fromCursor turns each cursor row into a Puzzle; queryFirst keeps one row and
 * queryList collects them all. Besides the puzzle row, fromCursor loads completeness through
 * CompletenessDao on the same database when the row has positive info and package ids. The feed
 * query joins social_feed to choose and order puzzles by feed position.
 */
package com.jaldavo.sdk.internal

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.social.objects.ShareWorldSetting

object PuzzleDao {
    /**
     * The info id, package id and mask flag are written only when the info id is positive. An
     * update of a puzzle without a positive info id therefore leaves those stored columns
     * unchanged.
     */
    private fun puzzleToValues(puzzle: Puzzle): ContentValues {
        val values = ContentValues()
        val norsaTiaId = puzzle.getNorsaTiaId()
        if (norsaTiaId > 0L) {
            values.put("id_puzzle_info", norsaTiaId)
            values.put("id_package_info", puzzle.getPackageInfoId())
            values.put("masked_by_default", puzzle.isMaskedByDefault())
        }
        values.put("user_id", puzzle.getUserId())
        values.put("user", puzzle.getUser())
        values.put("puzzle_path", resolvePuzzlePath(puzzle))
        values.put("identifier", puzzle.getIdentifier())
        values.put("network", puzzle.getNetwork())
        values.put("title", puzzle.getTitle())
        values.put("liked", puzzle.isLiked())
        values.put("likes_count", puzzle.getLikesCount())
        values.put("comments_count", puzzle.getCommentsCount())
        // Times are stored as the long read from each value's time property.
        values.put("share_time", puzzle.getShareTime().time)
        values.put("move_time", puzzle.getMoveTime().time)
        values.put("share_world", puzzle.getPuzzleShare().isShareWorld())
        // Without user info the userinfo columns are left out. An insert then gets the column
        // defaults, and an update keeps the old values.
        val userInfo = puzzle.getUserInfo()
        if (userInfo != null) {
            values.put("userinfo_country", userInfo.getCountry())
            values.put("userinfo_name", userInfo.getName())
            values.put("userinfo_platform", userInfo.getPlatform())
        }
        return values
    }

    /**
     * Counts by fetching every matching row and reading the cursor size. The use block closes the
     * cursor even though it returns from inside it.
     */
    private fun countRows(db: SQLiteDatabase, query: String): Int {
        db.rawQuery(query, null).use { cursor ->
            return cursor.getCount()
        }
    }

    /**
     * Columns are looked up by name. Flags are stored as integers, and any non-zero value is read
     * as true.
     */
    private fun fromCursor(db: SQLiteDatabase, cursor: Cursor): Puzzle {
        val norsaTiaId = cursor.getLong(cursor.getColumnIndex("id_puzzle_info"))
        val packageInfoId = cursor.getLong(cursor.getColumnIndex("id_package_info"))
        val localUserId = cursor.getString(cursor.getColumnIndex("user_id"))
        val user = cursor.getString(cursor.getColumnIndex("user"))
        val absolutePath = cursor.getString(cursor.getColumnIndex("puzzle_path"))
        val identifier = cursor.getString(cursor.getColumnIndex("identifier"))
        val network = cursor.getString(cursor.getColumnIndex("network"))
        val title = cursor.getString(cursor.getColumnIndex("title"))
        val liked = cursor.getInt(cursor.getColumnIndex("liked")) != 0
        val likesCount = cursor.getInt(cursor.getColumnIndex("likes_count"))
        val puzzleShare = ShareWorldSetting(cursor.getInt(cursor.getColumnIndex("share_world")) != 0)
        val commentsCount = cursor.getInt(cursor.getColumnIndex("comments_count"))
        val shareTime = cursor.getLong(cursor.getColumnIndex("share_time"))
        val moveTime = cursor.getLong(cursor.getColumnIndex("move_time"))
        val localeInfo =
            LocaleInfo(
                cursor.getString(cursor.getColumnIndex("userinfo_country")),
                cursor.getString(cursor.getColumnIndex("userinfo_name")),
                cursor.getString(cursor.getColumnIndex("userinfo_platform")),
            )
        val maskedByDefault = cursor.getInt(cursor.getColumnIndex("masked_by_default")) != 0
        val puzzle =
            Puzzle(
                localUserId,
                user,
                absolutePath,
                identifier,
                network,
                title,
                liked,
                likesCount,
                puzzleShare,
                localeInfo,
                null,
                commentsCount,
                shareTime,
                moveTime,
            )
        // Completeness is loaded only when both ids are positive. For example, info id 5 with
        // package id 0 takes the else branch and gets a PuzzleProgressStore built with -1.
        if (norsaTiaId > 0L && packageInfoId > 0L) {
            puzzle.setNorsaTiaId(norsaTiaId)
            puzzle.setPackageInfoId(packageInfoId)
            puzzle.setCompleteness(CompletenessDao.getPuzzleCompleteness(db, norsaTiaId))
        } else {
            puzzle.setCompleteness(PuzzleProgressStore(-1L))
        }
        // The mask flag is set whatever the ids are, though puzzleToValues writes it only for a
        // positive info id.
        puzzle.setMaskedByDefault(maskedByDefault)
        return puzzle
    }

    /**
     * Returns the first row even when several match, and null when the query yields none.
     */
    private fun queryFirst(db: SQLiteDatabase, query: String, selectionArgs: Array<String>? = null): Puzzle? {
        db.rawQuery(query, selectionArgs).use { cursor ->
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                return fromCursor(db, cursor)
            }
            return null
        }
    }

    /**
     * Returns an empty list when the cursor has no rows. Each row is materialised through
     * fromCursor, so completeness lookups run once per qualifying row.
     */
    private fun queryList(db: SQLiteDatabase, query: String, selectionArgs: Array<String>? = null): ArrayList<Puzzle> {
        val puzzles = ArrayList<Puzzle>()
        db.rawQuery(query, selectionArgs).use { cursor ->
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    puzzles.add(fromCursor(db, cursor))
                    cursor.moveToNext()
                }
            }
        }
        return puzzles
    }

    fun countPuzzles(db: SQLiteDatabase): Int {
        return countRows(db, "SELECT 1 FROM social_puzzles")
    }

    fun getAllPuzzles(db: SQLiteDatabase): ArrayList<Puzzle> {
        // Rows without a positive info id are left out.
        return queryList(db, "SELECT * FROM social_puzzles WHERE id_puzzle_info > 0 ")
    }

    fun getPuzzleByInfoId(db: SQLiteDatabase, norsaTiaId: Long): Puzzle? {
        // The numeric id is placed directly in the SQL text.
        return queryFirst(db, "SELECT * FROM social_puzzles WHERE id_puzzle_info=" + norsaTiaId)
    }

    fun getPuzzleByIdentifier(db: SQLiteDatabase, identifier: String): Puzzle? {
        return queryFirst(db, "SELECT * FROM social_puzzles WHERE identifier=?", arrayOf(identifier))
    }

    fun getFeedPuzzles(
        db: SQLiteDatabase,
        feedType: FeedType,
        userId: String?,
        offset: Int,
        limit: Int,
    ): List<Puzzle> {
        // The feed type id is placed directly in the SQL text. The optional user filter is bound
        // as a parameter instead.
        var query = "SELECT A.* FROM social_puzzles AS A, social_feed AS B WHERE A.identifier = B.puzzle_id AND B.type = " + feedType.getId()
        var selectionArgs: Array<String>? = null
        if (userId != null) {
            query += " AND B.user_id =? "
            selectionArgs = arrayOf(userId)
        }
        // Limit and offset are appended as integers. For example, limit 20 and offset 40 return
        // rows 41 to 60 of the join, ordered by ascending order_position.
        return queryList(
            db,
            query + " order by B.order_position ASC LIMIT $limit OFFSET $offset; ",
            selectionArgs,
        )
    }

    fun savePuzzle(
        db: SQLiteDatabase,
        puzzle: Puzzle,
    ) {
        val identifier = puzzle.getIdentifier()
        val values = puzzleToValues(puzzle)
        // Updates every row with the same identifier. Only when no row changed does it insert, and
        // insertOrThrow throws an SQLException if that insert fails, for example on a constraint
        // violation.
        if (db.update("social_puzzles", values, "identifier=?", arrayOf(identifier.toString())) == 0) {
            db.insertOrThrow("social_puzzles", null, values)
        }
    }
}
