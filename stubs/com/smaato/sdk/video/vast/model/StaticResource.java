// Stand-in for the Smaato NextGen SDK (com.smaato.android:smaato-sdk), which no registry serves: a VAST static resource.
package com.smaato.sdk.video.vast.model;

public class StaticResource {
    public String uri;
}
