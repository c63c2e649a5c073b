/*
 * Operation kinds; the SerializedName strings are what saved JSON contains.
 */
package com.rentania.mpuzzle.android.user.energy;

import com.google.gson.annotations.SerializedName;

public enum EnergyOperationType {
    @SerializedName("time") TIME,
    @SerializedName("video_adv") VIDEO,
    @SerializedName("play") PLAY
}
