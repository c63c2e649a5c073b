/*
 * Asks the server to confirm a gold pack purchase and returns the download URL and error code it
 * reports. A product id from the special-offer list that arrives with no receipt and no signature
 * is retried once with a receipt and signature read from GoldPackStorage. Otherwise the request
 * goes to the free-pack endpoint when both values are null and to the paid-pack endpoint when
 * either is present, and it is sent synchronously, so callers must not run it on the main thread.
 */
package com.rentania.mpuzzle.android.market.api;

import android.content.Context;

import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.builder.legacy.VerifyParamsBuilder;
import com.rentania.mpuzzle.android.api.model.legacy.VerifyResponse;
import com.rentania.mpuzzle.android.billing.GoldPackIds;
import app.receipt.GoldPackStorage;

import retrofit2.Call;

public class PackagePurchaseVerifier
{
    public static final String OK = "ok";
    public static final String PAID = "4";

    public static String[] getPackageUrlById(Context context, String prodId, String signedData, String signature)
    {

        VerifyParamsBuilder builder = new VerifyParamsBuilder()
                .addProdCode(prodId)
                .addReceipt(signedData)
                .addSignature(signature);

        if(GoldPackIds.getSpecialOfferPacks().contains(prodId))
        {
            // Both values must be null; with only one null, the stored receipt is ignored and the
            // request goes down the paid path.
            if(signature == null && signedData == null)
            {
                GoldPackStorage sp = GoldPackStorage.getInstance();
                if(sp.isExist())
                {
                    String [] sign = sp.getData();
                    if(sign != null && sign[0] != null && sign[1] != null)
                    {
                        // The recursive call passes non-null values, so it skips this branch and
                        // cannot loop; sign[0] is used as the receipt and sign[1] as the
                        // signature.
                        return getPackageUrlById(context, prodId, sign[0], sign[1]);
                    }
                }
            }
        }

        // Both branches reuse the builder made above, so a free request sends a product code with
        // null receipt and signature entries.
        final Call<VerifyResponse> call =
                (signedData == null && signature == null)
                ? Client.getInstance(context).getLegacyService().freePackVerify(builder.getGetParams(), builder.getPostParams())
                : Client.getInstance(context).getLegacyService().paidPackVerify(builder.getGetParams(), builder.getPostParams());
        
        VerifyResponse response = Client.getInstance(context).sendSync(null, call, Client.RequestType.PACKAGE_PURCHASE_VERIFIER, null);
        // A null response from sendSync is passed on as null, so callers must check for it before
        // reading the array.
        if(response == null)
            return null;

        String errorCode = response.getErrorCode();
        String url = response.getUrl();

        // The result always has three entries: index 0 is the URL, index 1 is the fixed string
        // "0", and index 2 is the server's error code, any of which may be null.
        return new String[]{url, "0", errorCode};
    }
}
