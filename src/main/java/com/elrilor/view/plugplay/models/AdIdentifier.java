/*
 * Identifies the ad unit a request targets. Only the identifier type is required and checked; id,
 * domain, url and html are public fields the caller fills in.
 */
package com.elrilor.view.plugplay.models;

import com.elrilor.view.plugplay.errors.AdException;

public class AdIdentifier {
    public AdConfiguration.AdUnitIdentifierType type;

    public String id;
    public String domain;

    public String url;

    public String html;

    public AdIdentifier(AdConfiguration.AdUnitIdentifierType adUnitIdentifierType) throws AdException {
        if (adUnitIdentifierType == null) {
            throw new AdException("Invalid request", "No \"AdUnitIdentifierType\" was specified");
        }

        this.type = adUnitIdentifierType;
    }
}
