/*
 * Gson model of a salted message list; both fields are private and have no accessors.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.rentania.mpuzzle.android.social.objects.SoMessage;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WebSocketMessages {

    @SerializedName("salt")
    private String mSalt;

    @SerializedName("messages")
    private ArrayList<SoMessage> mResponseObjList;

}
