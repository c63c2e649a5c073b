// Stand-in for GPUImage for Android 1.x (GPUImageNormalBlendFilter): draws the second bitmap over
// the image.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageNormalBlendFilter extends GPUImageTwoInputFilter {

    @Override
    protected float blendChannel(float base, float overlay) {
        return overlay;
    }
}
