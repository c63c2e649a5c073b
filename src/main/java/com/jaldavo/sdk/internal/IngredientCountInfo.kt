package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * 재료 개수 정보를 나타내는 데이터 클래스
 */
data class IngredientCountInfo(
    @SerializedName("id")
    val id: String,

    @SerializedName("count")
    val count: Int
)
