/*
 * A remote-logger node whose name is fixed to "error" and which hands back the JSON object it
 * holds, which may be null.
 */
package com.smartadserver.android.coresdk.components.remotelogger.node;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class SCSLogVASTErrorNode extends SCSLogNode {
    @Nullable
    private JSONObject jsonObject;

    public SCSLogVASTErrorNode() {
    }

    @Override
    @NonNull
    public String getNodeName() {
        return "error";
    }

    @Nullable
    @Override
    public JSONObject getJsonObject() {
        return this.jsonObject;
    }
}
