/*
 * Holds typed references to a buy dialog's twelve child views: six buttons, two edit fields and
 * four check boxes. The static bind looks each one up by ID under the given root, in field order.
 * Only when every lookup succeeds does it build the binding through the private constructor;
 * otherwise it throws, naming the first missing ID. getRoot returns the root that was passed to
 * bind, which satisfies RootViewHolder.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

public final class BuyDialogBinding implements RootViewHolder {

    /**
     * Kept as a plain View, so bind accepts a root of any class without a cast.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final Button buyCheap;
    @NonNull
    public final Button buyGoldPack;
    @NonNull
    public final Button buyInapp;
    @NonNull
    public final AppCompatEditText buyInappField;
    @NonNull
    public final Button buyPackDiscount199;
    @NonNull
    public final AppCompatEditText buyPackDiscount199Field;
    @NonNull
    public final Button buyPremium;
    @NonNull
    public final Button buyZero;
    @NonNull
    public final AppCompatCheckBox randomboxMagiccardEveryTime;
    @NonNull
    public final AppCompatCheckBox skipVideoAds;
    @NonNull
    public final AppCompatCheckBox subscribeCheckBox;
    @NonNull
    public final AppCompatCheckBox unlimitedEnergyCheckBox;

    /**
     * Arguments are assigned by position and most share a type, so a swap in bind's call would
     * still compile and misplace views. randomboxMagiccardEveryTime sits between button6 and the
     * other three check boxes, matching the field order.
     */
    private BuyDialogBinding(@NonNull View view, @NonNull Button button,
            @NonNull Button button2, @NonNull Button button3,
            @NonNull AppCompatEditText appCompatEditText, @NonNull Button button4,
            @NonNull AppCompatEditText appCompatEditText2, @NonNull Button button5,
            @NonNull Button button6, @NonNull AppCompatCheckBox randomboxMagiccardEveryTime,
            @NonNull AppCompatCheckBox appCompatCheckBox,
            @NonNull AppCompatCheckBox appCompatCheckBox2,
            @NonNull AppCompatCheckBox appCompatCheckBox3) {
        this.rootView = view;
        this.buyCheap = button;
        this.buyGoldPack = button2;
        this.buyInapp = button3;
        this.buyInappField = appCompatEditText;
        this.buyPackDiscount199 = button4;
        this.buyPackDiscount199Field = appCompatEditText2;
        this.buyPremium = button5;
        this.buyZero = button6;
        this.randomboxMagiccardEveryTime = randomboxMagiccardEveryTime;
        this.skipVideoAds = appCompatCheckBox;
        this.subscribeCheckBox = appCompatCheckBox2;
        this.unlimitedEnergyCheckBox = appCompatCheckBox3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Performs twelve nested lookups. Each branch continues only on a non-null result, so one
     * missing view abandons all the lookups after it.
     */
    @NonNull
    public static BuyDialogBinding bind(@NonNull View view) {
        // i is reassigned before every lookup, so when control falls through to the throw it holds
        // exactly the ID that came back null.
        int i = BuyIds.buy_cheap;
        // findChildViewById searches the children of view, not view itself, and returns null when
        // view is not a ViewGroup; in that case bind fails on buy_cheap. A view that has the ID
        // but the wrong class fails the cast with ClassCastException instead of the message below.
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = BuyIds.buy_gold_pack;
            Button button2 = (Button) ViewBindings.findChildViewById(view, i);
            if (button2 != null) {
                i = BuyIds.buy_inapp;
                Button button3 = (Button) ViewBindings.findChildViewById(view, i);
                if (button3 != null) {
                    i = BuyIds.buy_inapp_field;
                    AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, i);
                    if (appCompatEditText != null) {
                        i = BuyIds.buy_pack_discount_199;
                        Button button4 = (Button) ViewBindings.findChildViewById(view, i);
                        if (button4 != null) {
                            i = BuyIds.buy_pack_discount_199_field;
                            AppCompatEditText appCompatEditText2 = (AppCompatEditText) ViewBindings.findChildViewById(view, i);
                            if (appCompatEditText2 != null) {
                                i = BuyIds.buy_premium;
                                Button button5 = (Button) ViewBindings.findChildViewById(view, i);
                                if (button5 != null) {
                                    i = BuyIds.buy_zero;
                                    Button button6 = (Button) ViewBindings.findChildViewById(view, i);
                                    if (button6 != null) {
                                        i = BuyIds.randombox_magiccard_everytime;
                                        AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, i);
                                        if (checkBox != null) {
                                            i = BuyIds.skip_video_ads;
                                            AppCompatCheckBox checkBox2 = (AppCompatCheckBox) ViewBindings.findChildViewById(view, i);
                                            if (checkBox2 != null) {
                                                i = BuyIds.subscribe_check_box;
                                                AppCompatCheckBox checkBox3 = (AppCompatCheckBox) ViewBindings.findChildViewById(view, i);
                                                if (checkBox3 != null) {
                                                    i = BuyIds.unlimited_energy_check_box;
                                                    AppCompatCheckBox checkBox4 = (AppCompatCheckBox) ViewBindings.findChildViewById(view, i);
                                                    if (checkBox4 != null) {
                                                        // Reached only when all twelve lookups returned
                                                        // views. The argument order here must match the
                                                        // constructor's parameter order.
                                                        return new BuyDialogBinding(view, button, button2, button3, appCompatEditText, button4, appCompatEditText2, button5, button6, checkBox, checkBox2, checkBox3, checkBox4);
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
        // For example, if every view is present except buy_premium, six lookups succeed and i
        // holds BuyIds.buy_premium. The message then ends with that ID's resource name as returned
        // by getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
