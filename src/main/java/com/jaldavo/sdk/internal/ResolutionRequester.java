package com.jaldavo.sdk.internal;

/**
 * 分辨率请求者接口。
 */
public interface ResolutionRequester {

    /**
     * 请求切换到指定的分辨率。
     *
     * @param listener 分辨率改变结果监听器
     * @param width    目标宽度（像素）
     * @param height   目标高度（像素）
     */
    void requestResolution(ResolutionListener listener, int width, int height);

    /**
     * 分辨率改变结果监听器
     */
    interface ResolutionListener {
        /**
         * 分辨率改变时回调。
         *
         * @param expectedWidth  宽度（像素）
         * @param expectedHeight 高度（像素）
         */
        void onResolutionChanged(int expectedWidth, int expectedHeight);
    }
}
