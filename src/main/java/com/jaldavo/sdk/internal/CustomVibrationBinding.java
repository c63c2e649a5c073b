/*
 * Wraps an already inflated view hierarchy and exposes seven children of a custom vibration panel
 * as non-null fields: two edit fields with their titles, a play button, a divider and a panel
 * title. Instances come only from bind, which looks up every child by id under the given root, and
 * getRoot hands that same root to RootViewHolder callers. The fields are final, so a binding
 * reflects the hierarchy as it was found at bind time.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

public final class CustomVibrationBinding implements RootViewHolder {
    @NonNull
    private final View rootView;
    @NonNull
    public final AppCompatEditText customAmplitudeEdit;
    @NonNull
    public final TextView customAmplitudeTitle;
    @NonNull
    public final AppCompatEditText customDurationEdit;
    @NonNull
    public final TextView customDurationTitle;
    @NonNull
    public final Button customPlayBtn;
    @NonNull
    public final View dividerVibration;
    @NonNull
    public final TextView vibrationTitle;

    private CustomVibrationBinding(
            @NonNull View rootView,
            @NonNull AppCompatEditText customAmplitudeEdit,
            @NonNull TextView customAmplitudeTitle,
            @NonNull AppCompatEditText customDurationEdit,
            @NonNull TextView customDurationTitle,
            @NonNull Button customPlayBtn,
            @NonNull View dividerVibration,
            @NonNull TextView vibrationTitle
    ) {
        this.rootView = rootView;
        this.customAmplitudeEdit = customAmplitudeEdit;
        this.customAmplitudeTitle = customAmplitudeTitle;
        this.customDurationEdit = customDurationEdit;
        this.customDurationTitle = customDurationTitle;
        this.customPlayBtn = customPlayBtn;
        this.dividerVibration = dividerVibration;
        this.vibrationTitle = vibrationTitle;
    }

    @NonNull
    public static CustomVibrationBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so when a lookup fails the exception below
        // names exactly the view that was missing.
        int id;
        id = VibrationViewIds.custom_amplitude_edit;
        // Lookups run in a fixed, nested order and the first null stops the search, so later views
        // are never queried; a view of an incompatible type throws ClassCastException here instead
        // of the missing-view exception.
        AppCompatEditText customAmplitudeEdit = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
        if (customAmplitudeEdit != null) {
            id = VibrationViewIds.custom_amplitude_title;
            TextView customAmplitudeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (customAmplitudeTitle != null) {
                id = VibrationViewIds.custom_duration_edit;
                AppCompatEditText customDurationEdit = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                if (customDurationEdit != null) {
                    id = VibrationViewIds.custom_duration_title;
                    TextView customDurationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (customDurationTitle != null) {
                        id = VibrationViewIds.custom_play_btn;
                        Button customPlayBtn = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (customPlayBtn != null) {
                            id = VibrationViewIds.divider_vibration;
                            // No cast, because this field is typed as plain View.
                            View dividerVibration = ViewBindings.findChildViewById(rootView, id);
                            if (dividerVibration != null) {
                                id = VibrationViewIds.vibration_title;
                                TextView vibrationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (vibrationTitle != null) {
                                    return new CustomVibrationBinding(
                                            rootView,
                                            customAmplitudeEdit,
                                            customAmplitudeTitle,
                                            customDurationEdit,
                                            customDurationTitle,
                                            customPlayBtn,
                                            dividerVibration,
                                            vibrationTitle
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; if custom_duration_edit is absent, id
        // still equals its id and the message names it, while the three later views were never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
