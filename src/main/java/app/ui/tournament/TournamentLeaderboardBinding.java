/*
 * Holds typed references to the views of the tournament leaderboard screen: a FrameLayout root
 * with two RecyclerView lists in their containers, a loading group with a message and progress
 * bar, a title, a timer, and close and info buttons. Instances come from inflate, which builds the
 * layout and can attach it, or from bind on an existing view tree. Both paths end in bind, which
 * looks up each view by id once and fails at once if a required one is absent. All fields are
 * final, so the binding shows the tree as it was at bind time.
 */
package app.ui.tournament;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.tournament.TournamentLayouts;
import app.tournament.ViewIds;

import com.rentania.mpuzzle.android.widget.ClockTimer;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class TournamentLeaderboardBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as FrameLayout because bind casts the layout root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Space body;

  @NonNull
  public final ClickableImageView closeBtn;

  @NonNull
  public final View contentDisabler;

  /**
   * Nullable, like leagueUpMessage, playersBg, playersFrame and titleBg: bind stores null when the
   * view is absent instead of failing, so callers must check these before use.
   */
  @Nullable
  public final Guideline contentLeftGl;

  @NonNull
  public final ImageView infoBtn;

  @NonNull
  public final RecyclerView leaderboardList;

  @NonNull
  public final FrameLayout leaderboardListContainer;

  @Nullable
  public final TextView leagueUpMessage;

  @NonNull
  public final ImageView leaguesBg;

  @NonNull
  public final RecyclerView leaguesList;

  @NonNull
  public final FrameLayout leaguesListContainer;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @Nullable
  public final ImageView playersBg;

  @Nullable
  public final ImageView playersFrame;

  @NonNull
  public final Space playersSpace;

  @NonNull
  public final ClockTimer timer;

  @NonNull
  public final TextView title;

  @Nullable
  public final ImageView titleBg;

  private TournamentLeaderboardBinding(@NonNull FrameLayout rootView, @NonNull Space body,
      @NonNull ClickableImageView closeBtn, @NonNull View contentDisabler,
      @Nullable Guideline contentLeftGl, @NonNull ImageView infoBtn,
      @NonNull RecyclerView leaderboardList, @NonNull FrameLayout leaderboardListContainer,
      @Nullable TextView leagueUpMessage, @NonNull ImageView leaguesBg,
      @NonNull RecyclerView leaguesList, @NonNull FrameLayout leaguesListContainer,
      @NonNull Group loadingGroup, @NonNull TextView loadingMessage,
      @NonNull ProgressBar loadingProgressBar, @Nullable ImageView playersBg,
      @Nullable ImageView playersFrame, @NonNull Space playersSpace, @NonNull ClockTimer timer,
      @NonNull TextView title, @Nullable ImageView titleBg) {
    this.rootView = rootView;
    this.body = body;
    this.closeBtn = closeBtn;
    this.contentDisabler = contentDisabler;
    this.contentLeftGl = contentLeftGl;
    this.infoBtn = infoBtn;
    this.leaderboardList = leaderboardList;
    this.leaderboardListContainer = leaderboardListContainer;
    this.leagueUpMessage = leagueUpMessage;
    this.leaguesBg = leaguesBg;
    this.leaguesList = leaguesList;
    this.leaguesListContainer = leaguesListContainer;
    this.loadingGroup = loadingGroup;
    this.loadingMessage = loadingMessage;
    this.loadingProgressBar = loadingProgressBar;
    this.playersBg = playersBg;
    this.playersFrame = playersFrame;
    this.playersSpace = playersSpace;
    this.timer = timer;
    this.title = title;
    this.titleBg = titleBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams from the root's layout attributes.
    // attachToRoot is false, so the returned view is the layout root and not the parent. Attaching
    // is done by hand just below.
    View root = inflater.inflate(TournamentLayouts.tournament_leaderboard, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null even though it
      // is annotated Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentLeaderboardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then names it in the error.
    int id;
    // Required lookups run in a fixed order, so when several views are missing only the first is
    // reported. For example, with both close_btn and timer absent, the message names close_btn. A
    // successful pass returns from inside the block and never reaches the throw.
    missingId: {
      id = ViewIds.body;
      Space body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = ViewIds.close_btn;
      ClickableImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = ViewIds.content_disabler;
      View contentDisabler = ViewBindings.findChildViewById(rootView, id);
      if (contentDisabler == null) {
        break missingId;
      }

      // Uses its id constant directly and is never null-checked, so a layout without
      // content_left_gl still binds. id is left unchanged because an optional view is never
      // reported.
      Guideline contentLeftGl = ViewBindings.findChildViewById(rootView, ViewIds.content_left_gl);

      id = ViewIds.info_btn;
      ImageView infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = ViewIds.leaderboard_list;
      RecyclerView leaderboardList = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardList == null) {
        break missingId;
      }

      id = ViewIds.leaderboard_list_container;
      FrameLayout leaderboardListContainer = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardListContainer == null) {
        break missingId;
      }

      // Optional like contentLeftGl, and stored as null when the layout lacks it.
      TextView leagueUpMessage = ViewBindings.findChildViewById(rootView, ViewIds.league_up_message);

      id = ViewIds.leagues_bg;
      ImageView leaguesBg = ViewBindings.findChildViewById(rootView, id);
      if (leaguesBg == null) {
        break missingId;
      }

      id = ViewIds.leagues_list;
      RecyclerView leaguesList = ViewBindings.findChildViewById(rootView, id);
      if (leaguesList == null) {
        break missingId;
      }

      id = ViewIds.leagues_list_container;
      FrameLayout leaguesListContainer = ViewBindings.findChildViewById(rootView, id);
      if (leaguesListContainer == null) {
        break missingId;
      }

      id = ViewIds.loading_group;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = ViewIds.loading_message;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = ViewIds.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // playersBg and playersFrame are both optional, so either may be null independently of the
      // other.
      ImageView playersBg = ViewBindings.findChildViewById(rootView, ViewIds.players_bg);

      ImageView playersFrame = ViewBindings.findChildViewById(rootView, ViewIds.players_frame);

      id = ViewIds.players_space;
      Space playersSpace = ViewBindings.findChildViewById(rootView, id);
      if (playersSpace == null) {
        break missingId;
      }

      id = ViewIds.timer;
      ClockTimer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // titleBg is the last optional lookup. After title passes, nothing else can stop binding
      // except the root cast.
      ImageView titleBg = ViewBindings.findChildViewById(rootView, ViewIds.title_bg);

      // The cast assumes the layout root is a FrameLayout. Any other root type throws
      // ClassCastException here, even after every required view was found.
      return new TournamentLeaderboardBinding((FrameLayout) rootView, body, closeBtn, contentDisabler,
          contentLeftGl, infoBtn, leaderboardList, leaderboardListContainer, leagueUpMessage, leaguesBg,
          leaguesList, leaguesListContainer, loadingGroup, loadingMessage, loadingProgressBar, playersBg,
          playersFrame, playersSpace, timer, title, titleBg);
    }
    // Converts the numeric id into its package:type/entry resource name for the message. This line
    // is reached only through a break, so id is always a required view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, which matches the non-null contract
    // of the fields it would have filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
