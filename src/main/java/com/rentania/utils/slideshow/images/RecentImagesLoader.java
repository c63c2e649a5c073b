/*
 * Loads slide-show images from file paths stored in the RecentImages table, newest first, and
 * deletes rows whose paths fail to parse into an image.
 */
package com.rentania.utils.slideshow.images;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentania.utils.recentImages.AbstractImageUtils;
import com.rentania.utils.recentImages.RecentImagesDatabaseHelper;
import com.rentania.utils.slideshow.SlideShowImage;

import java.util.ArrayList;
import java.util.List;

public class RecentImagesLoader {

    private final Context context;
    private final RecentImagesDatabaseHelper dbHelper; 

    public RecentImagesLoader(Context context) {
        this.context = context;
        this.dbHelper = RecentImagesDatabaseHelper.getInstance();
    }

    public List<SlideShowImage> load(int maxImagesCount, int recommendedWidth, int recommendedHeight) {
        // The outer ORDER BY time DESC sets the final order, so rows come back newest first; the
        // inner sort does not change it.
        String query = "select * from ( select * from RecentImages" 
                + " order by " + "time" + " ASC ) order by " 
                + "time" + " DESC;";
        
        List<String> nonexistedImagesPaths = new ArrayList<String>();
        List<SlideShowImage> images = new ArrayList<SlideShowImage>();
        
        SQLiteDatabase sdb = dbHelper.getReadableDatabase();
        Cursor cursor = sdb.rawQuery(query, null);
        cursor.moveToFirst();
        
        // The cap counts parsed images only, so rows that fail do not use up the quota; with a cap
        // of 3 and rows missing, B, C, D, the result is B, C, D.
        while (!cursor.isAfterLast() && images.size() < maxImagesCount) {
            final String imagePath = cursor.getString(cursor.getColumnIndexOrThrow("text"));
            final SlideShowImage slideShowImage = AbstractImageUtils.parseImageFromFile(imagePath, recommendedWidth, recommendedHeight);

            if (slideShowImage != null) 
                images.add(slideShowImage);
            else 
                nonexistedImagesPaths.add(imagePath);
            
            cursor.moveToNext();
        }
        cursor.close();
        sdb.close();

        // Deletion runs after the cursor and database are closed, using every path collected in
        // the loop, which may be an empty list.
        dbHelper.delete(nonexistedImagesPaths);
        
        return images;
    }

}
