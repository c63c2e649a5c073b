// Stand-in for the Smaato SOMA SDK (the legacy com.smaato.soma; not served): the toaster ad view (empty, draws nothing).
package com.smaato.soma.toaster;

import android.content.Context;

import com.smaato.soma.BaseView;

public class ToasterLayout extends BaseView {
    public ToasterLayout(Context context) {
        super(context);
    }
}
