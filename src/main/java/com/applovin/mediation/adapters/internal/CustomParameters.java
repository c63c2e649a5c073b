/*
 * Holds the three settings that ConfigParser reads for one load, which the facades read back
 * through the getters.
 */
package com.applovin.mediation.adapters.internal;

import androidx.annotation.Nullable;

import com.jaldavo.sdk.api.utils.JaldavoAdSize;

import java.util.List;

/**
 * Any field may be null: ConfigParser leaves a field null when its value is absent or invalid, and
 * all three when parsing fails.
 */
public class CustomParameters {

    @Nullable
    private String endpointId;
    @Nullable
    private List<JaldavoAdSize> sizes;
    @Nullable
    private Double bidFloor;

    public CustomParameters(@Nullable String endpointId,
                            @Nullable List<JaldavoAdSize> sizes,
                            @Nullable Double bidFloor) {
        this.endpointId = endpointId;
        this.sizes = sizes;
        this.bidFloor = bidFloor;
    }

    @Nullable
    public Double getBidFloor() {
        return bidFloor;
    }

    @Nullable
    public String getEndpointId() {
        return endpointId;
    }

    @Nullable
    public List<JaldavoAdSize> getSizes() {
        return sizes;
    }
}
