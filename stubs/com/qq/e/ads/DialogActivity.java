// Stand-in for the GDT / Tencent ads SDK (com.qq.e; not served): an ad activity that closes at once.
package com.qq.e.ads;

import android.app.Activity;
import android.os.Bundle;

public class DialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
