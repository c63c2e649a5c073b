/*
 * Holds the data for one element of an ad chain: media and HTML content, sizing, tracking and
 * click URLs, and VAST event URLs grouped by event type, alongside the configuration it came from.
 */
package com.elrilor.view.plugplay.models;

import com.elrilor.view.plugplay.video.VideoAdEvent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Model class that describes the individual ad elements
 */
public class ChainElement {

    public AdConfiguration adConfiguration;

    public AdConfiguration.AdUnitIdentifierType adUnitIdentifierType;

    public String mediaUrl;
    public int displayDurationInSeconds = 0;

    public AdConfiguration.LoadType loadType;

    public HashMap<VideoAdEvent.Event, ArrayList<String>> vastEventUrls = new HashMap<>();
    public String vastClickThroughUrl;

    public String name;
    public String html;
    public String width;
    public String height;
    public String clickUrl;
    public String impressionUrl;
    public String tracking;
    public int autoRefreshMax;
    public String transactionState;
    public String mediaDuration;

    /**
     * Copies the identifier type and load type out of the configuration's request at construction;
     * a null request or identifier throws NullPointerException here.
     */
    public ChainElement(AdConfiguration adConfiguration) {
        this.adConfiguration = adConfiguration;
        adUnitIdentifierType = adConfiguration.request.identifier.type;
        loadType = adConfiguration.request.loadType;
    }
}
