// Stand-in for the Smart AdServer SDK (com.smartadserver; not served): the remote-log node of Open Measurement.
package com.smartadserver.android.library.components.remotelogger.node;

public class SASLogOpenMeasurementNode {

    public enum ImplementationType {
        NATIVE, WEBVIEW
    }
}
