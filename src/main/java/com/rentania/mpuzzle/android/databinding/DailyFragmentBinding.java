/*
 * Binds the daily screen's full layout: a RelativeLayout root holding five cover cards, two
 * recyclers, gradients, mail images, labels, a progress bar, and four nested bindings for the buy
 * button, the cloud layout and two label backgrounds. inflate creates the layout and passes it to
 * bind, which looks up each required view by id in a fixed order and wraps included layouts in
 * their own binding classes. The first missing id ends the lookups and is reported by name, so
 * every field of a constructed instance is non-null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding3.CloudLayoutBinding;

import com.rentania.mpuzzle.android.game.fragments.daily.views.CoverCardView;
import com.rentania.mpuzzle.gp.R;

public final class DailyFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout alphaGroup;

  /**
   * Wraps the included buy button layout; its views are reached through this binding rather than
   * directly.
   */
  @NonNull
  public final DailyBuyButtonBinding buyButtonLayout;

  /**
   * card0 through card4 are separate fields, each looked up by its own id from card_0 to card_4.
   * There is no array, so code touching all five must name each one.
   */
  @NonNull
  public final CoverCardView card0;

  @NonNull
  public final CoverCardView card1;

  @NonNull
  public final CoverCardView card2;

  @NonNull
  public final CoverCardView card3;

  @NonNull
  public final CoverCardView card4;

  /**
   * Comes from the app.ui.binding3 package rather than this one, and binds the view with id
   * cloud_layout.
   */
  @NonNull
  public final CloudLayoutBinding cloudLayout;

  @NonNull
  public final View dailyGradient;

  @NonNull
  public final View dailyGradientTopLeft;

  @NonNull
  public final View dailyGradientTopRight;

  @NonNull
  public final ProgressBar dailyLoadProgress;

  @NonNull
  public final FrameLayout dailyPlacer;

  @NonNull
  public final RecyclerView daysRecycler;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final TextView label;

  /**
   * labelBg and nonCentralLabelBg are two instances of the same binding class over different
   * views, label_bg and non_central_label_bg.
   */
  @NonNull
  public final DailyLabelBgBinding labelBg;

  @NonNull
  public final TextView labelCentral;

  @NonNull
  public final ImageView mailBack;

  @NonNull
  public final ImageView mailFront;

  @NonNull
  public final ImageView mailTopFirst;

  @NonNull
  public final ImageView mailTopSecond;

  /**
   * monthRecycler and daysRecycler are found by camel-case ids, unlike most ids here, which use
   * underscores.
   */
  @NonNull
  public final RecyclerView monthRecycler;

  @NonNull
  public final DailyLabelBgBinding nonCentralLabelBg;

  @NonNull
  public final ImageView topBar;

  /**
   * Private, so that instances come only from bind after every lookup has succeeded.
   */
  private DailyFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alphaGroup, @NonNull DailyBuyButtonBinding buyButtonLayout,
      @NonNull CoverCardView card0, @NonNull CoverCardView card1, @NonNull CoverCardView card2,
      @NonNull CoverCardView card3, @NonNull CoverCardView card4,
      @NonNull CloudLayoutBinding cloudLayout, @NonNull View dailyGradient,
      @NonNull View dailyGradientTopLeft, @NonNull View dailyGradientTopRight,
      @NonNull ProgressBar dailyLoadProgress, @NonNull FrameLayout dailyPlacer,
      @NonNull RecyclerView daysRecycler, @NonNull ImageView divider, @NonNull TextView label,
      @NonNull DailyLabelBgBinding labelBg, @NonNull TextView labelCentral,
      @NonNull ImageView mailBack, @NonNull ImageView mailFront,
      @NonNull ImageView mailTopFirst, @NonNull ImageView mailTopSecond,
      @NonNull RecyclerView monthRecycler, @NonNull DailyLabelBgBinding nonCentralLabelBg,
      @NonNull ImageView topBar) {
    this.rootView = rootView;
    this.alphaGroup = alphaGroup;
    this.buyButtonLayout = buyButtonLayout;
    this.card0 = card0;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.cloudLayout = cloudLayout;
    this.dailyGradient = dailyGradient;
    this.dailyGradientTopLeft = dailyGradientTopLeft;
    this.dailyGradientTopRight = dailyGradientTopRight;
    this.dailyLoadProgress = dailyLoadProgress;
    this.dailyPlacer = dailyPlacer;
    this.daysRecycler = daysRecycler;
    this.divider = divider;
    this.label = label;
    this.labelBg = labelBg;
    this.labelCentral = labelCentral;
    this.mailBack = mailBack;
    this.mailFront = mailFront;
    this.mailTopFirst = mailTopFirst;
    this.mailTopSecond = mailTopSecond;
    this.monthRecycler = monthRecycler;
    this.nonCentralLabelBg = nonCentralLabelBg;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params are taken from parent. The root joins parent through addView below when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.daily_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after any break it names the first view not
    // found.
    int id;
    missingId: {
      id = R.id.alphaGroup;
      RelativeLayout alphaGroup = rootView.findViewById(id);
      if (alphaGroup == null) {
        break missingId;
      }

      id = R.id.buy_button_layout;
      // Included layouts are found as a plain View and then passed to their binding's bind. That
      // bind checks their own children and may throw before later lookups here run.
      View buyButtonLayout = rootView.findViewById(id);
      if (buyButtonLayout == null) {
        break missingId;
      }
      DailyBuyButtonBinding binding_buyButtonLayout = DailyBuyButtonBinding.bind(buyButtonLayout);

      // The five cards are checked in order, so if card_2 and card_4 are both missing, only card_2
      // is reported.
      id = R.id.card_0;
      CoverCardView card0 = rootView.findViewById(id);
      if (card0 == null) {
        break missingId;
      }

      id = R.id.card_1;
      CoverCardView card1 = rootView.findViewById(id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card_2;
      CoverCardView card2 = rootView.findViewById(id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card_3;
      CoverCardView card3 = rootView.findViewById(id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card_4;
      CoverCardView card4 = rootView.findViewById(id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.cloud_layout;
      // CloudLayoutBinding.bind receives this view, so any missing view inside it fails there,
      // before the gradients below are checked.
      View cloudLayout = rootView.findViewById(id);
      if (cloudLayout == null) {
        break missingId;
      }
      CloudLayoutBinding binding_cloudLayout = CloudLayoutBinding.bind(cloudLayout);

      id = R.id.daily_gradient;
      View dailyGradient = rootView.findViewById(id);
      if (dailyGradient == null) {
        break missingId;
      }

      id = R.id.daily_gradient_top_left;
      View dailyGradientTopLeft = rootView.findViewById(id);
      if (dailyGradientTopLeft == null) {
        break missingId;
      }

      id = R.id.daily_gradient_top_right;
      View dailyGradientTopRight = rootView.findViewById(id);
      if (dailyGradientTopRight == null) {
        break missingId;
      }

      id = R.id.daily_load_progress;
      ProgressBar dailyLoadProgress = rootView.findViewById(id);
      if (dailyLoadProgress == null) {
        break missingId;
      }

      id = R.id.daily_placer;
      FrameLayout dailyPlacer = rootView.findViewById(id);
      if (dailyPlacer == null) {
        break missingId;
      }

      id = R.id.daysRecycler;
      RecyclerView daysRecycler = rootView.findViewById(id);
      if (daysRecycler == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // This id is taken from the com.evrito.mopub R class. In the merged resources it equals the
      // layout's "label" id, so the lookup finds this screen's TextView.
      id = com.evrito.mopub.R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_bg;
      // DailyLabelBgBinding.bind looks up no children, so this step fails only if label_bg itself
      // is absent or its view is not a LinearLayout.
      View labelBg = rootView.findViewById(id);
      if (labelBg == null) {
        break missingId;
      }
      DailyLabelBgBinding binding_labelBg = DailyLabelBgBinding.bind(labelBg);

      id = R.id.label_central;
      TextView labelCentral = rootView.findViewById(id);
      if (labelCentral == null) {
        break missingId;
      }

      id = R.id.mail_back;
      ImageView mailBack = rootView.findViewById(id);
      if (mailBack == null) {
        break missingId;
      }

      id = R.id.mail_front;
      ImageView mailFront = rootView.findViewById(id);
      if (mailFront == null) {
        break missingId;
      }

      id = R.id.mail_top_first;
      ImageView mailTopFirst = rootView.findViewById(id);
      if (mailTopFirst == null) {
        break missingId;
      }

      id = R.id.mail_top_second;
      ImageView mailTopSecond = rootView.findViewById(id);
      if (mailTopSecond == null) {
        break missingId;
      }

      id = R.id.monthRecycler;
      RecyclerView monthRecycler = rootView.findViewById(id);
      if (monthRecycler == null) {
        break missingId;
      }

      id = R.id.non_central_label_bg;
      View nonCentralLabelBg = rootView.findViewById(id);
      if (nonCentralLabelBg == null) {
        break missingId;
      }
      DailyLabelBgBinding binding_nonCentralLabelBg = DailyLabelBgBinding.bind(nonCentralLabelBg);

      // top_bar is the last lookup; reaching the constructor call means all twenty-five views were
      // found.
      id = R.id.top_bar;
      ImageView topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout. Otherwise
      // ClassCastException is thrown here instead of the missing-view exception.
      return new DailyFragmentBinding((RelativeLayout) rootView, alphaGroup,
          binding_buyButtonLayout, card0, card1, card2, card3, card4, binding_cloudLayout,
          dailyGradient, dailyGradientTopLeft, dailyGradientTopRight, dailyLoadProgress,
          dailyPlacer, daysRecycler, divider, label, binding_labelBg, labelCentral, mailBack,
          mailFront, mailTopFirst, mailTopSecond, monthRecycler, binding_nonCentralLabelBg,
          topBar);
    }
    // Reached only through a break. The message appends the resource name, for example one ending
    // in id/daysRecycler when that recycler is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
