/*
 * Fetches the image view of a NativeAppInstallAdView, taken as argument 0 through ArgumentHelper
 * with the expected class instead of a direct list access and cast.
 */
package com.jaldavo.sdk.internal;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

public final class ImageViewGetter implements ArgumentFunction {
    public final NativeAdWrapper holder;

    public ImageViewGetter(NativeAdWrapper nativeAdWrapper) {
        this.holder = nativeAdWrapper;
    }

    @Override
    public final Object extractExtraInfo(ArrayList args, CallContext callContext) {
        return ((NativeAppInstallAdView) ArgumentHelper.getArgument(args, 0, NativeAppInstallAdView.class)).getImageView();
    }
}
