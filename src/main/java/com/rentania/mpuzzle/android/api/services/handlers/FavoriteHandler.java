/*
 * Builds favorite-related XJOP calls and turns their responses into events. getCallRequest maps
 * the request type to a command, packs it with the session token into post params and hands the
 * request to the FavoriteService. handleCall later receives the XJOPResponse for that request and
 * returns a list holding one event: a NeedRequestEvent after a redirect, a FavoriteEvent for a
 * favorite result, or a FavoriteErrorEvent otherwise. A redirect also changes the service's base
 * URL, so the retried and later requests use the new location.
 */
package com.rentania.mpuzzle.android.api.services.handlers;

import com.rentania.mpuzzle.android.api.CallRequest;
import com.rentania.mpuzzle.android.api.CommandType;
import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.api.builder.xjopp.XJOPParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.xjopp.command.RequestFactory;
import com.rentania.mpuzzle.android.api.events.BaseEvent;
import com.rentania.mpuzzle.android.api.events.FavoriteErrorEvent;
import com.rentania.mpuzzle.android.api.events.FavoriteEvent;
import com.rentania.mpuzzle.android.api.events.NeedRequestEvent;
import com.rentania.mpuzzle.android.api.model.legacy.ErrorModel;
import com.rentania.mpuzzle.android.api.model.legacy.LegacyError;
import com.rentania.mpuzzle.android.api.model.legacy.XJOPResponse;
import com.rentania.mpuzzle.android.api.services.FavoriteService;
import com.rentania.mpuzzle.android.social.CommandResults;
import com.rentania.mpuzzle.android.social.CommandResultsFavorite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoriteHandler extends CallHandler {
    /**
     * Shared with getCallRequest and handleCall; the same service both sends requests and receives
     * redirect locations.
     */
    FavoriteService mFavoriteService = null;
    public FavoriteHandler(FavoriteService favoriteService) {
        super();
        this.mFavoriteService = favoriteService;
    }

    @Override
    public <T> List<BaseEvent> handleCall(CallRequest callRequest, T result) {
        ArrayList<BaseEvent> baseEvents = new ArrayList<>();

        RequestType requestType = callRequest.requestType;
        RequestTicket requestTicket = callRequest.ticket;
        // The cast assumes every call this handler sees was answered with an XJOPResponse.
        XJOPResponse xjopResponse = (XJOPResponse) result;

        if (xjopResponse != null)
            if (xjopResponse.isSuccess()) {
                // Redirect is checked before results, because a redirect response is treated as
                // success but carries no command results.
                if (xjopResponse.getStatus().equals("redirect")) {
                    if (xjopResponse.mLocation != null)
                        mFavoriteService.setBaseUrl(xjopResponse.mLocation);
                    // The event carries the original CallRequest, so the retry reuses its ticket
                    // and params.
                    baseEvents.add(new NeedRequestEvent(callRequest.ticket, callRequest));
                } else {
                    // Only the first result is examined; any further results are ignored.
                    CommandResults commandResults = (CommandResults) xjopResponse.getResults().get(0);
                    if (commandResults instanceof CommandResultsFavorite) {
                        baseEvents.add(new FavoriteEvent(requestTicket, (CommandResultsFavorite) commandResults, requestType));
                    } else {
                        // Code -1 marks errors found on the client side, apart from server error
                        // codes taken at 57.
                        baseEvents.add(new FavoriteErrorEvent(requestTicket, requestType, -1, " comandResult not favorite"));
                    }
                }
            } else {
                ErrorModel error = xjopResponse.getError();
                baseEvents.add(new FavoriteErrorEvent(requestTicket, requestType, error.getCode(), error.getMessage()));
            }
        else
            baseEvents.add(new FavoriteErrorEvent(requestTicket, requestType, -1, " response is null"));

        return baseEvents;
    }

    @Override
    public CallRequest getCallRequest(RequestTicket ticket, RequestType requestType, HashMap<String, Object> getParams, HashMap<String, Object> postParams, HashMap<String, Object> customParams) {
        String token = Session.getInstance().getToken();
        CommandType type = CommandType.requestToCommand(requestType);
        String commandString = RequestFactory.createBaseRequest(type, customParams);
        CallRequest callRequest = new CallRequest(ticket, requestType, getParams, postParams, customParams);
        // An unmapped request type gives a null command type, and the caller then gets no request
        // at all.
        if(type == null)
            return null;
        // Without a token, the request keeps the caller's post params and is returned without
        // going through the service.
        if (token != null) {
            XJOPParamsBuilder builder = new XJOPParamsBuilder();
            builder.addToken(token)
                    .addData(commandString)
                    .genBase();
            callRequest.postParams = builder.getPostParams();
            callRequest = mFavoriteService.favoriteRequest(callRequest);
        }
        return callRequest;
    }
}
