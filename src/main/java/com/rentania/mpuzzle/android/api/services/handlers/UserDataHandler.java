/*
 * Builds user-data requests and turns their responses into favorite or agreement events.
 * getCallRequest generates the command string for the request type, wraps it with the session
 * token in XJOP user-data post params and hands it to UserDataService. handleCall checks the
 * reply. A redirect updates the service's base URL and re-issues the same request. Otherwise the
 * first result goes to processResult, which picks the event by the result's class.
 */
package com.rentania.mpuzzle.android.api.services.handlers;

import com.rentania.mpuzzle.android.api.CallRequest;
import com.rentania.mpuzzle.android.api.CommandType;
import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.api.builder.xjopp.XJOPUserDataParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.xjopp.command.RequestFactory;
import com.rentania.mpuzzle.android.api.events.AgreementsEvent;
import com.rentania.mpuzzle.android.api.events.BaseEvent;
import com.rentania.mpuzzle.android.api.events.FavoriteErrorEvent;
import com.rentania.mpuzzle.android.api.events.FavoriteEvent;
import com.rentania.mpuzzle.android.api.events.NeedRequestEvent;
import com.rentania.mpuzzle.android.api.model.legacy.XJOPResponse;
import com.rentania.mpuzzle.android.api.services.UserDataService;
import com.rentania.mpuzzle.android.social.CommandResults;
import com.rentania.mpuzzle.android.social.CommandResultsAgreements;
import com.rentania.mpuzzle.android.social.CommandResultsFavorite;
import com.rentania.mpuzzle.android.social.CommandResultsFavoriteGet;
import com.rentania.mpuzzle.android.social.CommandResultsFavoriteSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserDataHandler extends CallHandler {

    /**
     * The service used to send requests; handleCall also points it at a new base URL on redirect.
     */
    UserDataService mUserDataService;

    public UserDataHandler(UserDataService service) {
        mUserDataService = service;
    }

    /**
     * A null response gives a FavoriteErrorEvent with code -1. An unsuccessful response gives an
     * empty list with no error event.
     */
    @Override
    public <T> List<BaseEvent> handleCall(CallRequest request, T response) {
        ArrayList<BaseEvent> events = new ArrayList<>();
        RequestType type = request.requestType;
        RequestTicket ticket = request.ticket;
        CommandResults result;

        if (response != null) {
            XJOPResponse favorites = (XJOPResponse) response;
            if (favorites.isSuccess()) {
                // On a redirect, the same CallRequest is queued again in a NeedRequestEvent. The
                // base URL is changed first, and only when a location is present, so the retry
                // goes to the new address.
                if (favorites.getStatus().equals("redirect")) {
                    if (favorites.mLocation != null) {
                        mUserDataService.setBaseUrl(favorites.mLocation);
                    }
                    events.add(new NeedRequestEvent(request.ticket, request));

                } else {
                    // Only the first result is used, and it must be a CommandResults.
                    result = (CommandResults) favorites.getResults().get(0);
                    events = processResult(events, type, ticket, result);
                }
            }
        } else {
            events.add(new FavoriteErrorEvent(ticket, type, -1, " response is null"));
        }
        return events;
    }

    /**
     * Appends to the list it is given and returns that same list. Favorite set and get results
     * become a FavoriteEvent, and agreements become an AgreementsEvent. Any other result type adds
     * nothing.
     */
    public ArrayList<BaseEvent> processResult(ArrayList<BaseEvent> events, RequestType type,
                                              RequestTicket ticket, CommandResults result) {
        if (result instanceof CommandResultsFavoriteSet || result instanceof CommandResultsFavoriteGet) {
            events.add(new FavoriteEvent(ticket, (CommandResultsFavorite) result, type));
        } else if (result instanceof CommandResultsAgreements) {
            events.add(new AgreementsEvent(ticket, (CommandResultsAgreements) result, type));
        }

        return events;
    }

    /**
     * Returns null when the type has no command. Without a token, the request is returned with the
     * caller's postParams and is not passed to the service.
     */
    @Override
    public CallRequest getCallRequest(RequestTicket ticket, RequestType type,
                                      HashMap<String, Object> getParams, HashMap<String, Object> postParams,
                                      HashMap<String, Object> customParams) {
        String token = Session.getInstance().getToken();
        CommandType command = CommandType.requestToCommand(type);
        // Generated before the null-command check, so RequestFactory is called even for types that
        // end up returning null.
        String secondPartUrl = RequestFactory.createBaseRequest(command, customParams);

        CallRequest callRequest = new CallRequest(ticket, type, getParams, postParams, customParams);
        if (command == null) {
            return null;
        }

        if (token != null) {

            XJOPUserDataParamsBuilder builder = new XJOPUserDataParamsBuilder();
            builder.addToken(token).addData(secondPartUrl).genBase();
            callRequest.postParams = builder.getPostParams();
            callRequest = mUserDataService.userDataRequest(callRequest);

        }
        return callRequest;
    }
}
