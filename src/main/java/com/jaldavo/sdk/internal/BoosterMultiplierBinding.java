/*
 * Binds the views of an inflated booster-multiplier layout to typed fields, so callers skip
 * repeated lookups. inflate builds the layout unattached, adds it to the parent if asked, and then
 * passes the root to bind. bind looks up seven child views by resource id in a fixed order. It
 * builds the binding only when every one is found, and otherwise throws, naming the first id that
 * was missing. The root must be a ConstraintLayout, because bind casts it to one.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BoosterMultiplierBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView boostValue;

    @NonNull
    public final ImageView boostValueBg;

    @NonNull
    public final TextView boostValueShadow;

    @NonNull
    public final TextView boostValueX;

    @NonNull
    public final TextView boostValueXShadow;

    @NonNull
    public final LinearLayout multiplier;

    @NonNull
    public final LinearLayout multiplierShadow;

    private BoosterMultiplierBinding(@NonNull ConstraintLayout rootView, @NonNull TextView boostValue,
            @NonNull ImageView boostValueBg, @NonNull TextView boostValueShadow,
            @NonNull TextView boostValueX, @NonNull TextView boostValueXShadow,
            @NonNull LinearLayout multiplier, @NonNull LinearLayout multiplierShadow) {
        this.rootView = rootView;
        this.boostValue = boostValue;
        this.boostValueBg = boostValueBg;
        this.boostValueShadow = boostValueShadow;
        this.boostValueX = boostValueX;
        this.boostValueXShadow = boostValueXShadow;
        this.multiplier = multiplier;
        this.multiplierShadow = multiplierShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoosterMultiplierBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false applies the parent's layout parameters without attaching,
        // so the returned view is the layout's own root, which bind needs.
        View root = inflater.inflate(LayoutIds2.booster_multiplier_shield_min, parent, false);
        // attachToParent true requires a non-null parent, whatever the Nullable annotation on the
        // parameter allows.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoosterMultiplierBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null the exception below
        // reports that view's id. For example, if boost_value_shadow is absent, id still holds
        // that id when control falls out of the nested ifs.
        int id = ViewIds12.boost_value;
        TextView boostValue = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (boostValue != null) {
            id = ViewIds12.boost_value_bg;
            ImageView boostValueBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (boostValueBg != null) {
                id = ViewIds12.boost_value_shadow;
                TextView boostValueShadow = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (boostValueShadow != null) {
                    id = ViewIds12.boost_value_x;
                    TextView boostValueX = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (boostValueX != null) {
                        id = ViewIds12.boost_value_x_shadow;
                        TextView boostValueXShadow = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (boostValueXShadow != null) {
                            id = ViewIds12.multiplier;
                            LinearLayout multiplier = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (multiplier != null) {
                                id = ViewIds12.multiplier_shadow;
                                LinearLayout multiplierShadow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (multiplierShadow != null) {
                                    // Reached only when all seven lookups succeeded. The cast
                                    // throws ClassCastException if the root is not a
                                    // ConstraintLayout.
                                    return new BoosterMultiplierBinding((ConstraintLayout) rootView, boostValue,
                                            boostValueBg, boostValueShadow, boostValueX, boostValueXShadow,
                                            multiplier, multiplierShadow);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
