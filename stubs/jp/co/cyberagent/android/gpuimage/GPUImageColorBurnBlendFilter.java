// Stand-in for GPUImage for Android 1.x (GPUImageColorBurnBlendFilter): darkens the image by
// increasing contrast (colour burn).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorBurnBlendFilter extends GPUImageTwoInputFilter {

    @Override
    protected float blendChannel(float base, float overlay) {
        return overlay <= 0f ? 0f : 1f - Math.min(1f, (1f - base) / overlay);
    }
}
