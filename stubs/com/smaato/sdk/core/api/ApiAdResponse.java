// Stand-in for the Smaato NextGen SDK (com.smaato.android:smaato-sdk), which no registry serves: an API ad response.
package com.smaato.sdk.core.api;

public class ApiAdResponse {
    public byte[] getBody() {
        return new byte[0];
    }
}
