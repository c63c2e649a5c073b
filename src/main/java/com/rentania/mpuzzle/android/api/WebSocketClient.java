/*
 * Keeps one process-wide OkHttp WebSocket to the puzzle server, authenticated with a token header,
 * and turns incoming binary frames into app events. connect opens a socket unless one exists or is
 * opening, and the listener callbacks move state between NONE, CONNECTING and CONNECTED. onClosed
 * and onFailure reset the fields only when the callback belongs to the current socket, so a
 * replaced socket cannot wipe a newer one. Each frame is parsed with Gson; puzzle changes update
 * SoDataHolder on the socket thread, and then both command lists are posted to AppEventBus on the
 * main thread.
 */
package com.rentania.mpuzzle.android.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.rentania.mpuzzle.android.api.events.local.AddSoMessageGameNotificationEvent;
import com.rentania.mpuzzle.android.api.model.legacy.socket.WebSocketDataResponse;
import com.rentania.mpuzzle.android.api.model.legacy.socket.WebSocketDataResponseDeserializer;
import com.rentania.mpuzzle.android.api.model.legacy.socket.WebSocketResponse;
import com.rentania.mpuzzle.android.social.objects.SoMessage;
import com.rentania.mpuzzle.android.social.objects.SoMessageObject;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.utils.FabricUtils;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.event.EventSocialPuzzleChanged;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketClient {

    private static WebSocketClient sInstance;
    public static WebSocketClient getInstance() {
        if(sInstance == null) {
            sInstance =  new WebSocketClient();
        }
        return sInstance;
    }

    /**
     * Only disconnects; the instance is kept and can connect again later.
     */
    public static void clear() {
        if(sInstance != null) {
            sInstance.disconnect();
        }
    }


    String TAG = "WebSocketClient";


    /**
     * Token the current socket was opened with: set in onOpen, and cleared by disconnect and by
     * close or failure of the current socket.
     */
    String mToken  = null;
    /**
     * Bound to the main looper, so events built on OkHttp's callback threads reach AppEventBus on
     * the main thread.
     */
    Handler mHandler = null;

    /**
     * NONE means no live socket, CONNECTING lasts from newWebSocket until onOpen, and CONNECTED
     * follows onOpen.
     */
    enum State {
        NONE,
        CONNECTING,
        CONNECTED
    }

    private State state;

    private WebSocketClient() {
        state  = State.NONE;
        mWebSocket = null;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The live socket; callbacks compare against it by identity to ignore sockets that were
     * already replaced.
     */
    WebSocket mWebSocket = null;


    public synchronized void connect(final String token) {
        // A null token means no session: tear down and stay disconnected.
        if(token == null) {
            Log.v(TAG, " token is null ");
            disconnect();
            mToken = null;
            return ;
        } else if(state == State.CONNECTED   && mToken != null && !mToken.equals(token)) {
            Log.v(TAG, "Change token");
            disconnect();
        }

        // A socket is created only when none exists and none is opening. A CONNECTED socket with a
        // different token was torn down just above, so it reaches this branch, while one with the
        // same token is kept.
        if(mWebSocket == null && state != State.CONNECTING) {

            state = State.CONNECTING;

            // A read timeout of 0 disables it, so an idle socket stays open waiting for server
            // pushes.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(0, TimeUnit.MILLISECONDS)
                    .build();

            Request request = new Request.Builder()
                    .url("https://puzzle-server.example/socket/")
                    .addHeader("X-Zaldaren-Token", token)
                    .build();


            Log.v(TAG, " Create connect");
            mWebSocket = client.newWebSocket(request, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    Log.v(TAG, "open socket");
                    // The token is recorded only once the handshake succeeds.
                    mToken = token;
                    state = State.CONNECTED;
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    Log.v(TAG, " onMessage bytes " + bytes.size());
                    Log.v(TAG, " onMessage string " + bytes.utf8());


                    try {

                        // Frames are UTF-8 JSON; the custom deserializer handles the
                        // WebSocketDataResponse part, and dates use a pattern with a numeric zone
                        // offset such as +0000.
                        Gson gson = new GsonBuilder()
                                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                                .registerTypeAdapter(WebSocketDataResponse.class, new WebSocketDataResponseDeserializer())
                                .create();


                        String jsonObject =  bytes.utf8();
                        WebSocketResponse ws = gson.fromJson(jsonObject, WebSocketResponse.class);


                        final ArrayList<SoMessageObject> socialPuzzleChanges = ws.getSocialPuzzleChangedCommands();
                        // Runs on the socket thread before either post, so SoDataHolder already
                        // holds the update when main-thread listeners get the event.
                        processSocialEvents(socialPuzzleChanges);
                        Log.v("Notification", "socket object=" + jsonObject);

                        // An empty list posts nothing; the same holds for the notification list
                        // below.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(socialPuzzleChanges.size() > 0) {
                                    //send event
                                    AppEventBus.getInstance().post(new EventSocialPuzzleChanged(socialPuzzleChanges));
                                }
                            }
                        });

                        final ArrayList<SoMessage> socialNotify = ws.getSocialNotifyCommands();

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(socialNotify.size() > 0) {
                                    //send event
                                    AppEventBus.getInstance().post(new AddSoMessageGameNotificationEvent(socialNotify));
                                }
                            }
                        });

                    } catch (Exception e ) {
                        // Any failure while parsing or processing drops this frame only; the
                        // socket stays open.
                        FabricUtils.logException(e);
                        Log.e(TAG, "Read message exception " + e.toString());
                    }

                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    Log.v(TAG, "close code " + code + " reason " + reason);

                    // Answers the server's close with the same code and reason, which completes
                    // the close handshake so that onClosed follows.
                    webSocket.close(code, reason);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    Log.v(TAG, "close code " + code + " reason " + reason);

                    synchronized (WebSocketClient.this) {
                        // A late close from a socket that connect already replaced must not reset
                        // the newer socket's state.
                        if (webSocket == mWebSocket) {
                            state = State.NONE;
                            mWebSocket = null;
                            mToken = null;
                        }
                    }
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {

                    Log.v(TAG, "socket failure " + t.toString() + "\n response " + response + "\n");

                    synchronized (WebSocketClient.this) {
                        if (webSocket != mWebSocket) {
                            return;
                        }
                        mToken = null;
                        state = State.NONE;

                        // disconnect locks the same instance, and Java locks are reentrant, so
                        // calling it here is allowed; it cancels the failed socket and clears the
                        // field.
                        disconnect();
                    }
                }
            });
            // Each connect builds its own client, so no other code uses this executor; shutdown
            // refuses new tasks but still runs those already submitted, including this socket's
            // call.
            client.dispatcher().executorService().shutdown();
        }
    }

    /**
     * Reconnects only when idle and the token differs from the recorded one. Wherever this class
     * sets state to NONE it also clears mToken, so an idle client reconnects for any non-null
     * token.
     */
    public void checkConnect(String token) {
        if(state == State.NONE && (mToken == null || !mToken.equals(token))) {
            Log.v(TAG, "Check connect was failed " + state.toString());
            connect(token);
        }
    }

    /**
     * Clearing mWebSocket means the cancelled socket's later callbacks fail their identity checks
     * and change nothing.
     */
    public synchronized void disconnect() {
        Log.v(TAG, "Disconnect");
        state = State.NONE;
        if(mWebSocket != null) {
            mWebSocket.cancel();
            mWebSocket.close(1000, "disconnect");
            mWebSocket = null;
        }
        mToken = null;
    }

    /**
     * Each puzzle gets its local completeness from the package database by its NorsaTia id before
     * it is stored. Both "comment" and "puzzle_like" mark it updated, other commands skip
     * SoDataHolder but still reach the posted event, and mArgs.mPuzzle and mCommand must be
     * non-null.
     */
    private void processSocialEvents(ArrayList<SoMessageObject> socialMessages) {
        for(SoMessageObject message : socialMessages) {
            SoPuzzle puzzle = message.mArgs.mPuzzle;
            puzzle.setCompleteness(DBPackageInfo.getInstance().getPuzzleCompleteness(puzzle.getNorsaTiaId()));

            if(message.mCommand.equals("comment")) {
                SoDataHolder.soPuzzleChanged(puzzle, SoDataHolder.Action.updated);
            } else if(message.mCommand.equals("puzzle_like")) {
                SoDataHolder.soPuzzleChanged(puzzle, SoDataHolder.Action.updated);
            }
        }

    }
}
