/*
 * Gson model for the reply of the product_extra endpoint in ShopService. It holds the product with
 * its pictures, an error object and a status string, and each is null when its key is missing from
 * the JSON.
 */
package com.rentania.mpuzzle.android.market.api.responses;

import com.rentania.mpuzzle.android.api.model.legacy.ErrorResponse;
import com.google.gson.annotations.SerializedName;

public class ExtraPicturesResponse
{
    @SerializedName("product")
    private ExtraPictureProduct product;

    @SerializedName("error")
    private ErrorResponse error;

    @SerializedName("status")
    private String status;

    public ErrorResponse getError() {
        return error;
    }

    public ExtraPictureProduct getProduct()
    {
        return product;
    }

    public String getStatus() {
        return status;
    }
}
