// Stand-in for GPUImage for Android 1.x (GPUImageLinearBurnBlendFilter): adds the colours and
// subtracts white (linear burn).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLinearBurnBlendFilter extends GPUImageTwoInputFilter {

    @Override
    protected float blendChannel(float base, float overlay) {
        return Math.max(0f, base + overlay - 1f);
    }
}
