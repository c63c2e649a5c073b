/*
 * Reads the newest images from the recent-images database, newest first, and turns each row's text
 * column into an AbstractImage. Each load opens a readable database and closes both cursor and
 * database before it returns.
 */
package com.zaldaren.utils.slideshow.images;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaldaren.utils.recentImages.AbstractImage;
import com.zaldaren.utils.recentImages.AbstractImageUtils;
import com.zaldaren.utils.recentImages.RecentImagesDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class RecentImagesLoader {
    private final RecentImagesDatabaseHelper dbHelper;
    private final Context context;

    public RecentImagesLoader(Context context) {
        this.context = context;
        dbHelper = new RecentImagesDatabaseHelper(context);
    }

    private AbstractImage readRecentImage(Cursor cursor) {
        // getColumnIndexOrThrow throws when the result has no text column instead of returning -1.
        String imageText = cursor.getString(cursor.getColumnIndexOrThrow("text"));
        AbstractImage img = AbstractImageUtils.parseImage(context, imageText);
        return img;
    }

    public List<AbstractImage> load(int maxImages) {
        // The inner query keeps the maxImages rows with the highest time; the outer one returns
        // them highest time first.
        String sql = "select * from ( " +
                "select * from RecentImages" +
                " order by time" +
                " DESC" +
                " limit " + maxImages +
                " ) order by time DESC;";
        // maxImages is joined into the SQL text as a number, so the result holds at most that many
        // rows.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<AbstractImage> imgs = new ArrayList<AbstractImage>();
        Cursor cursor = db.rawQuery(sql, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            imgs.add(readRecentImage(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return imgs;
    }
}
