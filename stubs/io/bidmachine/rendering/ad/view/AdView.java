// Stand-in for the BidMachine rendering library (part of io.bidmachine:ads), which no registry serves: an ad view (empty, draws nothing).
package io.bidmachine.rendering.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
