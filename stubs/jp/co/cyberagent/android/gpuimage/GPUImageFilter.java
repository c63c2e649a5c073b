// Stand-in for GPUImage for Android 1.x (GPUImageFilter): the base filter, which leaves the image
// as it is. Filters work on ARGB pixels, row by row.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {

    protected void apply(int[] pixels, int width, int height) {
    }
}
