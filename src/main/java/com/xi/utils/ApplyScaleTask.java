/*
 * Runs on the UI thread with the image size that ScaleWebViewTask measured. It scales the
 * WebView's zoom so the image height fits size.y, and it narrows the view's width only when the
 * scaled image falls within 120 dp below size.x; for example, size.x 320 with a scaled width of
 * 250 gives a 250 dp width.
 */
package com.xi.utils;

import android.content.res.Resources;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

class ApplyScaleTask implements Runnable {

    final ScaleWebViewTask task;
    final Point imgSize;
    ApplyScaleTask(ScaleWebViewTask task, Point imgSize) {
        this.task = task;
        this.imgSize = imgSize;
    }

    @Override
    public void run() {
        int scaleSize = (int) (task.webView.getScale() * 100);
        float scaledDpX = 0;
        if (imgSize.y > 1) {
            float scale = (float) task.size.y / imgSize.y;
            scaledDpX = imgSize.x * scale;
            scaleSize = (int) (task.webView.getScale() * 100 * scale);
        }

        Resources res = task.activity.getResources();

        int width = AdUtils.toPixelUnits(task.activity, task.size.x);
        if ((scaledDpX > task.size.x - 120) && (scaledDpX < task.size.x)) {
            width = AdUtils.toPixelUnits(task.activity, (int) scaledDpX);
        }

        AdLog.v(AdUtils.TAG, "Scale w " + width);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        task.webView.setLayoutParams(params);
        task.webView.setInitialScale(scaleSize);
    }
}
