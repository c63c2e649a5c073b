// Stand-in for the Smaato SOMA SDK (the legacy com.smaato.soma; not served): the listener of a full-screen banner.
package com.smaato.soma;

public interface AlertBannerStateListener {
    void onWillShowBanner();

    void onWillLeaveActivity();

    void onWillCancelAlert();
}
