/*
 * View binding for a card layout whose root is a LinearLayout, holding a buy button with an icon
 * and text, and a download area with two progress images and a text. bind looks up every child by
 * resource id and either returns a binding holding all of them or throws. The constructor is
 * private, so bind is the only way to get an instance, and getRoot hands back the root it was
 * given.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BuyCardBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout buyButton;
    @NonNull
    public final ImageView buyIcon;
    @NonNull
    public final TextView buyText;
    @NonNull
    public final RelativeLayout downloadLayout;
    @NonNull
    public final ImageView downloadProgress;
    @NonNull
    public final ImageView downloadProgressEmpty;
    @NonNull
    public final TextView downloadText;

    private BuyCardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout buyButton,
                           @NonNull ImageView buyIcon, @NonNull TextView buyText,
                           @NonNull RelativeLayout downloadLayout, @NonNull ImageView downloadProgress,
                           @NonNull ImageView downloadProgressEmpty, @NonNull TextView downloadText) {
        this.rootView = rootView;
        this.buyButton = buyButton;
        this.buyIcon = buyIcon;
        this.buyText = buyText;
        this.downloadLayout = downloadLayout;
        this.downloadProgress = downloadProgress;
        this.downloadProgressEmpty = downloadProgressEmpty;
        this.downloadText = downloadText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuyCardBinding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the id of the first missing one is reported.
        int id;
        // Every failed lookup breaks out of this labelled block and skips the return below. At
        // that point id still holds the id that was being looked up, and the code after the block
        // turns it into a name.
        missingId:
        {
            id = IdResIds.buy_button;
            FrameLayout buyButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }

            id = IdResIds.buy_icon;
            ImageView buyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (buyIcon == null) {
                break missingId;
            }

            id = IdResIds.buy_text;
            TextView buyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buyText == null) {
                break missingId;
            }

            id = IdResIds.download_layout;
            RelativeLayout downloadLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (downloadLayout == null) {
                break missingId;
            }

            id = IdResIds.download_progress;
            ImageView downloadProgress = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = IdResIds.download_progress_empty;
            ImageView downloadProgressEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (downloadProgressEmpty == null) {
                break missingId;
            }

            id = IdResIds.download_text;
            TextView downloadText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (downloadText == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast throws ClassCastException if
            // the root view is not a LinearLayout, even though every child was found.
            return new BuyCardBinding((LinearLayout) rootView, buyButton, buyIcon, buyText,
                    downloadLayout, downloadProgress, downloadProgressEmpty, downloadText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // If the id is unknown to the root's resources, it throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
