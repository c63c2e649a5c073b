/*
 * Serializable callbacks for an ad view of type AdView: attaching a container, binding and
 * unbinding the view, and reporting clicks, display and VAST failures.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.io.Serializable;

public interface AdViewCallback<AdView extends View> extends Serializable {
    void attachContainer(@NonNull ViewGroup viewGroup);

    void bindView(@NonNull AdView adview);

    void onAdClicked();

    void onAdFailed(@NonNull VastError vastError);

    void onAdShown();

    void unbindView(@NonNull AdView adview);
}
