/*
 * Binds the tournament result layout TournamentLayouts.tournament_result, which has a
 * ConstraintLayout root. The left, center and right league children are included item layouts,
 * each wrapped in a TournamentResultLeagueItemBinding, so callers reach their icon, lock and
 * shimmer views through those fields. Five views are optional: their fields are @Nullable and bind
 * stores whatever their lookups return, so the layout may leave them out. Every other view is
 * required, and a missing one makes bind throw with that view's resource name.
 */
package app.ui.tournament;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.utils.MovingBitmapShimmerFrame;

import app.tournament.ViewIds;
import app.tournament.TournamentLayouts;

public final class TournamentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final Space body;

  /**
   * Holds a nested binding built from the view with ViewIds.center_league; leftLeague and
   * rightLeague are built the same way.
   */
  @NonNull
  public final TournamentResultLeagueItemBinding centerLeague;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final MovingBitmapShimmerFrame confirmShimmer;

  @NonNull
  public final Guideline contentLeftGuideline;

  /**
   * May be null, because bind stores this lookup's result without checking it, so callers must
   * test the field before use.
   */
  @Nullable
  public final Guideline contentRightGuideline;

  @NonNull
  public final ImageView leagueShine1;

  @NonNull
  public final ImageView leagueShine2;

  @NonNull
  public final ConstraintLayout leaguesContainer;

  @NonNull
  public final TournamentResultLeagueItemBinding leftLeague;

  @NonNull
  public final TextView message;

  /**
   * messageBackground, messageFrame, messageSpace and messageTitleBackground are likewise stored
   * unchecked by bind and may each be null.
   */
  @Nullable
  public final ImageView messageBackground;

  @Nullable
  public final ImageView messageFrame;

  @Nullable
  public final Space messageSpace;

  @NonNull
  public final TextView messageTitle;

  @Nullable
  public final ImageView messageTitleBackground;

  @NonNull
  public final Space messageTitleSpace;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final TournamentResultLeagueItemBinding rightLeague;

  @NonNull
  public final ImageView titleBackground;

  private TournamentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight, @NonNull Space body,
      @NonNull TournamentResultLeagueItemBinding centerLeague, @NonNull Button confirmButton,
      @NonNull MovingBitmapShimmerFrame confirmShimmer,
      @NonNull Guideline contentLeftGuideline, @Nullable Guideline contentRightGuideline,
      @NonNull ImageView leagueShine1, @NonNull ImageView leagueShine2,
      @NonNull ConstraintLayout leaguesContainer,
      @NonNull TournamentResultLeagueItemBinding leftLeague, @NonNull TextView message,
      @Nullable ImageView messageBackground, @Nullable ImageView messageFrame,
      @Nullable Space messageSpace, @NonNull TextView messageTitle,
      @Nullable ImageView messageTitleBackground, @NonNull Space messageTitleSpace,
      @NonNull ImageView rewardIcon, @NonNull TournamentResultLeagueItemBinding rightLeague,
      @NonNull ImageView titleBackground) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.body = body;
    this.centerLeague = centerLeague;
    this.confirmButton = confirmButton;
    this.confirmShimmer = confirmShimmer;
    this.contentLeftGuideline = contentLeftGuideline;
    this.contentRightGuideline = contentRightGuideline;
    this.leagueShine1 = leagueShine1;
    this.leagueShine2 = leagueShine2;
    this.leaguesContainer = leaguesContainer;
    this.leftLeague = leftLeague;
    this.message = message;
    this.messageBackground = messageBackground;
    this.messageFrame = messageFrame;
    this.messageSpace = messageSpace;
    this.messageTitle = messageTitle;
    this.messageTitleBackground = messageTitleBackground;
    this.messageTitleSpace = messageTitleSpace;
    this.rewardIcon = rewardIcon;
    this.rightLeague = rightLeague;
    this.titleBackground = titleBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the layout resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is {@code null}.
   */
  @NonNull
  public static TournamentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater hands back this root and parent serves only for
    // layout parameters; addView below attaches when requested.
    View root = inflater.inflate(TournamentLayouts.tournament_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Required lookups break on null, while optional ones only assign. An optional step sets id but
   * never breaks, and every break comes right after id is reassigned, so the exception names the
   * view that actually failed. Example: with message_bg and message_title both absent,
   * messageBackground is stored as null, id then becomes message_title, that lookup fails, and the
   * exception names message_title.
   */
  @NonNull
  public static TournamentResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.arrow_left;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = ViewIds.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = ViewIds.body;
      Space body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = ViewIds.center_league;
      View centerLeague = ViewBindings.findChildViewById(rootView, id);
      if (centerLeague == null) {
        break missingId;
      }
      // Built as soon as the included root is found, before the later lookups; if a later required
      // view is missing, this binding is dropped along with the thrown exception.
      TournamentResultLeagueItemBinding binding_centerLeague = TournamentResultLeagueItemBinding.bind(centerLeague);

      id = ViewIds.confirm_btn;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.confirm_shimmer;
      MovingBitmapShimmerFrame confirmShimmer = ViewBindings.findChildViewById(rootView, id);
      if (confirmShimmer == null) {
        break missingId;
      }

      id = ViewIds.content_left_gl;
      Guideline contentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftGuideline == null) {
        break missingId;
      }

      // There is no null check here: a missing content_right_gl leaves the local null and bind
      // continues. The next assignment to id replaces this ID before any break can report it.
      id = ViewIds.content_right_gl;
      Guideline contentRightGuideline = ViewBindings.findChildViewById(rootView, id);

      id = ViewIds.league_shine_1;
      ImageView leagueShine1 = ViewBindings.findChildViewById(rootView, id);
      if (leagueShine1 == null) {
        break missingId;
      }

      id = ViewIds.league_shine_2;
      ImageView leagueShine2 = ViewBindings.findChildViewById(rootView, id);
      if (leagueShine2 == null) {
        break missingId;
      }

      id = ViewIds.leagues_container;
      ConstraintLayout leaguesContainer = ViewBindings.findChildViewById(rootView, id);
      if (leaguesContainer == null) {
        break missingId;
      }

      id = ViewIds.left_league;
      View leftLeague = ViewBindings.findChildViewById(rootView, id);
      if (leftLeague == null) {
        break missingId;
      }
      TournamentResultLeagueItemBinding binding_leftLeague = TournamentResultLeagueItemBinding.bind(leftLeague);

      id = ViewIds.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // This and the next two lookups are optional and may each yield null without stopping bind.
      id = ViewIds.message_bg;
      ImageView messageBackground = ViewBindings.findChildViewById(rootView, id);

      id = ViewIds.message_frame;
      ImageView messageFrame = ViewBindings.findChildViewById(rootView, id);

      id = ViewIds.message_space;
      Space messageSpace = ViewBindings.findChildViewById(rootView, id);

      id = ViewIds.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = ViewIds.message_title_bg;
      ImageView messageTitleBackground = ViewBindings.findChildViewById(rootView, id);

      id = ViewIds.message_title_space;
      Space messageTitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleSpace == null) {
        break missingId;
      }

      id = ViewIds.reward_icon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = ViewIds.right_league;
      View rightLeague = ViewBindings.findChildViewById(rootView, id);
      if (rightLeague == null) {
        break missingId;
      }
      TournamentResultLeagueItemBinding binding_rightLeague = TournamentResultLeagueItemBinding.bind(rightLeague);

      id = ViewIds.title_bg;
      ImageView titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all required lookups pass, so a root of
      // another type throws ClassCastException here.
      return new TournamentResultBinding((ConstraintLayout) rootView, arrowLeft, arrowRight, body,
          binding_centerLeague, confirmButton, confirmShimmer, contentLeftGuideline,
          contentRightGuideline, leagueShine1, leagueShine2, leaguesContainer, binding_leftLeague,
          message, messageBackground, messageFrame, messageSpace, messageTitle,
          messageTitleBackground, messageTitleSpace, rewardIcon, binding_rightLeague,
          titleBackground);
    }
    // id here is always a required view's ID, because the optional lookups never break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
