// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: an MRAID interstitial (obfuscated name).
package io.bidmachine.iab.mraid;

import android.content.Context;

public class m {
    private Context context;
    private boolean shown;
    private boolean finished;

    public Context x() {
        return context;
    }

    public boolean u() {
        return shown;
    }

    public boolean r() {
        return finished;
    }
}
