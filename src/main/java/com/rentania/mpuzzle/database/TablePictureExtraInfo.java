/*
 * Keeps per-picture data for packages in the puzzle_extra_info table, each row tied to a
 * package_info row id. It covers URLs, position, availability time, lock state and a link to a
 * puzzle id. Rows are inserted in bulk per package and later patched by row id: puzzle ids are
 * filled in, unlock data is written, and the seen flag is set. Readers rebuild PictureInfo objects
 * from column positions, either for one package, for all unseen pictures whose time has passed, or
 * by puzzle id.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.puzzle.preference.PictureInfo;
import com.rentania.mpuzzle.packages.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class TablePictureExtraInfo {

    public static final String TABLE_NAME = "puzzle_extra_info";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_ID_PACKAGE = "id_package";
    public static final String COLUMN_FULL_URL = "full_url";
    public static final String COLUMN_OPENED_PREVIEW_URL = "opened_preview_url";
    public static final String COLUMN_IMAGE_URL = "image_url";
    public static final String COLUMN_POSITION = "position";
    public static final String COLUMN_AVAILABLE_DATE = "available_date";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_LOCK_MODE = "lock_mode";
    public static final String COLUMN_IMAGE_CODE = "image_code";
    public static final String COLUMN_IS_UNLOCKED = "is_unlocked";
    public static final String COLUMN_UNLOCKED_DATA = "unlocked_info";
    public static final String COLUMN_PUZZLE_ID = "puzzle_id";
    public static final String COLUMN_IMAGE_WAS_SEEN = "was_seen";

    public static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ( "
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_ID_PACKAGE + " INTEGER, "
            + COLUMN_FULL_URL + " TEXT, "
            + COLUMN_OPENED_PREVIEW_URL + " TEXT, "
            + COLUMN_IMAGE_URL + " TEXT, "
            + COLUMN_POSITION + " INTEGER, "
            + COLUMN_AVAILABLE_DATE + " INTEGER, "
            + COLUMN_DESCRIPTION + " TEXT, "
            + COLUMN_LOCK_MODE + " INTEGER, "
            + COLUMN_IMAGE_CODE + " TEXT, "
            + COLUMN_IS_UNLOCKED + " BOOLEAN DEFAULT (0), "
            + COLUMN_UNLOCKED_DATA + " TEXT, "
            + COLUMN_PUZZLE_ID + " INTEGER, "
            + COLUMN_IMAGE_WAS_SEEN + " BOOLEAN DEFAULT (0), "
            + "FOREIGN KEY (" + COLUMN_ID_PACKAGE + ") REFERENCES " + TablePackageInfo.TABLE_NAME +
            " (" + TablePackageInfo.COLUMN_ID + ") ON DELETE CASCADE "
            + ");";

    static List<PictureInfo> getPictures(SQLiteDatabase db, PackageInfo packageInfo) {
        // Selects by the package's row id, so packageInfo must already have its id set; each
        // PictureInfo gets a reference to that package.
        String queryString = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ID_PACKAGE + "=" + packageInfo.getId();
        Cursor cursor = db.rawQuery(queryString, null);
        List<PictureInfo> resultList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                PictureInfo puzzleExtraInfo = getPictureInfo(cursor, packageInfo);
                resultList.add(puzzleExtraInfo);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return resultList;
    }


    static List<PictureInfo> getAllChangedPictures(SQLiteDatabase db) {
        String queryString = "SELECT *"
                + " FROM " + TABLE_NAME
                + " WHERE NOT " + COLUMN_IMAGE_WAS_SEEN + " AND " + COLUMN_AVAILABLE_DATE + " < " + (System.currentTimeMillis() / 1000);
        List<PictureInfo> changedImages = new ArrayList<PictureInfo>();
        Cursor cursor = db.rawQuery(queryString, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                // Rows here can belong to any package, so no PackageInfo is attached.
                PictureInfo extraInfo = getPictureInfo(cursor, null);
                changedImages.add(extraInfo);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return changedImages;
    }

    static void savePictureInfos(SQLiteDatabase db, List<PictureInfo> puzzleExtraInfoList, long packageId) {
        // Plain insert, so saving the same list twice adds a second set of rows with new ids.
        for (PictureInfo item : puzzleExtraInfoList)
            db.insert(TablePictureExtraInfo.TABLE_NAME, null, getContentValues(item, packageId));
    }

    static void updatePuzzleIds(SQLiteDatabase db, List<PictureInfo> puzzleExtraInfoList, long[] puzzleIdArray) {
        int counter = 0;
        for (PictureInfo item : puzzleExtraInfoList) {
            ContentValues c = new ContentValues();
            // The i-th item gets the i-th array entry: items A, B, C with {7, 8, 9} give A 7, B 8,
            // C 9. The array must be at least as long as the list, and each item must hold its
            // stored row id.
            c.put(COLUMN_PUZZLE_ID, puzzleIdArray[counter++]);
            db.update(TABLE_NAME, c, COLUMN_ID + "=" + item.getId(), null);
        }
    }

    static void unlock(SQLiteDatabase db, long pictureId, String unlockedData) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_UNLOCKED_DATA, unlockedData);
        cv.put(COLUMN_IS_UNLOCKED, 1);
        db.update(TABLE_NAME, cv, COLUMN_ID + "=" + pictureId, null);
    }

    static void unlockPictures(SQLiteDatabase db, long packageId, String unlockedData) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_IS_UNLOCKED, 1);
        cv.put(COLUMN_UNLOCKED_DATA, unlockedData);
        // Applies to every picture of the package at once, matched on the package row id.
        db.update(TABLE_NAME, cv, COLUMN_ID_PACKAGE + "='" + packageId + "'", null);
    }

    static void allChangedPicturesWasSeen(SQLiteDatabase db, List<PictureInfo> changedImages) {
        for(PictureInfo item : changedImages)
        {
            ContentValues c = new ContentValues();
            c.put(COLUMN_IMAGE_WAS_SEEN, true);
            db.update(TABLE_NAME, c, COLUMN_ID + "=" + item.getId(), null);
        }
    }

    static boolean isPuzzleFromPicture(SQLiteDatabase db, long puzzleId) {
        String queryString = "SELECT * FROM "+TABLE_NAME+" WHERE "+COLUMN_PUZZLE_ID+"="+puzzleId;
        Cursor cursor = db.rawQuery(queryString, null);
        // On a fresh cursor, moveToNext moves to the first row, so the result is true when any
        // picture row references this puzzle id.
        boolean hasPuzzle = cursor.moveToNext();
        cursor.close();
        return hasPuzzle;
    }

    static PictureInfo findByPuzzleId(SQLiteDatabase db, @Nullable PackageInfo packageInfo, long puzzleId) {
        String queryString = "SELECT * FROM "+ TABLE_NAME +" WHERE "+COLUMN_PUZZLE_ID+"='"+puzzleId+"'";
        Cursor cursor = db.rawQuery(queryString, null);
        PictureInfo pictureInfo = null;

        // With several matching rows, only the first is read; none gives null.
        if(cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            pictureInfo = getPictureInfo(cursor, packageInfo);
        }

        cursor.close();
        return pictureInfo;
    }

    private static ContentValues getContentValues(PictureInfo pictureInfo, long packageId) {
        // The id column is left out so AUTOINCREMENT assigns it, and the unlock data always starts
        // as an empty string whatever the PictureInfo holds.
        ContentValues c = new ContentValues();
        c.put(TablePictureExtraInfo.COLUMN_ID_PACKAGE, packageId);
        c.put(TablePictureExtraInfo.COLUMN_FULL_URL, pictureInfo.getFullUrl());
        c.put(TablePictureExtraInfo.COLUMN_OPENED_PREVIEW_URL, pictureInfo.getOpenedPreviewUrl());
        c.put(TablePictureExtraInfo.COLUMN_IMAGE_URL, pictureInfo.getImageUrl());
        c.put(TablePictureExtraInfo.COLUMN_POSITION, pictureInfo.getPosition());
        c.put(TablePictureExtraInfo.COLUMN_AVAILABLE_DATE, pictureInfo.getAvailableDate());
        c.put(TablePictureExtraInfo.COLUMN_DESCRIPTION, pictureInfo.getDescription());
        c.put(TablePictureExtraInfo.COLUMN_LOCK_MODE, pictureInfo.getLockMode());
        c.put(TablePictureExtraInfo.COLUMN_IMAGE_CODE, pictureInfo.getImageCode());
        c.put(TablePictureExtraInfo.COLUMN_IS_UNLOCKED, pictureInfo.isUnlocked() ? 1 : 0);
        c.put(TablePictureExtraInfo.COLUMN_UNLOCKED_DATA, "");
        c.put(TablePictureExtraInfo.COLUMN_PUZZLE_ID, pictureInfo.getPuzzleId());
        c.put(TablePictureExtraInfo.COLUMN_IMAGE_WAS_SEEN, pictureInfo.getWasSeen());
        return c;
    }

    private static PictureInfo getPictureInfo(Cursor cursor, PackageInfo packageInfo) {
        int id = cursor.getInt(0); //COLUMN_ID
        String packageId = cursor.getString(1); //COLUMN_ID_PACKAGE
        String fullUrl = cursor.getString(2); // TablePictureExtraInfo.COLUMN_FULL_URL
        String openedPreviewUrl = cursor.getString(3); // TablePictureExtraInfo.COLUMN_OPENED_PREVIEW_URL
        String imageUrl = cursor.getString(4); //COLUMN_IMAGE_URL
        int position = cursor.getInt(5); //COLUMN_POSITION
        int availableDate = cursor.getInt(6); //COLUMN_AVAILABLE_DATE
        String description = cursor.getString(7); //COLUMN_DESCRIPTION
        int lockMode = cursor.getInt(8); //COLUMN_LOCK_MODE
        String imageCode = cursor.getString(9); //COLUMN_IMAGE_CODE
        // Only a stored 1 counts as unlocked; unlock writes 1, and boolean puts are stored as 1 or
        // 0.
        boolean isUnlocked = cursor.getInt(10) == 1; // COLUMN_IS_UNLOCKED
        String unlockedInfo = cursor.getString(11); // COLUMN_UNLOCKED_DATA
        int puzzleId = cursor.getInt(12); // COLUMN_PUZZLE_ID
        boolean wasSeen = cursor.getInt(13) == 1; // COLUMN_IMAGE_WAS_SEEN

        PictureInfo puzzleExtraInfo = new PictureInfo(id, packageId, fullUrl, openedPreviewUrl, imageUrl, position,
                availableDate, description, lockMode, imageCode, isUnlocked, unlockedInfo, puzzleId, wasSeen, packageInfo);
        return puzzleExtraInfo;
    }
}
