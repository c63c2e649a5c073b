// Stand-in for GPUImage for Android 1.x (GPUImageSepiaFilter): tints the image sepia; intensity 0
// leaves it as it is, 1 gives full sepia.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Color;

public class GPUImageSepiaFilter extends GPUImageFilter {
    private final float intensity;

    public GPUImageSepiaFilter(float intensity) {
        this.intensity = intensity;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float r = Color.red(p), g = Color.green(p), b = Color.blue(p);
            pixels[i] = Color.argb(Color.alpha(p),
                    mix(r, 0.393f * r + 0.769f * g + 0.189f * b),
                    mix(g, 0.349f * r + 0.686f * g + 0.168f * b),
                    mix(b, 0.272f * r + 0.534f * g + 0.131f * b));
        }
    }

    private int mix(float original, float sepia) {
        return Math.round(Math.min(255f, original + (sepia - original) * intensity));
    }
}
