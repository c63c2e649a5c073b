// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: the disclaimer text view of an ad (obfuscated name).
package io.bidmachine.internal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class l extends TextView {
    public l(Context context) {
        super(context);
    }

    public void a(View baseView, Object autoSizeParams) {
    }
}
