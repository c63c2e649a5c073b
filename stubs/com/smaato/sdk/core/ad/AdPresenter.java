// Stand-in for the Smaato NextGen SDK (com.smaato.android:smaato-sdk), which no registry serves: an ad presenter.
package com.smaato.sdk.core.ad;

public interface AdPresenter {
    String getAdSpaceId();

    String getCreativeId();
}
