/*
 * Legacy websocket response whose data holds a list of returns. Each return has args, and the args
 * carry messages.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.rentania.mpuzzle.android.social.objects.SoMessage;
import com.rentania.mpuzzle.android.social.objects.SoMessageObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WebSocketResponse extends LegacyResponse {

    @SerializedName("data")
    private WebSocketDataResponse mData;

    public WebSocketDataResponse getData() {
        return mData;
    }

    public ArrayList<SoMessageObject> getSocialPuzzleCommands() {
        ArrayList<SoMessageObject> retArray = new ArrayList<SoMessageObject>();
        // Walks every message of every return in order and keeps only objects whose command is
        // puzzle_like or comment. For example, returns holding [like, other] and [comment] give
        // [like, comment]. Data, returns, args, messages and command must all be non-null, since
        // none of them is checked.
        for (WebSocketReturnsDataResponse retData : mData.mResponseObjList) {
            for (SoMessage message : retData.mWebSocketResponse.mMessages) {
                SoMessageObject retObject = message.mObject;
                if (retObject.mCommand.equals(WebSocketCommands.PUZZLE_LIKE)) {
                    retArray.add(retObject);
                } else if (retObject.mCommand.equals(WebSocketCommands.COMMENT)) {
                    retArray.add(retObject);
                }
            }
        }
        return retArray;
    }

}
