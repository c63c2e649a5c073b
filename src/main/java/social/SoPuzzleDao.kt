/*
 * Maps rows of the social_puzzles table to SoPuzzle objects and back, through a stateless object
 * whose methods each take an open SQLiteDatabase. Writes turn a puzzle into column values with
 * toContentValues and match rows by the identifier column. Reads run a query and pass each cursor
 * row to readPuzzle, through queryPuzzles for lists or queryPuzzle for a single row. Lookups can
 * key on identifier, on id_puzzle_info, or on a join with social_feed. Each read row may also
 * trigger a CompletenessTable query on the same database.
 */
package social

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.puzzle.NorsaTia
import com.rentania.mpuzzle.android.social.objects.ShareWorldSetting
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.android.social.objects.SoUserInfo
import com.rentania.mpuzzle.android.social.objects.puzzlePath
import com.rentania.mpuzzle.database.CompletenessTable

object SoPuzzleDao {

    fun getCount(db: SQLiteDatabase): Int {
        // Every matching row is loaded into a cursor and its count is read, rather than using a
        // COUNT aggregate.
        return countRows(db, "SELECT 1 FROM social_puzzles")
    }

    /**
     * Rows whose id_puzzle_info is zero, negative or NULL fail the SQL comparison, so only puzzles
     * linked to local info are returned.
     */
    fun getDownloadedPuzzles(db: SQLiteDatabase): ArrayList<SoPuzzle?> {
        return queryPuzzles(db,
                ("SELECT * FROM social_puzzles "
                        + "WHERE id_puzzle_info > 0 "))
    }

    private fun countRows(db: SQLiteDatabase, query: String): Int {
        val count: Int
        val cursor = db.rawQuery(query, null)
        // use closes the cursor even if reading the count throws.
        count = cursor.use { cursor ->
            return@use cursor.count
        }
        return count
    }

    /**
     * Behaves as an upsert keyed on identifier: an insert happens only when the update touched
     * zero rows, and insertOrThrow raises an exception if that insert fails.
     */
    fun saveSoPuzzle(db: SQLiteDatabase, puzzle: SoPuzzle) {
        val identifier = puzzle.identifier
        val values = puzzle.toContentValues()
        // Insert only when no existing row was updated
        if (db.update("social_puzzles",
                        values, "identifier=?", arrayOf(identifier.toString())) == 0) {
            db.insertOrThrow("social_puzzles", null, values)
        }
    }

    fun deleteSoPuzzle(db: SQLiteDatabase, puzzle: SoPuzzle) {
        db.delete("social_puzzles", "identifier=?", arrayOf(puzzle.identifier.toString()))
    }

    /**
     * Unlike saveSoPuzzle, this never inserts, so a puzzle whose identifier has no row changes
     * nothing.
     */
    fun updateSoPuzzle(db: SQLiteDatabase, puzzle: SoPuzzle) {
        val identifier = puzzle.identifier
        val values = puzzle.toContentValues()
        db.update("social_puzzles", values, "identifier=?", arrayOf(identifier.toString()))
    }

    fun getSoPuzzle(db: SQLiteDatabase, norsaTiaId: Long): SoPuzzle? {
        val query = "SELECT * FROM social_puzzles " +
                "WHERE id_puzzle_info=${norsaTiaId}"
        return queryPuzzle(db, query)
    }

    /**
     * Returns one page of a feed, joining social_feed.puzzle_id to the puzzle identifier and
     * ordering by order_position. For example, offset 20 and limit 10 give the 21st to 30th feed
     * entries. A null userId drops the user filter, so entries for all users of that feed type are
     * returned.
     */
    fun getSoPuzzle(db: SQLiteDatabase, feedType: FeedType, userId: String?, offset: Int, limit: Int): List<SoPuzzle?> {
        val query = StringBuilder()
        var args: Array<String>? = null
        query.append("SELECT A.* FROM social_puzzles AS A, social_feed")
        query.append(" AS B WHERE A.identifier")
        query.append(" = B.puzzle_id AND B.type = ").append(feedType.code)

        if (userId != null) {
            query.append(" AND B.user_id =? ")
            args = arrayOf(userId)
        }

        query.append(" order by B.order_position")
        query.append(" ASC LIMIT ").append(limit)
        query.append(" OFFSET ").append(offset).append("; ")
        return queryPuzzles(db, query.toString(), args)
    }

    fun getSoPuzzle(db: SQLiteDatabase, identifier: String): SoPuzzle? {
        return queryPuzzle(db, "SELECT * FROM social_puzzles WHERE identifier=?", arrayOf(identifier))
    }

    /**
     * An empty result gives an empty list; otherwise rows are added in cursor order.
     */
    private fun queryPuzzles(db: SQLiteDatabase, query: String, selectionArgs: Array<String>? = null): ArrayList<SoPuzzle?> {
        val result = ArrayList<SoPuzzle?>()
        val cursor = db.rawQuery(query, selectionArgs)

        cursor.use { cursor ->
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val soPuzzle = readPuzzle(db, cursor)
                    result.add(soPuzzle)
                    cursor.moveToNext()
                }
            }
        }
        return result
    }

    private fun queryPuzzle(db: SQLiteDatabase, query: String, selectionArgs: Array<String>? = null): SoPuzzle? {
        val cursor = db.rawQuery(query, selectionArgs)

        // Only the first row is read and any further rows are ignored. The return inside the
        // inline use block exits queryPuzzle, and the cursor is still closed.
        return cursor.use { cursor ->
            if (cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    return readPuzzle(db, cursor)
                }
            }
            return@use null
        }
    }

    /**
     * Builds the column map shared by saveSoPuzzle and updateSoPuzzle.
     */
    private fun SoPuzzle.toContentValues(): ContentValues {
        val cv = ContentValues()

        // The info id, package id and mask are written only for a positive norsaTiaId. An update
        // with a non-positive id leaves those stored columns as they were.
        norsaTiaId.let {
            if (it > 0) {
                cv.put("id_puzzle_info", it)
                cv.put("id_package_info", packageId)
                cv.put("masked_by_default", isMaskedByDefault)
            }
        }

        // These columns are written on every save and update, whatever values the puzzle holds.
        cv.put("user_id", userId)

        cv.put("user", userNetworkId)
        cv.put("puzzle_path", puzzlePath)
        cv.put("identifier", identifier)
        cv.put("network", network)
        cv.put("title", title)
        cv.put("liked", isLiked)
        cv.put("likes_count", likesCount)
        cv.put("comments_count", commentsCount)
        cv.put("share_time", shareTime.time)
        cv.put("move_time", moveTime.time)
        cv.put("share_world", share.shareWorld)
        // The userinfo columns are written only when userInfo is non-null. An update with null
        // userInfo keeps the stored values.
        userInfo?.run {
            cv.put("userinfo_country", country)
            cv.put("userinfo_name", name)
            cv.put("userinfo_platform", platform)
        }

        return cv
    }

    private fun readPuzzle(db: SQLiteDatabase, cursor: Cursor): SoPuzzle? {

        // getColumnIndex gives -1 for an absent column, so every name read here must be a column
        // of social_puzzles. Every query in this object selects all of that table's columns.
        val idNorsaTia = cursor.getLong(cursor.getColumnIndex("id_puzzle_info"))
        val idPackageInfo = cursor.getLong(cursor.getColumnIndex("id_package_info"))

        val userId = cursor.getString(cursor.getColumnIndex("user_id"))
        val user = cursor.getString(cursor.getColumnIndex("user"))
        val path = cursor.getString(cursor.getColumnIndex("puzzle_path"))
        val identifier = cursor.getString(cursor.getColumnIndex("identifier"))
        val network = cursor.getString(cursor.getColumnIndex("network"))
        val title = cursor.getString(cursor.getColumnIndex("title"))
        // Flags are stored as integers, so any nonzero value reads as true.
        val liked = cursor.getInt(cursor.getColumnIndex("liked")) != 0
        val likesCount = cursor.getInt(cursor.getColumnIndex("likes_count"))
        val share = ShareWorldSetting(cursor.getInt(cursor.getColumnIndex("share_world")) != 0)
        val comments = cursor.getInt(cursor.getColumnIndex("comments_count"))
        val shareTime = cursor.getLong(cursor.getColumnIndex("share_time"))
        val moveTime = cursor.getLong(cursor.getColumnIndex("move_time"))
        val country = cursor.getString(cursor.getColumnIndex("userinfo_country"))
        val name = cursor.getString(cursor.getColumnIndex("userinfo_name"))
        val platform = cursor.getString(cursor.getColumnIndex("userinfo_platform"))
        // A SoUserInfo is always built, even when the userinfo columns were never written and read
        // back as null.
        val userInfo = SoUserInfo(country, name, platform)

        val defaultMask = cursor.getInt(cursor.getColumnIndex("masked_by_default")) != 0

        val puzzle = SoPuzzle(
                userId,
                user,
                path,
                identifier,
                network,
                title,
                liked,
                likesCount,
                share,
                userInfo,
                null,
                comments,
                shareTime,
                moveTime)

        // A puzzle links to its local info only when both ids are positive; otherwise completeness
        // is a NorsaTia(-1) placeholder and no completeness lookup runs.
        if (idNorsaTia > 0 && idPackageInfo > 0) {
            puzzle.norsaTiaId = idNorsaTia
            puzzle.packageId = idPackageInfo
            puzzle.completeness = CompletenessTable.getPuzzleCompleteness(db, idNorsaTia)
        } else {
            puzzle.completeness = NorsaTia(-1)
        }

        // This is set whatever the ids are. On Android, a NULL column read with getInt gives 0, so
        // a puzzle saved without a positive norsaTiaId reads back as not masked.
        puzzle.isMaskedByDefault = defaultMask

        return puzzle
    }

}
