// Stand-in for the Smaato NextGen SDK (com.smaato.android:smaato-sdk), which no registry serves: the result of parsing VAST.
package com.smaato.sdk.video.ad;

public class VastParsingResult {
    public Object vastScenario;
}
