// Stand-in for GPUImage for Android 1.x (GPUImageLookupFilter): colour grading through a lookup
// table bitmap of 8 x 8 tiles (64 blue levels); within a tile x is red and y is green. Blue levels
// between two tiles are mixed.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Color;

public class GPUImageLookupFilter extends GPUImageFilter {
    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        if (bitmap == null) {
            return;
        }
        int lutWidth = bitmap.getWidth();
        int lutHeight = bitmap.getHeight();
        if (lutWidth < 8 || lutHeight < 8) {
            return;
        }
        int[] lut = new int[lutWidth * lutHeight];
        bitmap.copy(Bitmap.Config.ARGB_8888, false).getPixels(lut, 0, lutWidth, 0, 0, lutWidth, lutHeight);
        int tileWidth = lutWidth / 8;
        int tileHeight = lutHeight / 8;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float blue = Color.blue(p) / 255f * 63f;
            int low = (int) Math.floor(blue);
            int high = Math.min(63, low + 1);
            float fraction = blue - low;
            int x = Math.round(Color.red(p) / 255f * (tileWidth - 1));
            int y = Math.round(Color.green(p) / 255f * (tileHeight - 1));
            int c1 = lut[((low / 8) * tileHeight + y) * lutWidth + (low % 8) * tileWidth + x];
            int c2 = lut[((high / 8) * tileHeight + y) * lutWidth + (high % 8) * tileWidth + x];
            pixels[i] = Color.argb(Color.alpha(p),
                    Math.round(Color.red(c1) + (Color.red(c2) - Color.red(c1)) * fraction),
                    Math.round(Color.green(c1) + (Color.green(c2) - Color.green(c1)) * fraction),
                    Math.round(Color.blue(c1) + (Color.blue(c2) - Color.blue(c1)) * fraction));
        }
    }
}
