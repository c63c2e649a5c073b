/*
 * Bundles an ad identifier, user targeting parameters and load type into one request; ChainElement
 * later reads the identifier type and load type from it.
 */
package com.elrilor.view.plugplay.models;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.networking.parameters.UserParameters;

public class OXAdRequest {
    /* User targeting parameters */
    public UserParameters userParameters;
    public AdConfiguration.LoadType loadType;

    /* Identification data */
    public AdIdentifier identifier;

    /**
     * Only the identifier is required; userParameters and loadType are stored as given, even when
     * null.
     */
    public OXAdRequest(AdIdentifier adIdentifier, UserParameters userParameters, AdConfiguration.LoadType loadType) throws AdException {
        if (adIdentifier == null) {
            throw new AdException("Invalid request", "No \"AdIdentifier\" was specified");
        }

        this.identifier = adIdentifier;
        this.userParameters = userParameters;
        this.loadType = loadType;
    }
}
