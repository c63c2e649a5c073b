/*
 * Gson model whose messages key supplies the SoMessage list; the field is null when the key is
 * absent.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.rentania.mpuzzle.android.social.objects.SoMessage;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReturnArgsResponse {

    @SerializedName("messages")
    public ArrayList<SoMessage> mMessages;
}
