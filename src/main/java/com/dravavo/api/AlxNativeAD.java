/*
 * Loads native ads for one placement id. load builds an ImageScale controller from the stored
 * context, the id and a DravaVoSlot, gives it a listener that logs each outcome and forwards it to
 * the caller, then starts it. The controller is kept so that destroy can release it.
 */
package com.dravavo.api;

import android.content.Context;

import core.AlxLogger;
import core.ImageScale;

import java.util.List;

import log.LogLevel;

public class AlxNativeAD {
    private final String TAG = "AlxNativeAD";
    private Context mContext;
    private String mPid;
    private ImageScale mController;

    public AlxNativeAD(Context context,String pid) {
        this.mContext = context;
        this.mPid = pid;
    }

    public void destroy() {
        // Any exception from release is caught and printed, so destroy does not throw. It does
        // nothing if load was never called.
        try {
            if (mController != null)
                mController.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call replaces the stored controller with a new one. A successful load whose list is
     * null is logged but not passed to the caller.
     */
    public void load(DravaVoSlot dravaVoSlot, final AlxNativeAdLoadListener listener) {
        mController = new ImageScale(mContext, mPid, dravaVoSlot, new AlxNativeAdLoadListener() {
            @Override
            public void onAdLoaded(List<IAlxNativeInfo> nativeInfoList) {
                AlxLogger.info(LogLevel.OPEN, TAG, "onAdLoaded");
                if (listener != null && nativeInfoList != null) {
                    listener.onAdLoaded(nativeInfoList);
                }
            }

            @Override
            public void onAdLoadedFail(int code, String msg) {
                AlxLogger.error(LogLevel.OPEN, TAG, "onError:" + code + ";" + msg);
                if (listener != null) {
                    listener.onAdLoadedFail(code, msg);
                }
            }
        });
        mController.start();
    }

    /**
     * Slot settings handed to the controller. Unset fields stay 0, so a slot with no style type
     * matches neither TYPE_EXPRESS_AD (1) nor TYPE_NATIVE_AD (2).
     */
    public static class DravaVoSlot {
        public static final int TYPE_EXPRESS_AD = 1;
        public static final int TYPE_NATIVE_AD = 2;
        private int mStyleType;
        private int mImageWidth;
        private int mImageHeight;

        public int getAdImageWidth() {
            return mImageWidth;
        }

        public int getAdImageHeight() {
            return mImageHeight;
        }

        public int getAdStyleType() {
            return mStyleType;
        }

        @Deprecated
        public DravaVoSlot setAdImageSize(int width, int height) {
            this.mImageWidth = width;
            this.mImageHeight = height;
            return this;
        }

        public DravaVoSlot setAdStyleType(int type) {
            this.mStyleType = type;
            return this;
        }
    }
}
