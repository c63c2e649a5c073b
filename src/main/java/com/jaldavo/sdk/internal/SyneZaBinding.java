/*
 * View binding that finds two children of a given view, BuyIds.btn_show_compose_popup as a Button
 * and BuyIds.compose_popup_divider as a View, and keeps the view itself as root; bind throws when
 * either child is absent.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SyneZaBinding implements ViewBinding {

    @NonNull
    private final View root;

    @NonNull
    public final Button showComposeButton;

    @NonNull
    public final View syneZaDivider;

    private SyneZaBinding(@NonNull View root,
                                @NonNull Button showComposeButton,
                                @NonNull View syneZaDivider) {
        this.root = root;
        this.showComposeButton = showComposeButton;
        this.syneZaDivider = syneZaDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SyneZaBinding bind(@NonNull View view) {
        // id is updated before each lookup so the exception names the first missing child: with
        // the button present and the divider absent, it names compose_popup_divider.
        int id = BuyIds.btn_show_compose_popup;

        Button showComposeButton = (Button) ViewBindings.findChildViewById(view, id);
        if (showComposeButton != null) {
            id = BuyIds.compose_popup_divider;

            View syneZaDivider = ViewBindings.findChildViewById(view, id);
            if (syneZaDivider != null) {
                // The root is kept as given, with no cast.
                return new SyneZaBinding(view, showComposeButton, syneZaDivider);
            }
        }

        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }
}
