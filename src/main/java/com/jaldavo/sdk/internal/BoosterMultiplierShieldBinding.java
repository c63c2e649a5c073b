/*
 * Turns an inflated booster multiplier shield layout into an object with typed, final references
 * to its child views. inflate builds the layout from BoosterLayouts.booster_multiplier_shield,
 * attaches it to the parent if asked, and passes the root to bind. bind looks up fourteen child
 * views by their BoosterIds in a fixed order, and the private constructor runs only when every
 * lookup succeeds. The root must be a ConstraintLayout because bind casts it, and a finished
 * binding never changes because every field is final and assigned once.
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

/**
 * There are seven child slots, each present twice: once plain and once with the Big suffix. The
 * value text, its shadow, the X text and its shadow, the background image, the multiplier row and
 * its shadow each follow this pattern.
 */
public final class BoosterMultiplierShieldBinding implements RootViewHolder {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView boostValue;
    @NonNull
    public final ImageView boostValueBg;
    @NonNull
    public final ImageView boostValueBgBig;
    @NonNull
    public final TextView boostValueBig;
    @NonNull
    public final TextView boostValueShadow;
    @NonNull
    public final TextView boostValueShadowBig;
    @NonNull
    public final TextView boostValueX;
    @NonNull
    public final TextView boostValueXBig;
    @NonNull
    public final TextView boostValueXShadow;
    @NonNull
    public final TextView boostValueXShadowBig;
    @NonNull
    public final LinearLayout multiplier;
    @NonNull
    public final LinearLayout multiplierBig;
    @NonNull
    public final LinearLayout multiplierShadow;
    @NonNull
    public final LinearLayout multiplierShadowBig;

    /**
     * Private so that bind is the only creator, and bind calls it only after every lookup came
     * back non-null; a binding therefore never holds a null view.
     */
    private BoosterMultiplierShieldBinding(@NonNull ConstraintLayout rootView, @NonNull TextView boostValue, @NonNull ImageView boostValueBg, @NonNull ImageView boostValueBgBig, @NonNull TextView boostValueBig, @NonNull TextView boostValueShadow, @NonNull TextView boostValueShadowBig, @NonNull TextView boostValueX, @NonNull TextView boostValueXBig, @NonNull TextView boostValueXShadow, @NonNull TextView boostValueXShadowBig, @NonNull LinearLayout multiplier, @NonNull LinearLayout multiplierBig, @NonNull LinearLayout multiplierShadow, @NonNull LinearLayout multiplierShadowBig) {
        this.rootView = rootView;
        this.boostValue = boostValue;
        this.boostValueBg = boostValueBg;
        this.boostValueBgBig = boostValueBgBig;
        this.boostValueBig = boostValueBig;
        this.boostValueShadow = boostValueShadow;
        this.boostValueShadowBig = boostValueShadowBig;
        this.boostValueX = boostValueX;
        this.boostValueXBig = boostValueXBig;
        this.boostValueXShadow = boostValueXShadow;
        this.boostValueXShadowBig = boostValueXShadowBig;
        this.multiplier = multiplier;
        this.multiplierBig = multiplierBig;
        this.multiplierShadow = multiplierShadow;
        this.multiplierShadowBig = multiplierShadowBig;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BoosterMultiplierShieldBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. It then returns the layout's own root instead
        // of the parent, while the parent, if given, still supplies layout params for the root.
        // Attaching is done separately below.
        View root = layoutInflater.inflate(BoosterLayouts.booster_multiplier_shield, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws NullPointerException if the inflated layout is missing any of the fourteen
        // required children.
        return bind(root);
    }

    @NonNull
    public static BoosterMultiplierShieldBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup currently being tried. When a nested check fails,
        // it therefore still names the first missing view. For example, if boost_value_x is
        // absent, the first six lookups succeed, id is boost_value_x when its null check fails,
        // and the exception message names that resource.
        int id = BoosterIds.boost_value;
        // findChildViewById searches the descendants of view, not the whole window, so the IDs
        // only have to be unique inside this layout.
        TextView boostValue = (TextView) ViewBindings.findChildViewById(view, id);
        if (boostValue != null) {
            id = BoosterIds.boost_value_bg;
            ImageView boostValueBg = (ImageView) ViewBindings.findChildViewById(view, id);
            if (boostValueBg != null) {
                id = BoosterIds.boost_value_bg_big;
                ImageView boostValueBgBig = (ImageView) ViewBindings.findChildViewById(view, id);
                if (boostValueBgBig != null) {
                    id = BoosterIds.boost_value_big;
                    TextView boostValueBig = (TextView) ViewBindings.findChildViewById(view, id);
                    if (boostValueBig != null) {
                        id = BoosterIds.boost_value_shadow;
                        TextView boostValueShadow = (TextView) ViewBindings.findChildViewById(view, id);
                        if (boostValueShadow != null) {
                            id = BoosterIds.boost_value_shadow_big;
                            TextView boostValueShadowBig = (TextView) ViewBindings.findChildViewById(view, id);
                            if (boostValueShadowBig != null) {
                                id = BoosterIds.boost_value_x;
                                TextView boostValueX = (TextView) ViewBindings.findChildViewById(view, id);
                                if (boostValueX != null) {
                                    id = BoosterIds.boost_value_x_big;
                                    TextView boostValueXBig = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (boostValueXBig != null) {
                                        id = BoosterIds.boost_value_x_shadow;
                                        TextView boostValueXShadow = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (boostValueXShadow != null) {
                                            id = BoosterIds.boost_value_x_shadow_big;
                                            TextView boostValueXShadowBig = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (boostValueXShadowBig != null) {
                                                id = BoosterIds.multiplier;
                                                LinearLayout multiplier = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (multiplier != null) {
                                                    id = BoosterIds.multiplier_big;
                                                    LinearLayout multiplierBig = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (multiplierBig != null) {
                                                        id = BoosterIds.multiplier_shadow;
                                                        LinearLayout multiplierShadow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (multiplierShadow != null) {
                                                            id = BoosterIds.multiplier_shadow_big;
                                                            LinearLayout multiplierShadowBig = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (multiplierShadowBig != null) {
                                                                // All fourteen children were found. The cast to
                                                                // ConstraintLayout fails with ClassCastException if
                                                                // the layout's root is some other view type.
                                                                return new BoosterMultiplierShieldBinding((ConstraintLayout) view, boostValue, boostValueBg, boostValueBgBig, boostValueBig, boostValueShadow, boostValueShadowBig, boostValueX, boostValueXBig, boostValueXShadow, boostValueXShadowBig, multiplier, multiplierBig, multiplierShadow, multiplierShadowBig);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name turns the numeric ID into a
        // readable name for the error message.
        String resourceName = view.getResources().getResourceName(id);
        // A missing child is signalled by throwing, never by returning null, which is why both
        // inflate and bind are annotated NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
