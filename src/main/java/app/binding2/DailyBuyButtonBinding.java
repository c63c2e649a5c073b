/*
 * Wraps one inflated layout as a typed set of seven child views plus its LinearLayout root.
 * Callers either use inflate, which inflates the layout and hands its root to bind, or call bind
 * directly on a view that is already inflated. bind looks up each child by id in a fixed order and
 * stops at the first one it cannot find. The constructor is private, so every instance comes from
 * bind and holds only views that bind has null-checked.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.daily.resources.DailyIds;
import app.daily.resources.DailyLayouts;

public final class DailyBuyButtonBinding implements ViewBinding {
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
    /**
     * Kept private and exposed through getRoot, which meets the ViewBinding contract while
     * returning the narrower LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    private DailyBuyButtonBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout buyButton,
            @NonNull ImageView buyIcon,
            @NonNull TextView buyText,
            @NonNull RelativeLayout downloadLayout,
            @NonNull ImageView downloadProgress,
            @NonNull ImageView downloadProgressEmpty,
            @NonNull TextView downloadText) {
        this.rootView = rootView;
        this.buyButton = buyButton;
        this.buyIcon = buyIcon;
        this.buyText = buyText;
        this.downloadLayout = downloadLayout;
        this.downloadProgress = downloadProgress;
        this.downloadProgressEmpty = downloadProgressEmpty;
        this.downloadText = downloadText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyBuyButtonBinding bind(@NonNull View rootView) {
        // i always holds the id being looked up right now, so when a lookup fails and control
        // breaks out of the labelled block, the exception can name the exact missing id.
        int i = DailyIds.buy_button;
        // Labelled block: each null check breaks out to the throw below instead of nesting seven
        // ifs, and reaching the return inside means every lookup succeeded.
        missingId: {
            FrameLayout buyButton = ViewBindings.findChildViewById(rootView, i);
            if (buyButton == null) {
                break missingId;
            }
            i = DailyIds.buy_icon;
            ImageView buyIcon = ViewBindings.findChildViewById(rootView, i);
            if (buyIcon == null) {
                break missingId;
            }
            i = DailyIds.buy_text;
            TextView buyText = ViewBindings.findChildViewById(rootView, i);
            if (buyText == null) {
                break missingId;
            }
            i = DailyIds.download_layout;
            RelativeLayout downloadLayout = ViewBindings.findChildViewById(rootView, i);
            if (downloadLayout == null) {
                break missingId;
            }
            i = DailyIds.download_progress;
            ImageView downloadProgress = ViewBindings.findChildViewById(rootView, i);
            if (downloadProgress == null) {
                break missingId;
            }
            i = DailyIds.download_progress_empty;
            ImageView downloadProgressEmpty = ViewBindings.findChildViewById(rootView, i);
            if (downloadProgressEmpty == null) {
                break missingId;
            }
            i = DailyIds.download_text;
            TextView downloadText = ViewBindings.findChildViewById(rootView, i);
            if (downloadText == null) {
                break missingId;
            }
            // The cast requires the view passed to bind to be a LinearLayout; any other type
            // throws ClassCastException here, and only after all seven children were found.
            return new DailyBuyButtonBinding((LinearLayout) rootView, buyButton, buyIcon, buyText, downloadLayout, downloadProgress, downloadProgressEmpty, downloadText);
        }
        // Reached only through a break. getResourceName turns the failing id into its resource
        // name for the message, and it throws itself if the id is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static DailyBuyButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DailyBuyButtonBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent; attaching is done by hand below.
        View root = inflater.inflate(DailyLayouts.daily_buy_button, parent, false);
        if (attachToParent) {
            // Although parent is @Nullable, passing attachToParent as true requires a non-null
            // parent, because this call is made on it.
            parent.addView(root);
        }
        return bind(root);
    }
}
