/*
 * Opens the URL's content as a stream and decodes it into a Bitmap. Any exception gives null, and
 * so does data that BitmapFactory cannot decode.
 */
package com.zaldaren.crossreference.utils.obj;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

public class BitmapDownloaderUtils {
	public static Bitmap getBitmap(String url) {
        Bitmap bm = null;
        try {
                URL aURL = new URL(url);

                // If the content handler returns something other than an InputStream, the cast
                // throws and the catch returns null.
                InputStream is = (InputStream) aURL.getContent();
                bm = BitmapFactory.decodeStream(is);
                is.close();
        } catch (Exception e) {
              Log.e("Bitmap download error", e.toString());
              bm = null;
        }
        return bm;
  }
}
