// Stand-in for the Smaato SOMA SDK (the legacy com.smaato.soma; not served): the interstitial's activity: closes at once.
package com.smaato.soma.interstitial;

import android.app.Activity;
import android.os.Bundle;

public class InterstitialActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
