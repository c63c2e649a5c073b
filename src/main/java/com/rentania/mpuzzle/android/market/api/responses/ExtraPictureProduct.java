/*
 * Gson model for the product part of the extra-pictures reply. It holds a list of picture
 * descriptions and the URL of a tar archive, both exposed through plain getters.
 */
package com.rentania.mpuzzle.android.market.api.responses;

import com.rentania.mpuzzle.android.puzzle.preference.PictureInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtraPictureProduct
{
    @SerializedName("pictures")
    private List<PictureInfo> pictures;

    @SerializedName("tar_url")
    private String tarUrl;

    public List<PictureInfo> getPictures() {
        return pictures;
    }

    public String getTarUrl() {
        return tarUrl;
    }
}
