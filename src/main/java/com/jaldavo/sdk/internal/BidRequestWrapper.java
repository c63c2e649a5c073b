/*
 * Holds one BidRequest, created empty together with the wrapper, and can produce an independent
 * copy by writing the request to an in-memory byte array with Java serialization and reading it
 * back.
 */
package com.jaldavo.sdk.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BidRequestWrapper {

    private static final String TAG = "n9";
    private BidRequest bidRequest;


    public BidRequest getBidRequest() {
        return bidRequest;
    }

    public BidRequestWrapper() {
        bidRequest = new BidRequest();
    }

    // Copies the request through Java serialization; returns null if that fails.
    public BidRequestWrapper deepCopy() {
        BidRequestWrapper result = new BidRequestWrapper();
        ObjectOutputStream out = null;
        ObjectInputStream in = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            out = new ObjectOutputStream(baos);
            out.writeObject(bidRequest);

            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            in = new ObjectInputStream(bais);
            // The object read back is a new graph built from the bytes, so later changes to the
            // copy's request leave this wrapper's request untouched. Any exception on the way,
            // such as a field that cannot be serialized, gives the caller null and not a partly
            // filled wrapper.
            result.bidRequest = (BidRequest) in.readObject();
        } catch (Exception e) {
            SdkLogger.d(TAG, "Failed to make deep copy of bid request");
            return null;
        }
        return result;
    }
}
