/*
 * Saves a bitmap to a file as PNG, printing and swallowing any failure. Also estimates how many
 * bytes a bitmap's pixels take.
 */
package com.rentania.utils.image;

import android.graphics.Bitmap;

import com.rentania.utils.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {
	
    public static void trySaveToFile(Bitmap bitmap, File file){
    	FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream);
            outputStream.flush();
        }catch (Throwable e){
        	e.printStackTrace();
        }finally{
        	StreamUtils.close(outputStream);
        }
    }
    
    /**
     * The result is row stride times height, so 100 rows of 400 bytes give 40000 bytes.
     */
    public static int getBitmapSize(Bitmap bitmap){
    	return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
