/*
 * Gson model for the parameters attached to a behaviour.
 */
package com.rentania.mpuzzle.android.api.model.legacy.behaviours;

import com.google.gson.annotations.SerializedName;

public class BehaviourParams {

    /**
     * Keeps 60 when the JSON omits ad_interval, because Gson builds the object through its
     * no-argument constructor before it fills fields.
     */
    @SerializedName("ad_interval")
    public Integer ad_interval = 60;

    @SerializedName("icon_url")
    public String icon_url;

    @SerializedName("today_free")
    public boolean today_free;

}
