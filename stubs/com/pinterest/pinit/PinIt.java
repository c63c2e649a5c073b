// Stand-in for the Pinterest PinIt SDK (PinIt): a pin of an image. Pinterest cannot be reached,
// so pinning reports an exception to the listener.
package com.pinterest.pinit;

import android.content.Context;
import android.net.Uri;

public class PinIt {
    private PinItListener listener;

    public void setImageUri(Uri imageUri) {
    }

    public void setUrl(String url) {
    }

    public void setDescription(String description) {
    }

    public void setListener(PinItListener listener) {
        this.listener = listener;
    }

    public void doPinIt(Context context) {
        if (listener != null) {
            listener.onException(new IllegalStateException("Pinterest is not available"));
        }
    }
}
