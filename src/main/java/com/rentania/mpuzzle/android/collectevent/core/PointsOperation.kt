/*
 * One logged points operation, stored by Gson under short keys: the boost total, difficulty index
 * and ratio.
 */
package com.rentania.mpuzzle.android.collectevent.core

import com.google.gson.annotations.SerializedName

data class PointsOperation(@SerializedName("boost") val boost: Int,
                           @SerializedName("difficulty") val difficulty: Int,
                           @SerializedName("ratio") val ratio: Float)
