// Stand-in for the Presage SDK (io.presage, Ogury's older SDK; not served): an ad activity that closes at once.
package io.presage.interstitial.ui;

import android.app.Activity;
import android.os.Bundle;

public class InterstitialActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
