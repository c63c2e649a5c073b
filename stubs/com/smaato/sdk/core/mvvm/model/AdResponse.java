// Stand-in for the Smaato NextGen SDK (com.smaato.android:smaato-sdk), which no registry serves: an ad response.
package com.smaato.sdk.core.mvvm.model;

public class AdResponse {
    public String getImageUrl() {
        return null;
    }
}
