// Stand-in for GPUImage for Android 1.x (GPUImageScreenBlendFilter): screens the colours,
// lightening the image.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {

    @Override
    protected float blendChannel(float base, float overlay) {
        return 1f - (1f - base) * (1f - overlay);
    }
}
