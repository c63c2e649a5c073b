// Stand-in for the Smaato NextGen SDK (com.smaato.android:smaato-sdk), which no registry serves: a native ad's model.
package com.smaato.sdk.ng.models;

public class Ad_2 {
    public int getNativeCloseButtonDelay() {
        return 0;
    }
}
