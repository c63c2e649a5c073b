// Stand-in for the AdMarvel SDK's ad activity (not served): closes at once.
package com.admarvel.android.ads;

import android.app.Activity;
import android.os.Bundle;

public class AdMarvelActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
