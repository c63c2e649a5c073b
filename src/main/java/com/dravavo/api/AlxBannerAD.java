/*
 * Wraps a banner view control as a loadable ad. load passes a slot id and a parameter object to
 * the inherited requestAd, along with a listener that relays each callback to the caller's
 * listener with this view as the ad. When a load succeeds and the parameters are not marked
 * preload, the banner is shown at once. The price and the charging and bidding report URLs are
 * read from the inherited UI data, and only while isReady holds.
 */
package com.dravavo.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravavo.control.banner.AlxBannerControlNew;
import com.dravavo.entity.AlxBaseUIData;

import core.ReportUtil;

@Deprecated
public class AlxBannerAD extends AlxBannerControlNew implements DravaVoInterface {

    public AlxBannerAD(@NonNull Context context) {
        super(context);
    }

    public AlxBannerAD(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlxBannerAD(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Callbacks from the control carry their own ad argument, but each is relayed with this
     * instance, and a null listener drops them. With a null adParam the ad still loads but is
     * never shown automatically.
     */
    public void load(Context context, String adSlotId, DravaVoParam adParam, final AlxBannerADListener listener) {
        requestAd(adSlotId, new AlxBannerADListener() {
            @Override
            public void onAdLoaded(AlxBannerAD ad) {
                if (listener != null) {
                    listener.onAdLoaded(AlxBannerAD.this);
                }
                // The listener hears onAdLoaded before display starts. preLoad passes isPreload
                // true, so this step is skipped.
                if(adParam!=null&&!adParam.isPreload())
                    showAd();
            }

            @Override
            public void onAdError(AlxBannerAD ad, int code, String message) {
                if (listener != null) {
                    listener.onAdError(AlxBannerAD.this,code, message);
                }
            }

            @Override
            public void onAdClicked(AlxBannerAD ad) {
                if (listener != null) {
                    listener.onAdClicked(AlxBannerAD.this);
                }
            }

            @Override
            public void onAdShow(AlxBannerAD ad) {
                if (listener != null) {
                    listener.onAdShow(AlxBannerAD.this);
                }
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        }, adParam);
    }

    public void destroy() {
        super.onDestroy();
    }

    /**
     * Stores the value in the inherited refresh field as given, with no range check.
     */
    public void setRefresh(int second) {
        this.mRefreshTime = second;
    }

    public void setCanClosed(boolean isCanClosed) {
        this.isShowCloseBn = isCanClosed;
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public void showAd() {
        super.showAd();
    }

    @Override
    public void showAd(ViewGroup parentContainer) {
        super.showAd(parentContainer);
    }

    /**
     * Returns 0 both when the ad is not ready and when it has no UI data.
     */
    @Override
    public double getPrice() {
        if (isReady()) {
            AlxBaseUIData baseUIData = this.getUIData();
            if (baseUIData != null)
                return baseUIData.price;
        }
        return 0;
    }

    /**
     * Does nothing unless the ad is ready and has UI data. The label passed with the URL list
     * marks these as charging reports rather than bidding ones.
     */
    @Override
    public void reportChargingUrl() {
        if (isReady()) {
            AlxBaseUIData baseUIData = this.getUIData();
            if (baseUIData != null)
                ReportUtil.reportUrls(baseUIData.chargingUrls, baseUIData, "charging");
        }
    }

    @Override
    public void reportBiddingUrl() {
        if (isReady()) {
            AlxBaseUIData baseUIData = this.getUIData();
            if (baseUIData != null)
                ReportUtil.reportUrls(baseUIData.biddingUrls, baseUIData, "bidding");
        }
    }

    /**
     * Same as load but marked preload, so a successful load only notifies the listener and the
     * caller must call showAd afterwards.
     */
    public void preLoad(Context context, String adSlotId, final AlxBannerADListener listener) {
        this.load(context, adSlotId, new DravaVoParam.Builder().setIsPreload(true).build(), listener);
    }

    public void load(Context context, String adSlotId, final AlxBannerADListener listener) {
        this.load(context, adSlotId, new DravaVoParam.Builder().setIsPreload(false).build(), listener);
    }

    public static final class DravaVoParam {

        public final static String FORMAT_BANNER = "BANNER";
        public final static String FORMAT_MREC = "MREC";
        private String format;
        private int refreshTime = -1;
        private boolean isPreload = false;
        /**
         * Boxed so that null can mean the close option was never set, distinct from true or false.
         */
        private Boolean isCanClose;

        public Boolean isCanClose() {
            return isCanClose;
        }

        public String getFormat() {
            return format;
        }

        public int getRefreshTime() {
            return refreshTime;
        }

        public boolean isPreload() {
            return isPreload;
        }

        /**
         * Every setter writes straight into the one DravaVoParam created in the constructor. build
         * returns that same object each time, so setters called after build also change parameters
         * already handed out.
         */
        public static final class Builder {
            private DravaVoParam dravaVoParam;

            public Builder() {
                dravaVoParam = new DravaVoParam();
            }

            public DravaVoParam build() {
                return dravaVoParam;
            }

            // Set format
            public Builder setFormat(String format) {
                this.dravaVoParam.format = format;
                return this;
            }

            // Set refresh
            public Builder setRefresh(int refreshTime) {
                this.dravaVoParam.refreshTime = refreshTime;
                return this;
            }

            // Set close
            public Builder setIsCanClose(boolean isCanClose){
                this.dravaVoParam.isCanClose = new Boolean(isCanClose);
                return this;
            }

            // Set preload
            public Builder setIsPreload(boolean isPreload) {
                this.dravaVoParam.isPreload = isPreload;
                return this;
            }
        }
    }
}
