// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Reads only the size of an image, and decodes it when asked. */
final class BitmapSources {
    private BitmapSources() {
    }

    interface Opener {
        InputStream open() throws IOException;
    }

    /** {width, height}, or {0, 0} when the image cannot be read. */
    static int[] bounds(Opener pOpener) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = null;
        try {
            in = pOpener.open();
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return new int[]{0, 0};
        } finally {
            close(in);
        }
        return new int[]{Math.max(0, options.outWidth), Math.max(0, options.outHeight)};
    }

    static Bitmap decode(Opener pOpener, Bitmap.Config pBitmapConfig) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = pBitmapConfig;
        InputStream in = null;
        try {
            in = pOpener.open();
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(InputStream pIn) {
        if (pIn != null) {
            try {
                pIn.close();
            } catch (IOException ignored) {
            }
        }
    }
}
