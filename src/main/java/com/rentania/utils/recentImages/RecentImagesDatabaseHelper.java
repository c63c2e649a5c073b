package com.rentania.utils.recentImages;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rentania.utils.ResUtils;

import java.util.List;

/**
 * Opens the database of the RecentImages table that RecentImagesContract describes.
 */
public class RecentImagesDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "RecentImages.db";
    private static final int DATABASE_VERSION = 1;

    private static RecentImagesDatabaseHelper sInstance;

    public RecentImagesDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized RecentImagesDatabaseHelper getInstance() {
        if (sInstance == null) {
            sInstance = new RecentImagesDatabaseHelper(ResUtils.getInstance().getAppContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(RecentImagesContract.SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(RecentImagesContract.SQL_DELETE_TABLE);
        onCreate(db);
    }

    public void delete(List<String> images) {
        RecentImagesContract.delete(this, images);
    }
}
