/*
 * Gson target for the reply's "product" object: an archive URL under "tar_url" and its list of
 * picture entries.
 */
package com.rentania.mpuzzle.android.market.api.responses;

import com.rentania.mpuzzle.android.puzzle.preference.PictureInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Product {
    @SerializedName("tar_url")
    public String tarUrl;

    @SerializedName("pictures")
    public List<PictureInfo> pictures;
}
