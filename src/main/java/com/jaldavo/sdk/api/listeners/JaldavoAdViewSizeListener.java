/*
 * A single callback that receives the ad view, annotated never null, and a new size that may be
 * null.
 */
package com.jaldavo.sdk.api.listeners;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavo.sdk.api.adunits.JaldavoAdView;
import com.jaldavo.sdk.api.utils.JaldavoAdSize;

public interface JaldavoAdViewSizeListener {

    void viewWillChangeSize(@NonNull JaldavoAdView adView, @Nullable JaldavoAdSize size);

}
