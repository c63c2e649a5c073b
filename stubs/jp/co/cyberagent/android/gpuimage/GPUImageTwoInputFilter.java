// Stand-in for GPUImage for Android 1.x (GPUImageTwoInputFilter): a blend of the image with a
// second bitmap stretched over it. Each colour channel is blended by blendChannel (values 0..1),
// then mixed into the image by the second bitmap's alpha; the image keeps its own alpha.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Color;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        if (bitmap == null) {
            return;
        }
        int[] overlay = pixelsOf(bitmap, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int base = pixels[i];
            int over = overlay[i];
            float mix = Color.alpha(over) / 255f;
            pixels[i] = Color.argb(Color.alpha(base),
                    blend(Color.red(base), Color.red(over), mix),
                    blend(Color.green(base), Color.green(over), mix),
                    blend(Color.blue(base), Color.blue(over), mix));
        }
    }

    protected float blendChannel(float base, float overlay) {
        return base;
    }

    /** The bitmap's ARGB pixels, stretched to width x height. */
    protected static int[] pixelsOf(Bitmap source, int width, int height) {
        Bitmap scaled = Bitmap.createScaledBitmap(source.copy(Bitmap.Config.ARGB_8888, false), width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    private int blend(int base, int overlay, float mix) {
        float b = base / 255f;
        float blended = Math.max(0f, Math.min(1f, blendChannel(b, overlay / 255f)));
        return Math.round((b + (blended - b) * mix) * 255f);
    }
}
