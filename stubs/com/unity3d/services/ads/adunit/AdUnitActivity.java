// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry serves: the activity that shows an ad: closes at once.
package com.unity3d.services.ads.adunit;

import android.app.Activity;
import android.os.Bundle;

public class AdUnitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
