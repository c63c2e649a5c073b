// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: the VAST player activity: closes at once.
package io.bidmachine.iab.vast.activity;

import android.app.Activity;
import android.os.Bundle;

public class VastActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
