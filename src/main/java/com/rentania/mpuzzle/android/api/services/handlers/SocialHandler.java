/*
 * Builds requests for social puzzle commands and turns their responses into events, sometimes
 * chaining one call into the next. getCallRequest maps a RequestType to a CommandType and gets a
 * command string, either preset in the custom params or generated by RequestFactory. It wraps that
 * string with the session token into XJOP post params and hands the request to the service on a
 * signed route for Facebook sessions or a plain route otherwise. handleCall reads a successful
 * response: a share start either queues an image upload or reports an error. A mailbox fetch
 * stores its response in the custom params and builds a follow-up request for the puzzles its
 * comment messages point to. When that follow-up returns, the full puzzles are attached back onto
 * the messages, with the shared custom params map carrying state between the steps.
 */
package com.rentania.mpuzzle.android.api.services.handlers;

import android.util.Log;

import com.rentania.mpuzzle.android.api.CallRequest;
import com.rentania.mpuzzle.android.api.CommandType;
import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.api.builder.so.ShareTypeSrc;
import com.rentania.mpuzzle.android.api.builder.so.UploadParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.xjopp.XJOPParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.xjopp.command.RequestFactory;
import com.rentania.mpuzzle.android.api.events.BaseEvent;
import com.rentania.mpuzzle.android.api.events.ErrorEvent;
import com.rentania.mpuzzle.android.api.events.HaveRequestEvent;
import com.rentania.mpuzzle.android.api.events.NeedRequestEvent;
import com.rentania.mpuzzle.android.api.events.SoEvent;
import com.rentania.mpuzzle.android.api.events.SoGetPuzzlesEvent;
import com.rentania.mpuzzle.android.api.model.legacy.BaseResponse;
import com.rentania.mpuzzle.android.api.model.legacy.ErrorModel;
import com.rentania.mpuzzle.android.api.model.legacy.XJOPResponse;
import com.rentania.mpuzzle.android.api.services.SocialService;
import com.rentania.mpuzzle.android.social.CommandResults;
import com.rentania.mpuzzle.android.social.CommandResultsCanShare;
import com.rentania.mpuzzle.android.social.CommandResultsGetPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoMessage;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoReturnCanShare;
import com.rentania.mpuzzle.android.social.objects.SoShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SocialHandler extends CallHandler {

    /**
     * Custom-params key for a ready command string; when present it replaces the one
     * RequestFactory would generate.
     */
    public static final String SOCIAL_COMMAND_KEY = "CommandString";
    /**
     * Custom-params key under which the SO_MBOX_GET response is parked so the follow-up
     * GET_PUZZLES_FOR_NOTIFICATION request can read its messages.
     */
    public static final String SOCIAL_RESULT_KEY = "CommandResults";
    /**
     * Custom-params key for the map from puzzle identifier to its comment messages, built when the
     * follow-up request is made and read back in handleCall.
     */
    public static final String SOCIAL_MESSAGES_KEY = "CommandMessages";

    SocialService mService = null;

    public SocialHandler(SocialService service) {
        mService = service;
    }

    /**
     * Returns null when the type has no command. For a handled type with a non-null token, the
     * request goes through the service, which may return a different CallRequest. Otherwise the
     * plain request comes back with the caller's postParams untouched.
     */
    @Override
    public CallRequest getCallRequest(RequestTicket ticket, RequestType type,
                                      HashMap<String, Object> getParams, HashMap<String, Object> postParams,
                                      HashMap<String, Object> customParams) {

        CommandType command = CommandType.requestToCommand(type);

        // a ready command string in the custom params takes precedence over a generated one
        String commandStr = customParams.get(SOCIAL_COMMAND_KEY) != null
                ? (String) customParams.get(SOCIAL_COMMAND_KEY)
                : RequestFactory.createBaseRequest(command, customParams);

        XJOPParamsBuilder xjopParams = new XJOPParamsBuilder();
        String token = Session.getInstance().getToken();

        // Checked only after the command string has been produced, but before any params are
        // built.
        if (command == null)
            return null;

        SoShare share;
        CallRequest callRequest = new CallRequest(ticket, type, getParams, postParams,
                customParams);

        switch (type) {
            // Share start always uses the signed route, whatever the session kind, and sends a
            // can-share check instead of the base command. The share type is WORLD or FRIENDS from
            // the SoShare in the custom params, or an empty string when none was given.
            case SO_SHARE_PUZZLE_START:
                if (token != null) {
                    share = (SoShare) customParams.get(UploadParamsBuilder.SHARE);
                    String shareType;
                    if (share != null) {
                        shareType = share.shareWorld() ? ShareTypeSrc.WORLD.toString() : ShareTypeSrc
                                .FRIENDS.toString();
                    } else {
                        shareType = "";
                    }
                    xjopParams = new XJOPParamsBuilder();
                    commandStr = RequestFactory.canShare(shareType);

                    xjopParams.addToken(token).addData(commandStr).genBase();
                    callRequest.postParams = xjopParams.getPostParams();
                    callRequest = mService.socialSignedRequest(callRequest);
                }
                break;
            case SO_MBOX_GET:
                if (token != null) {
                    // Facebook sessions send the real token on the signed route. Other sessions
                    // send an empty token on the plain route, but the token must still be non-null
                    // to reach either branch.
                    if (Session.getInstance().isFbSession()) {
                        xjopParams.addToken(token).addData(commandStr).genBase();
                        callRequest.postParams = xjopParams.getPostParams();
                        callRequest = mService.socialSignedRequest(callRequest);
                    } else {
                        xjopParams.addToken("").addData(commandStr).genBase();
                        callRequest.postParams = xjopParams.getPostParams();
                        callRequest = mService.socialRequest(callRequest);
                    }
                }
                break;
            // Reached from handleCall after SO_MBOX_GET, which stored the mailbox response under
            // SOCIAL_RESULT_KEY. If no response is stored, or its first result is not
            // CommandResults, the request is returned unsent. Only the first result is read, so
            // the results list must not be empty.
            case GET_PUZZLES_FOR_NOTIFICATION:
                Object obj = callRequest.customParams.get(SOCIAL_RESULT_KEY);
                if (obj != null && obj instanceof XJOPResponse) {
                    XJOPResponse response = (XJOPResponse) obj;
                    ArrayList<SoMessage> messages;
                    if (response.getResults().get(0) instanceof CommandResults) {

                        messages = ((CommandResults) response.getResults().get(0)).getMessages();

                        if (token != null) {
                            // Example: comments on puzzles A, A and B give a map with two keys,
                            // and so a request for two puzzles.
                            HashMap<String, ArrayList<SoMessage>> cmap = getCommentPuzzlesMap(messages);
                            ArrayList<SoPuzzle> puzzles = getCommentPuzzles(cmap);
                            commandStr = RequestFactory.createGetPuzzleRequest(command, puzzles);
                            // The grouping travels with the request so handleCall can give each
                            // fetched puzzle back to every message that refers to it.
                            callRequest.customParams.put(SOCIAL_MESSAGES_KEY, cmap);

                            if (Session.getInstance().isFbSession()) {
                                xjopParams.addToken(token).addData(commandStr).genBase();
                                callRequest.postParams = xjopParams.getPostParams();
                                callRequest = mService.socialSignedRequest(callRequest);
                            } else {
                                xjopParams.addToken("").addData(commandStr).genBase();
                                callRequest.postParams = xjopParams.getPostParams();
                                callRequest = mService.socialRequest(callRequest);
                            }
                        }
                    }
                }
                break;

            // Plain commands: the command string from the top of the method is sent unchanged, by
            // the same session rule as SO_MBOX_GET.
            case SO_SET_FRIENDS:
            case SO_GET_MY_PUZZLES:
            case SO_GET_MY_OWN_PUZZLES:
            case SO_GET_MY_ALL_PUZZLES:
            case SO_GET_WORLD_PUZZLES:
            case SO_GET_WORLD_BEST_PUZZLES:
            case SO_GET_WORLD_LAST_PUZZLES:
            case SO_GET_WORLD_MONTH_PUZZLES:
            case SO_GET_WORLD_WEEK_PUZZLES:
            case SO_GET_FRIENDS_PUZZLES:
            case SO_GET_WORLD_USER_PUZZLES:
            case SO_COMMENT:
            case SO_GET_COMMENT:
            case SO_ASK_FRIEND:
            case SO_GET_MESSAGES:
            case SO_MESSAGE_READ:
            case SO_MESSAGE_DELETE:
            case SO_PUZZLE_LIKE:
            case SO_UNSHARE:
            case SO_MBOX_READ:
            case SO_MBOX_DELETE:
            case SO_SHARE_PUZZLE_FINISH:
                if (token != null) {
                    if (Session.getInstance().isFbSession()) {
                        xjopParams.addToken(token).addData(commandStr).genBase();
                        callRequest.postParams = xjopParams.getPostParams();
                        callRequest = mService.socialSignedRequest(callRequest);
                    } else {
                        xjopParams.addToken("").addData(commandStr).genBase();
                        callRequest.postParams = xjopParams.getPostParams();
                        callRequest = mService.socialRequest(callRequest);
                    }
                }
                break;
        }

        return callRequest;
    }

    /**
     * A null response yields an empty list. A failed BaseResponse is passed to processLegacyError,
     * which fills the list. A successful response must be an XJOPResponse for every case below.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> List<BaseEvent> handleCall(CallRequest request, T response) {
        RequestType type = request.requestType;
        XJOPResponse xjopResponse;
        ArrayList<BaseEvent> events = new ArrayList<>();
        if (response == null) {
            Log.v("SocialHandler", "responce null");
            return events;
        }
        BaseResponse baseResponse = (BaseResponse) response;
        if (!baseResponse.isSuccess()) {
            processLegacyError(request, baseResponse, events);
            return events;
        }
        switch (type) {
            case SO_SHARE_PUZZLE_START:
                xjopResponse = (XJOPResponse) response;
                if (xjopResponse != null) {
                    if (xjopResponse.isSuccess()) {
                        // The first result is cast to CommandResultsCanShare, so the server must
                        // answer the can-share command first.
                        SoReturnCanShare result = ((CommandResultsCanShare) xjopResponse.getResults().get(0))
                                .getReturn();
                        if (result.mCanShare) {
                            // The upload request reuses the original params, so the SoShare in
                            // customParams is still there for the upload step.
                            CallRequest canShareRequest = new CallRequest(request.ticket,
                                    RequestType.UPLOAD_IMAGE_TO_SO, request.getParams,
                                    request.postParams, request.customParams);
                            events.add(new NeedRequestEvent(request.ticket, canShareRequest));
                        } else {
                            // A refusal is reported with the server's code and description, and no
                            // upload is queued.
                            int errorCode = result.mCode;
                            String error = result.getDescription();
                            events.add(new ErrorEvent(request.ticket, type, errorCode, error));
                        }
                    } else {
                        ErrorModel error = xjopResponse.getError();
                        events.add(new ErrorEvent(request.ticket, type, error.getCode(), error
                                .getMessage()));
                    }
                }
                break;
            case SO_MBOX_GET:
                xjopResponse = (XJOPResponse) response;

                if (xjopResponse != null) {
                    // Writing into the request's own customParams map lets the follow-up built
                    // below share the messages and receive the comment map.
                    request.customParams.put(SOCIAL_RESULT_KEY, xjopResponse);
                    // The follow-up is built here rather than by the caller and handed on in a
                    // HaveRequestEvent.
                    CallRequest nRequest = getCallRequest(request.ticket,
                            RequestType.GET_PUZZLES_FOR_NOTIFICATION, request.getParams, request.postParams, request.customParams);
                    events.add(new HaveRequestEvent(request.ticket, nRequest));
                }
                break;
            case GET_PUZZLES_FOR_NOTIFICATION:
                xjopResponse = (XJOPResponse) response;
                HashMap<String, ArrayList<SoMessage>> messages = (HashMap<String, ArrayList<SoMessage>>) request.customParams
                        .get(SOCIAL_MESSAGES_KEY);
                // Each result must be a CommandResultsGetPuzzle whose puzzle identifier is a key
                // in the stored map. The fetched puzzle then replaces the partial puzzle on every
                // comment message with that identifier.
                for (CommandResults result : xjopResponse.getResults()) {
                    SoPuzzle puzzle = ((CommandResultsGetPuzzle) result).getReturn().mPuzzle;
                    ArrayList<SoMessage> commentMessages = messages.get(puzzle.getIdentifier());
                    for (SoMessage message : commentMessages) {
                        message.mObject.mArgs.mPuzzle = puzzle;
                    }
                }
                if (xjopResponse != null)
                    events.add(new SoGetPuzzlesEvent(request.ticket, xjopResponse.getResults(), type));
                break;
            // Plain commands pass their results straight through in an SoEvent tagged with the
            // request type.
            case SO_SET_FRIENDS:
            case SO_GET_MY_PUZZLES:
            case SO_GET_MY_OWN_PUZZLES:
            case SO_GET_MY_ALL_PUZZLES:
            case SO_GET_WORLD_PUZZLES:
            case SO_GET_WORLD_BEST_PUZZLES:
            case SO_GET_WORLD_LAST_PUZZLES:
            case SO_GET_WORLD_MONTH_PUZZLES:
            case SO_GET_WORLD_WEEK_PUZZLES:
            case SO_GET_FRIENDS_PUZZLES:
            case SO_GET_WORLD_USER_PUZZLES:
            case SO_COMMENT:
            case SO_GET_COMMENT:
            case SO_ASK_FRIEND:
            case SO_GET_MESSAGES:
            case SO_MESSAGE_READ:
            case SO_MESSAGE_DELETE:
            case SO_PUZZLE_LIKE:
            case SO_UNSHARE:
            case SO_MBOX_READ:
            case SO_MBOX_DELETE:
            case SO_SHARE_PUZZLE_FINISH:
                xjopResponse = (XJOPResponse) response;
                if (xjopResponse != null)
                    events.add(new SoEvent(request.ticket, xjopResponse.getResults(), type));
                break;
        }
        return events;
    }

    /**
     * Returns one puzzle per identifier, taken from the first message in each group. The order
     * follows HashMap iteration, not the order of the messages.
     */
    private ArrayList<SoPuzzle> getCommentPuzzles(
            HashMap<String, ArrayList<SoMessage>> cmap) {
        ArrayList<SoPuzzle> puzzles = new ArrayList<>();
        for (String key : cmap.keySet()) {
            puzzles.add(cmap.get(key).get(0).mObject.mArgs.mPuzzle);
        }
        return puzzles;
    }

    /**
     * Keeps only messages whose command is "comment" and groups them by puzzle identifier. Within
     * a group the messages keep their original order. A list is created the first time an
     * identifier is seen.
     */
    private HashMap<String, ArrayList<SoMessage>> getCommentPuzzlesMap(ArrayList<SoMessage> messages) {

        HashMap<String, ArrayList<SoMessage>> cmap = new HashMap<>();
        for (SoMessage message : messages) {
            if (message.mObject.mCommand.equals("comment")) {
                String pidf = message.mObject.mArgs.mPuzzle.getIdentifier();
                ArrayList<SoMessage> commentMessages = cmap.get(pidf);

                if (commentMessages == null) {
                    commentMessages = new ArrayList<>();
                }

                commentMessages.add(message);
                cmap.put(pidf, commentMessages);

            }
        }
        return cmap;
    }

}
