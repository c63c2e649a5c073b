/*
 * Binds the dialog_game_checkpoint layout to typed fields. inflate builds the view tree from that
 * layout, attaches it to the parent only when asked, and hands the root to bind. bind looks up
 * fourteen child views by id in a fixed order. Once all are found, it passes them to the private
 * constructor, with the root cast to ConstraintLayout. The first id that finds no view stops the
 * lookups and is reported by resource name in a NullPointerException, so a layout that lacks any
 * one of these views cannot produce a binding.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;
import com.google.android.material.button.MaterialButton;

public final class DialogGameCheckpointBinding implements RootViewHolder {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ImageView adIcon;
    @NonNull
    public final ImageView adRewardIcon;
    @NonNull
    public final ImageView card;
    @NonNull
    public final Space cardSpace;
    /**
     * Holds the stub view found by id. Inflating the stub replaces it in the hierarchy, and this
     * final field keeps pointing at the stub.
     */
    @NonNull
    public final ViewStub coins;
    @NonNull
    public final ClickableTextView disableAdsText;
    @NonNull
    public final ImageView dropShine;
    @NonNull
    public final ClickableImageView flagNoads;
    @NonNull
    public final TextView flagNoadsText;
    @NonNull
    public final Button getBtn;
    @NonNull
    public final MaterialButton getRewardBtn;
    @NonNull
    public final TextView rewardValue;
    @NonNull
    public final StrokedTextView rewardValueMultiplied;
    @NonNull
    public final ImageView shine;

    /**
     * Private, so bind is the only way to build a binding; the arguments are stored exactly as
     * bind found them.
     */
    private DialogGameCheckpointBinding(@NonNull ConstraintLayout root, @NonNull ImageView adIcon,
                                        @NonNull ImageView adRewardIcon, @NonNull ImageView card, @NonNull Space cardSpace,
                                        @NonNull ViewStub coins, @NonNull ClickableTextView disableAdsText,
                                        @NonNull ImageView dropShine, @NonNull ClickableImageView flagNoads,
                                        @NonNull TextView flagNoadsText, @NonNull Button getBtn,
                                        @NonNull MaterialButton getRewardBtn, @NonNull TextView rewardValue,
                                        @NonNull StrokedTextView rewardValueMultiplied, @NonNull ImageView shine) {
        this.root = root;
        this.adIcon = adIcon;
        this.adRewardIcon = adRewardIcon;
        this.card = card;
        this.cardSpace = cardSpace;
        this.coins = coins;
        this.disableAdsText = disableAdsText;
        this.dropShine = dropShine;
        this.flagNoads = flagNoads;
        this.flagNoadsText = flagNoadsText;
        this.getBtn = getBtn;
        this.getRewardBtn = getRewardBtn;
        this.rewardValue = rewardValue;
        this.rewardValueMultiplied = rewardValueMultiplied;
        this.shine = shine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same as the three-argument inflate with no parent and no attaching, so the root gets no
     * layout params derived from a parent.
     */
    @NonNull
    public static DialogGameCheckpointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGameCheckpointBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here and the parent serves only for layout params, so any
        // attaching happens once, below, under this method's control.
        View root = inflater.inflate(ViewResourceIds.dialog_game_checkpoint, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must not be null, or this
            // call throws NullPointerException before bind is reached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGameCheckpointBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // Breaking out of this labeled block early skips the return, so control reaches the code
        // after the block only when a view is missing.
        missingId: {
            // The order of these lookups decides which id is reported when several views are
            // missing, since only the first miss is named.
            id = CardIds.ad_icon;
            // findChildViewById searches rootView's children for the id and returns null when none
            // matches. Each null check turns that into an early exit. A view of the wrong type
            // instead makes the cast throw ClassCastException.
            ImageView adIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adIcon == null) {
                break missingId;
            }

            id = CardIds.ad_reward_icon;
            ImageView adRewardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adRewardIcon == null) {
                break missingId;
            }

            id = CardIds.card;
            ImageView card = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = CardIds.card_space;
            Space cardSpace = (Space) ViewBindings.findChildViewById(rootView, id);
            if (cardSpace == null) {
                break missingId;
            }

            id = CardIds.coins;
            ViewStub coins = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (coins == null) {
                break missingId;
            }

            id = CardIds.disable_ads_txt;
            ClickableTextView disableAdsTxt = (ClickableTextView) ViewBindings.findChildViewById(rootView, id);
            if (disableAdsTxt == null) {
                break missingId;
            }

            id = CardIds.drop_shine;
            ImageView dropShine = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dropShine == null) {
                break missingId;
            }

            id = CardIds.flag_noads;
            ClickableImageView flagNoads = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
            if (flagNoads == null) {
                break missingId;
            }

            id = CardIds.flag_noads_text;
            TextView flagNoadsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (flagNoadsText == null) {
                break missingId;
            }

            id = CardIds.get_btn;
            Button getBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (getBtn == null) {
                break missingId;
            }

            id = CardIds.get_reward_btn;
            MaterialButton getRewardBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (getRewardBtn == null) {
                break missingId;
            }

            id = CardIds.reward_value;
            TextView rewardValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rewardValue == null) {
                break missingId;
            }

            id = CardIds.reward_value_multiplied;
            StrokedTextView rewardValueMultiplied = (StrokedTextView) ViewBindings.findChildViewById(rootView, id);
            if (rewardValueMultiplied == null) {
                break missingId;
            }

            id = CardIds.shine;
            ImageView shine = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shine == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. rootView is cast to
            // ConstraintLayout only here, so a root of the wrong type shows up only for a tree
            // that is otherwise complete.
            return new DialogGameCheckpointBinding((ConstraintLayout) rootView, adIcon, adRewardIcon, card, cardSpace,
                    coins, disableAdsTxt, dropShine, flagNoads, flagNoadsText, getBtn, getRewardBtn, rewardValue,
                    rewardValueMultiplied, shine);
        }
        // id still holds the value from the failed lookup. getResourceName turns it into its
        // package:type/entry form and throws Resources.NotFoundException if these resources do not
        // know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout mismatch is reported as a NullPointerException carrying that name, so the
        // caller sees which view id the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
