/*
 * Sends purchase receipts to the server for verification through the shared Client. Both methods
 * first handle special-offer packs that are passed no receipt and no signature: if GoldPackStorage
 * holds data whose first two entries are set, the method calls itself again with those entries as
 * the receipt and the signature. That second call has both values set, so it does not recurse
 * again. verifyBuying reports success only when the response status equals OK, while
 * verifyAndGetPackageUrlById passes the server's response straight to the caller's listener.
 */
package com.rentania.mpuzzle.android.market.api.client;

import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestListener;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.builder.legacy.VerifyParamsBuilder;
import com.rentania.mpuzzle.android.api.events.BaseEvent;
import com.rentania.mpuzzle.android.api.events.ListenerEvent;
import com.rentania.mpuzzle.android.api.model.legacy.shop.VerifyPurchaseResponse;
import com.rentania.mpuzzle.android.billing.goldpack.GoldPackIds;
import app.receipt.GoldPackStorage;

public class PurchaseVerifier {

    public static final String OK = "ok";
    public static final String PAID = "4";

    public static void verifyBuying(String prodCode, String receipt, String signature, final RequestListener listener) {
        VerifyParamsBuilder parametersBuilder = new VerifyParamsBuilder();
        // This builder is made before the stored-receipt lookup; when that lookup recurses, the
        // builder is discarded and the inner call builds its own.
        parametersBuilder.addProdCode(prodCode).addReceipt(receipt).addSignature(signature);

        if (GoldPackIds.getSpecialOfferPacks().contains(prodCode) && signature == null && receipt == null) {
            GoldPackStorage storage = GoldPackStorage.getInstance();
            if (storage.isExist()) {
                String[] array = storage.getData();
                if (array != null && array[0] != null && array[1] != null) {
                    verifyBuying(prodCode, array[0], array[1], listener);
                    return;
                }
            }
        }
        // If either value is still null, nothing is sent and the listener is never called.
        if (receipt != null && signature != null) {
            Client.getInstance().executeRequest(RequestType.PURCHASE_VERIFIER, parametersBuilder.build(),
                    new RequestListener() {
                        @Override
                        public void onRequestSuccess(BaseEvent event) {
                            // Only ListenerEvent results are examined; an event of any other type
                            // reaches neither of the listener's callbacks.
                            if (event instanceof ListenerEvent) {
                                VerifyPurchaseResponse response = (VerifyPurchaseResponse) ((ListenerEvent) event).getResponse();
                                String status = response.getStatus();
                                // A missing status, or any value other than OK, is reported as a
                                // failure even though the request itself succeeded.
                                if (status != null && status.equals(PurchaseVerifier.OK))
                                    listener.onRequestSuccess(event);
                                else
                                    listener.onRequestFailed(event);
                            }
                        }

                        @Override
                        public void onRequestFailed(BaseEvent event) {
                            listener.onRequestFailed(event);
                        }
                    });
        }
    }

    public static void verifyAndGetPackageUrlById(String id, String receipt, String signature, String method, final RequestListener listener) {
        if (GoldPackIds.getSpecialOfferPacks().contains(id) && signature == null && receipt == null) {
            GoldPackStorage storage = GoldPackStorage.getInstance();
            if (storage.isExist()) {
                String[] array = storage.getData();
                if (array != null && array[0] != null && array[1] != null) {
                    verifyAndGetPackageUrlById(id, array[0], array[1], method, listener);
                    return;
                }
            }
        }

        // Unlike verifyBuying, this method sends the request even if the receipt or the signature
        // is still null.
        VerifyParamsBuilder params = new VerifyParamsBuilder();
        params.addProdCode(id).addReceipt(receipt).addSignature(signature).addMethod(method);
        Client.getInstance().executeRequest(RequestType.PACKAGE_VERIFY_AND_GET_URL, params.build(), listener);
    }
}
