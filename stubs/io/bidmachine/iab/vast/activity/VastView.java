// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: the VAST player view (empty, draws nothing).
package io.bidmachine.iab.vast.activity;

import android.content.Context;
import android.widget.FrameLayout;

public class VastView extends FrameLayout {
    public VastView(Context context) {
        super(context);
    }
}
