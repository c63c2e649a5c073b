// Stand-in for the Smart AdServer SDK (com.smartadserver; not served): the remote logger: nothing is sent.
package com.smartadserver.android.library.components.remotelogger;

import com.smartadserver.android.library.components.remotelogger.node.SASLogOpenMeasurementNode;

public class SASRemoteLoggerManager {
    public SASRemoteLoggerManager(boolean enabled) {
    }

    public void logOpenMeasurementStart(String vendor, String scriptUrl,
                                        SASLogOpenMeasurementNode.ImplementationType implementationType) {
    }

    public void logOpenMeasurementError(Exception exception, String vendor, String scriptUrl,
                                        SASLogOpenMeasurementNode.ImplementationType implementationType) {
    }
}
