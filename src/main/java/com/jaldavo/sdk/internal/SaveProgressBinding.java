/*
 * Binds the save-progress layout to typed fields. inflate builds the tree from
 * SaveProgressLayouts.fragment_save_progress, and bind finds each of the twenty-one required
 * children by its SaveProgressIds id. Either every child is found and a binding is returned, or
 * the first absent one is named in a NullPointerException. The root must be a ConstraintLayout; it
 * stays private behind getRoot, while the children are public final fields.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SaveProgressBinding implements ViewBinding {
    /**
     * Root of the tree. bind casts whatever view it is given to ConstraintLayout, so the layout's
     * root must be of that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as ClickableImageView, so the view with this id must be that class or a subclass,
     * or the cast in bind fails.
     */
    @NonNull
    public final ClickableImageView btnClose;

    @NonNull
    public final Button btnEmail;

    @NonNull
    public final Button btnFacebook;

    @NonNull
    public final Button btnGoogle;

    /**
     * The four card containers are separate ConstraintLayouts found under the root; none of them
     * is the root itself.
     */
    @NonNull
    public final ConstraintLayout cardCoin;

    @NonNull
    public final ConstraintLayout cardMagnet;

    @NonNull
    public final ConstraintLayout cardTicket;

    @NonNull
    public final ConstraintLayout cardTournament;

    @NonNull
    public final ImageView coin;

    @NonNull
    public final ImageView coinShadow;

    /**
     * The two guidelines are looked up like any other child, so a layout without either one fails
     * bind even though guidelines draw nothing.
     */
    @NonNull
    public final Guideline horizontalCenter;

    @NonNull
    public final ImageView magnet;

    @NonNull
    public final ImageView magnetShadow;

    /**
     * Three text fields, subsubtitle, subtitle and title, are each looked up separately, so each
     * must exist with its own id.
     */
    @NonNull
    public final TextView saveProgressSubsubtitle;

    @NonNull
    public final TextView saveProgressSubtitle;

    @NonNull
    public final TextView saveProgressTitle;

    @NonNull
    public final ImageView ticket;

    @NonNull
    public final ImageView ticketShadow;

    @NonNull
    public final ImageView tournament;

    @NonNull
    public final ImageView tournamentShadow;

    @NonNull
    public final Guideline verticalCenter;

    /**
     * Private, so instances come only from bind after all twenty-one lookups have succeeded; the
     * arguments follow the field order.
     */
    private SaveProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull ClickableImageView btnClose, @NonNull Button btnEmail,
            @NonNull Button btnFacebook, @NonNull Button btnGoogle,
            @NonNull ConstraintLayout cardCoin, @NonNull ConstraintLayout cardMagnet,
            @NonNull ConstraintLayout cardTicket, @NonNull ConstraintLayout cardTournament,
            @NonNull ImageView coin, @NonNull ImageView coinShadow,
            @NonNull Guideline horizontalCenter, @NonNull ImageView magnet,
            @NonNull ImageView magnetShadow, @NonNull TextView saveProgressSubsubtitle,
            @NonNull TextView saveProgressSubtitle, @NonNull TextView saveProgressTitle,
            @NonNull ImageView ticket, @NonNull ImageView ticketShadow,
            @NonNull ImageView tournament, @NonNull ImageView tournamentShadow,
            @NonNull Guideline verticalCenter) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnEmail = btnEmail;
        this.btnFacebook = btnFacebook;
        this.btnGoogle = btnGoogle;
        this.cardCoin = cardCoin;
        this.cardMagnet = cardMagnet;
        this.cardTicket = cardTicket;
        this.cardTournament = cardTournament;
        this.coin = coin;
        this.coinShadow = coinShadow;
        this.horizontalCenter = horizontalCenter;
        this.magnet = magnet;
        this.magnetShadow = magnetShadow;
        this.saveProgressSubsubtitle = saveProgressSubsubtitle;
        this.saveProgressSubtitle = saveProgressSubtitle;
        this.saveProgressTitle = saveProgressTitle;
        this.ticket = ticket;
        this.ticketShadow = ticketShadow;
        this.tournament = tournament;
        this.tournamentShadow = tournamentShadow;
        this.verticalCenter = verticalCenter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SaveProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params from the
        // parent without adding the view; the explicit add below happens only on request.
        View root = inflater.inflate(SaveProgressLayouts.fragment_save_progress, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must not be null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SaveProgressBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so a break out of the block below leaves behind
        // the id of the view that was absent.
        int id;
        // Each lookup breaks out of this labeled block on its first null result, skipping the
        // constructor, so only a fully resolved set of children can build a binding.
        missingId: {
            id = SaveProgressIds.btn_close;
            // findChildViewById searches the children of rootView. A view that has this id but a
            // different class throws ClassCastException here rather than reaching the missing-view
            // message.
            ClickableImageView btnClose = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = SaveProgressIds.btn_email;
            Button btnEmail = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnEmail == null) {
                break missingId;
            }

            id = SaveProgressIds.btn_facebook;
            Button btnFacebook = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnFacebook == null) {
                break missingId;
            }

            id = SaveProgressIds.btn_google;
            Button btnGoogle = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnGoogle == null) {
                break missingId;
            }

            // Lookups run in field order, and that order decides which id is reported when several
            // views are absent; for example, if both card_coin and coin are missing, card_coin is
            // named.
            id = SaveProgressIds.card_coin;
            ConstraintLayout cardCoin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardCoin == null) {
                break missingId;
            }

            id = SaveProgressIds.card_magnet;
            ConstraintLayout cardMagnet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardMagnet == null) {
                break missingId;
            }

            id = SaveProgressIds.card_ticket;
            ConstraintLayout cardTicket = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardTicket == null) {
                break missingId;
            }

            id = SaveProgressIds.card_tournament;
            ConstraintLayout cardTournament = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardTournament == null) {
                break missingId;
            }

            id = SaveProgressIds.coin;
            ImageView coin = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coin == null) {
                break missingId;
            }

            id = SaveProgressIds.coin_shadow;
            ImageView coinShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coinShadow == null) {
                break missingId;
            }

            id = SaveProgressIds.horizontal_center;
            Guideline horizontalCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (horizontalCenter == null) {
                break missingId;
            }

            id = SaveProgressIds.magnet;
            ImageView magnet = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (magnet == null) {
                break missingId;
            }

            id = SaveProgressIds.magnet_shadow;
            ImageView magnetShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (magnetShadow == null) {
                break missingId;
            }

            id = SaveProgressIds.save_progress_subsubtitle;
            TextView saveProgressSubsubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saveProgressSubsubtitle == null) {
                break missingId;
            }

            id = SaveProgressIds.save_progress_subtitle;
            TextView saveProgressSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saveProgressSubtitle == null) {
                break missingId;
            }

            id = SaveProgressIds.save_progress_title;
            TextView saveProgressTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saveProgressTitle == null) {
                break missingId;
            }

            id = SaveProgressIds.ticket;
            ImageView ticket = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ticket == null) {
                break missingId;
            }

            id = SaveProgressIds.ticket_shadow;
            ImageView ticketShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ticketShadow == null) {
                break missingId;
            }

            id = SaveProgressIds.tournament;
            ImageView tournament = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tournament == null) {
                break missingId;
            }

            id = SaveProgressIds.tournament_shadow;
            ImageView tournamentShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tournamentShadow == null) {
                break missingId;
            }

            id = SaveProgressIds.vertical_center;
            Guideline verticalCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (verticalCenter == null) {
                break missingId;
            }

            // Reached only when no lookup broke out. rootView is cast here, after the children are
            // checked, so a wrong root type surfaces only when every child exists.
            return new SaveProgressBinding((ConstraintLayout) rootView, btnClose, btnEmail,
                    btnFacebook, btnGoogle, cardCoin, cardMagnet, cardTicket, cardTournament, coin,
                    coinShadow, horizontalCenter, magnet, magnetShadow, saveProgressSubsubtitle,
                    saveProgressSubtitle, saveProgressTitle, ticket, ticketShadow, tournament,
                    tournamentShadow, verticalCenter);
        }
        // getResourceName converts the numeric id into its full resource name, in the form
        // package:id/entry, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // One exception names only the first missing view; fixing it can expose the next missing
        // one on the following run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
