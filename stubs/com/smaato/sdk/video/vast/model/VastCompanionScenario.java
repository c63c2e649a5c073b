// Stand-in for the Smaato NextGen SDK (com.smaato.android:smaato-sdk), which no registry serves: a VAST companion scenario.
package com.smaato.sdk.video.vast.model;

public class VastCompanionScenario {
    public Object companionClickThrough;
}
