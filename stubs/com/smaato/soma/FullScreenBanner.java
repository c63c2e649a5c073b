// Stand-in for the Smaato SOMA SDK (the legacy com.smaato.soma; not served): a full-screen banner and its view.
package com.smaato.soma;

import android.content.Context;

public class FullScreenBanner {
    private AlertBannerStateListener alertBannerStateListener;

    public AlertBannerStateListener getAlertBannerStateListener() {
        return alertBannerStateListener;
    }

    public void setAlertBannerStateListener(AlertBannerStateListener listener) {
        alertBannerStateListener = listener;
    }

    public static class FullScreenView extends BaseView {
        public FullScreenView(Context context) {
            super(context);
        }
    }
}
