/*
 * Shares an image file by building an a_2 from the file's URI, two fixed strings and a listener,
 * then passing it the activity. The listener is built once in the constructor and reused for every
 * share; each of its overrides calls super first and then shows the base class's success or
 * failure message.
 */
package com.zaldaren.mpuzzle.android.social;

import android.net.Uri;

import com.e.a.a_2;
import com.e.a.b_2;
import com.e.a.c_2;

import java.io.File;

public class PinterestHelper extends SocialHelper {

    private c_2 mListener;

    public PinterestHelper() {
        mListener = new c_2() {
            @Override
            public void onComplete(boolean completed) {
                super.onComplete(completed);
                showSuccessMsg();
            }

            @Override
            public void onException(Exception e) {
                super.onException(e);
                showFailureMsg();
            }
        };
    }

    @Override
    public void shareImage(File file) {
        b_2.setPartnerId("YOUR_PINTEREST_PARTNER_ID");
        b_2.setDebugMode(true);

        a_2 pin = new a_2();
        pin.a(Uri.fromFile(file.getAbsoluteFile()));
        pin.b("http://www.puzzle-app.example/promo/");
        pin.c("A place kitten!");
        pin.a(mListener);

        // mActivity is set by SocialHelper.onCreate, so onCreate must run before any share.
        pin.a(mActivity);
    }

}
