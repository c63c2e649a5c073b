package com.jaldavo.sdk.internal;

import java.util.ArrayList;

import org.json.JSONArray;

public final class RequestContext2 {
    public final SessionController session;
    public final JSONArray parameters;
    public final ArrayList adList;
    public final AdEventListener2 response;

    public RequestContext2(SessionController session, JSONArray parameters, ArrayList adList, AdEventListener2 response) {
        this.session = session;
        this.parameters = parameters;
        this.adList = adList;
        this.response = response;
    }
}
