/*
 * Gson-mapped pair of a network id (key nid) and a name (key nw, default ProviderNames.FACEBOOK);
 * setNetworkId returns this for chaining.
 */
package com.jaldavo.sdk.internal;

import com.google.gson.annotations.SerializedName;

public class NetworkInfo2 {

    @SerializedName("nid")
    public String networkId;
    @SerializedName("nw")
    public String networkName = ProviderNames.FACEBOOK;

    public NetworkInfo2 setNetworkId(String networkId) {
        this.networkId = networkId;
        return this;
    }
}
