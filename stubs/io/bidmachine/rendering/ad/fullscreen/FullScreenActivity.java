// Stand-in for the BidMachine rendering library (part of io.bidmachine:ads), which no registry serves: the full-screen ad activity: closes at once.
package io.bidmachine.rendering.ad.fullscreen;

import android.app.Activity;
import android.os.Bundle;

public class FullScreenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
