/*
 * Binds the fragment_save_progress layout, whose root is a ConstraintLayout, to twenty-one
 * required child views: a close control, three buttons, four card layouts, eight images, three
 * texts and two guidelines. inflate creates the tree and passes it to bind. bind looks up every id
 * in turn and constructs the binding only when all are present, throwing with the first missing
 * id's name otherwise. Several field names differ from their ids, such as closeButton for
 * btn_close and coinImage for coin, so search by id when editing the layout.
 */
package app.binding3;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

import res.IdResources;
import res.LayoutResources;

public final class SaveProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Declared as ClickableImageView, so the view with id btn_close must be of that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final ClickableImageView closeButton;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final Button facebookButton;

  @NonNull
  public final Button googleButton;

  /**
   * The four card fields are separate ConstraintLayouts found by id inside the tree; they are
   * distinct from rootLayout even though the type is the same.
   */
  @NonNull
  public final ConstraintLayout coinCard;

  @NonNull
  public final ConstraintLayout magnetCard;

  @NonNull
  public final ConstraintLayout ticketCard;

  @NonNull
  public final ConstraintLayout tournamentCard;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final ImageView coinShadow;

  /**
   * Guidelines only position other views and draw nothing, yet they are required here: deleting
   * horizontal_center or vertical_center from the layout makes bind throw.
   */
  @NonNull
  public final Guideline horizontalCenter;

  @NonNull
  public final ImageView magnetImage;

  @NonNull
  public final ImageView magnetShadow;

  @NonNull
  public final TextView saveProgressSubsubtitle;

  @NonNull
  public final TextView saveProgressSubtitle;

  @NonNull
  public final TextView saveProgressTitle;

  @NonNull
  public final ImageView ticketImage;

  @NonNull
  public final ImageView ticketShadow;

  @NonNull
  public final ImageView tournamentImage;

  @NonNull
  public final ImageView tournamentShadow;

  @NonNull
  public final Guideline verticalCenter;

  /**
   * There are twenty-two positional parameters, eight of them ImageView and five ConstraintLayout
   * counting the root. Any swap within a type compiles and binds the wrong view, so keep the order
   * identical to the call in bind.
   */
  private SaveProgressBinding(@NonNull ConstraintLayout rootLayoutParam,
      @NonNull ClickableImageView closeButtonParam, @NonNull Button emailButtonParam,
      @NonNull Button facebookButtonParam, @NonNull Button googleButtonParam,
      @NonNull ConstraintLayout coinCardParam, @NonNull ConstraintLayout magnetCardParam,
      @NonNull ConstraintLayout ticketCardParam, @NonNull ConstraintLayout tournamentCardParam,
      @NonNull ImageView coinImageParam, @NonNull ImageView coinShadowParam,
      @NonNull Guideline horizontalCenterParam, @NonNull ImageView magnetImageParam,
      @NonNull ImageView magnetShadowParam, @NonNull TextView saveProgressSubsubtitleParam,
      @NonNull TextView saveProgressSubtitleParam, @NonNull TextView saveProgressTitleParam,
      @NonNull ImageView ticketImageParam, @NonNull ImageView ticketShadowParam,
      @NonNull ImageView tournamentImageParam, @NonNull ImageView tournamentShadowParam,
      @NonNull Guideline verticalCenterParam) {
    this.rootLayout = rootLayoutParam;
    this.closeButton = closeButtonParam;
    this.emailButton = emailButtonParam;
    this.facebookButton = facebookButtonParam;
    this.googleButton = googleButtonParam;
    this.coinCard = coinCardParam;
    this.magnetCard = magnetCardParam;
    this.ticketCard = ticketCardParam;
    this.tournamentCard = tournamentCardParam;
    this.coinImage = coinImageParam;
    this.coinShadow = coinShadowParam;
    this.horizontalCenter = horizontalCenterParam;
    this.magnetImage = magnetImageParam;
    this.magnetShadow = magnetShadowParam;
    this.saveProgressSubsubtitle = saveProgressSubsubtitleParam;
    this.saveProgressSubtitle = saveProgressSubtitleParam;
    this.saveProgressTitle = saveProgressTitleParam;
    this.ticketImage = ticketImageParam;
    this.ticketShadow = ticketShadowParam;
    this.tournamentImage = tournamentImageParam;
    this.tournamentShadow = tournamentShadowParam;
    this.verticalCenter = verticalCenterParam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SaveProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because a true value makes inflate return the parent, which
    // is not the layout root bind must receive. The parent still supplies layout params.
    View root = inflater.inflate(LayoutResources.fragment_save_progress, parent, false);
    // When true, parent must be non-null, as addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout or an equivalent tree. Lookups search below it, so
   * the root itself is never matched by any of these ids.
   */
  @NonNull
  public static SaveProgressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = IdResources.btn_close;
      // Assigning the generic result inserts a cast to ClickableImageView, so a wrong-class view
      // with this id throws ClassCastException here rather than hitting the null check.
      ClickableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = IdResources.btn_email;
      Button emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = IdResources.btn_facebook;
      Button facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = IdResources.btn_google;
      Button googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = IdResources.card_coin;
      // Lookups search the whole subtree under rootView, so a view nested inside a card still
      // resolves from the root. With duplicate ids, the first match in child order is taken.
      ConstraintLayout coinCard = ViewBindings.findChildViewById(rootView, id);
      if (coinCard == null) {
        break missingId;
      }

      id = IdResources.card_magnet;
      ConstraintLayout magnetCard = ViewBindings.findChildViewById(rootView, id);
      if (magnetCard == null) {
        break missingId;
      }

      id = IdResources.card_ticket;
      ConstraintLayout ticketCard = ViewBindings.findChildViewById(rootView, id);
      if (ticketCard == null) {
        break missingId;
      }

      id = IdResources.card_tournament;
      ConstraintLayout tournamentCard = ViewBindings.findChildViewById(rootView, id);
      if (tournamentCard == null) {
        break missingId;
      }

      // Lookup order is alphabetical by id, which decides the reported id. If both coin and ticket
      // were absent, the message would name coin because it is checked first.
      id = IdResources.coin;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = IdResources.coin_shadow;
      ImageView coinShadow = ViewBindings.findChildViewById(rootView, id);
      if (coinShadow == null) {
        break missingId;
      }

      id = IdResources.horizontal_center;
      Guideline horizontalCenter = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCenter == null) {
        break missingId;
      }

      id = IdResources.magnet;
      ImageView magnetImage = ViewBindings.findChildViewById(rootView, id);
      if (magnetImage == null) {
        break missingId;
      }

      id = IdResources.magnet_shadow;
      ImageView magnetShadow = ViewBindings.findChildViewById(rootView, id);
      if (magnetShadow == null) {
        break missingId;
      }

      id = IdResources.save_progress_subsubtitle;
      TextView saveProgressSubsubtitle = ViewBindings.findChildViewById(rootView, id);
      if (saveProgressSubsubtitle == null) {
        break missingId;
      }

      id = IdResources.save_progress_subtitle;
      TextView saveProgressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (saveProgressSubtitle == null) {
        break missingId;
      }

      id = IdResources.save_progress_title;
      TextView saveProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveProgressTitle == null) {
        break missingId;
      }

      id = IdResources.ticket;
      ImageView ticketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      id = IdResources.ticket_shadow;
      ImageView ticketShadow = ViewBindings.findChildViewById(rootView, id);
      if (ticketShadow == null) {
        break missingId;
      }

      id = IdResources.tournament;
      ImageView tournamentImage = ViewBindings.findChildViewById(rootView, id);
      if (tournamentImage == null) {
        break missingId;
      }

      id = IdResources.tournament_shadow;
      ImageView tournamentShadow = ViewBindings.findChildViewById(rootView, id);
      if (tournamentShadow == null) {
        break missingId;
      }

      id = IdResources.vertical_center;
      Guideline verticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenter == null) {
        break missingId;
      }

      // Arguments are passed in lookup order. The root cast throws ClassCastException if the
      // top-level view is not a ConstraintLayout.
      return new SaveProgressBinding((ConstraintLayout) rootView, closeButton, emailButton,
          facebookButton, googleButton, coinCard, magnetCard, ticketCard, tournamentCard, coinImage,
          coinShadow, horizontalCenter, magnetImage, magnetShadow, saveProgressSubsubtitle,
          saveProgressSubtitle, saveProgressTitle, ticketImage, ticketShadow, tournamentImage,
          tournamentShadow, verticalCenter);
    }
    // Only the first missing id reaches the message; once that view is restored, the next run may
    // report another missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
