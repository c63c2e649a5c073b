// Stand-in for GPUImage for Android 1.x (GPUImageDivideBlendFilter): divides the image's colours
// by the second bitmap's.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDivideBlendFilter extends GPUImageTwoInputFilter {

    @Override
    protected float blendChannel(float base, float overlay) {
        return overlay <= 0f ? 1f : Math.min(1f, base / overlay);
    }
}
