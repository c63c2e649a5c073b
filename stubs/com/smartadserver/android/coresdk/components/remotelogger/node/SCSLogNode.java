// Stand-in for the Smart AdServer SDK (com.smartadserver; not served): a remote-log node.
package com.smartadserver.android.coresdk.components.remotelogger.node;

import org.json.JSONObject;

public abstract class SCSLogNode {
    public abstract String getNodeName();

    public abstract JSONObject getJsonObject();
}
