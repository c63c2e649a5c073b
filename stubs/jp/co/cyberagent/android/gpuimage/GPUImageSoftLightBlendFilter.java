// Stand-in for GPUImage for Android 1.x (GPUImageSoftLightBlendFilter): soft light, lightening
// where the second bitmap is light and darkening where it is dark (the W3C compositing formula).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSoftLightBlendFilter extends GPUImageTwoInputFilter {

    @Override
    protected float blendChannel(float base, float overlay) {
        if (overlay <= 0.5f) {
            return base - (1f - 2f * overlay) * base * (1f - base);
        }
        float d = base <= 0.25f ? ((16f * base - 12f) * base + 4f) * base : (float) Math.sqrt(base);
        return base + (2f * overlay - 1f) * (d - base);
    }
}
