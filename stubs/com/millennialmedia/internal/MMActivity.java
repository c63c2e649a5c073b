// Stand-in for the Millennial Media SDK's ad activity (not served): closes at once.
package com.millennialmedia.internal;

import android.app.Activity;
import android.os.Bundle;

public class MMActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
