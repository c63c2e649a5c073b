/*
 * Gson model of a favorite entry, made of a type string and a code string.
 */
package com.rentania.mpuzzle.android.api.model.legacy.favorites;

import com.google.gson.annotations.SerializedName;

public class FavoriteResponse {
  @SerializedName("type")
  public String mType;
  @SerializedName("code")
  public String mCode;
}
