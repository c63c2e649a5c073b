// Stand-in for the Smaato SOMA SDK (the legacy com.smaato.soma; not served): a banner view (empty, draws nothing).
package com.smaato.soma;

import android.content.Context;

public class BannerView extends BaseView {
    public BannerView(Context context) {
        super(context);
    }
}
