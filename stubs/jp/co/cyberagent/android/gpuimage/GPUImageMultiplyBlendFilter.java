// Stand-in for GPUImage for Android 1.x (GPUImageMultiplyBlendFilter): multiplies the colours,
// darkening the image.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageMultiplyBlendFilter extends GPUImageTwoInputFilter {

    @Override
    protected float blendChannel(float base, float overlay) {
        return base * overlay;
    }
}
