// Stand-in for the Smaato SOMA SDK (the legacy com.smaato.soma; not served): the base of an ad view (empty, draws nothing).
package com.smaato.soma;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseView extends FrameLayout {
    public BaseView(Context context) {
        super(context);
    }
}
