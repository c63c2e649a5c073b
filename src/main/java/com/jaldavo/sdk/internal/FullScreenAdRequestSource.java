/*
 * An ad request source whose getAdRequestParameters returns non-null BidMachine full-screen
 * request parameters.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import io.bidmachine.FullScreenAdRequestParameters;

public interface FullScreenAdRequestSource extends AdRequestSource {
    @Override
    @NonNull
    FullScreenAdRequestParameters getAdRequestParameters();
}
