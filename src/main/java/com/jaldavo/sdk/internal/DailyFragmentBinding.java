/*
 * Gives typed, null-checked access to every view a daily screen layout needs, under one
 * RelativeLayout root. inflate creates the tree from DailyLayouts.daily_fragment and hands it to
 * bind; bind looks up each child by id in a fixed order, wraps the four included sub-layouts in
 * their own bindings, and either returns a fully populated instance or throws naming the first id
 * it could not find. Fields are final, and the private constructor is reached only through bind.
 */
package com.jaldavo.sdk.internal;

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

import com.rentania.mpuzzle.android.game.fragments.daily.views.CoverCardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.daily.resources.DailyLayouts;
import com.rentania.mpuzzle.android.databinding.DailyLabelBgBinding;

public final class DailyFragmentBinding implements ViewBinding {
  /**
   * The same object passed to bind, narrowed to RelativeLayout; it is not looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the id DailyFragmentIds.alphaGroup, not under an id of its own name.
   */
  @NonNull
  public final RelativeLayout dailyLayout;

  /**
   * A nested binding made from the view found under buy_button_layout, so its children are reached
   * through it rather than through this class.
   */
  @NonNull
  public final BuyCardBinding buyButtonLayout;

  /**
   * card0 to card4 are the five CoverCardView slots, kept as separate fields rather than an array,
   * so code that walks them must name each one.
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
   * Nested binding built by CloudDownloadBinding.bind from the view under cloud_layout.
   */
  @NonNull
  public final CloudDownloadBinding cloudLayout;

  @NonNull
  public final FrameLayout dailyPlacer;

  @NonNull
  public final RecyclerView daysRecycler;

  @NonNull
  public final ImageView divider;

  /**
   * gradient and its two corner variants are held as plain View, so any view type under those ids
   * is accepted without a cast.
   */
  @NonNull
  public final View gradient;

  @NonNull
  public final View gradientTopLeft;

  @NonNull
  public final View gradientTopRight;

  @NonNull
  public final TextView label;

  /**
   * labelBg and nonCentralLabelBg are two separate DailyLabelBgBinding instances, built from the
   * views under label_bg and non_central_label_bg.
   */
  @NonNull
  public final DailyLabelBgBinding labelBg;

  @NonNull
  public final TextView labelCentral;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final ImageView mailBack;

  @NonNull
  public final ImageView mailFront;

  @NonNull
  public final ImageView mailTopFirst;

  @NonNull
  public final ImageView mailTopSecond;

  /**
   * Both recyclers are only located here; this class sets no adapter or layout manager on either.
   */
  @NonNull
  public final RecyclerView monthRecycler;

  @NonNull
  public final DailyLabelBgBinding nonCentralLabelBg;

  @NonNull
  public final ImageView topBar;

  /**
   * Only stores the arguments; every null check has already happened in bind, its only caller.
   */
  private DailyFragmentBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dailyLayout,
      @NonNull BuyCardBinding buyButtonLayout, @NonNull CoverCardView card0,
      @NonNull CoverCardView card1, @NonNull CoverCardView card2, @NonNull CoverCardView card3,
      @NonNull CoverCardView card4, @NonNull CloudDownloadBinding cloudLayout,
      @NonNull FrameLayout dailyPlacer, @NonNull RecyclerView daysRecycler,
      @NonNull ImageView divider, @NonNull View gradient, @NonNull View gradientTopLeft,
      @NonNull View gradientTopRight, @NonNull TextView label, @NonNull DailyLabelBgBinding labelBg,
      @NonNull TextView labelCentral, @NonNull ProgressBar loadProgress, @NonNull ImageView mailBack,
      @NonNull ImageView mailFront, @NonNull ImageView mailTopFirst,
      @NonNull ImageView mailTopSecond, @NonNull RecyclerView monthRecycler,
      @NonNull DailyLabelBgBinding nonCentralLabelBg, @NonNull ImageView topBar) {
    this.rootView = rootView;
    this.dailyLayout = dailyLayout;
    this.buyButtonLayout = buyButtonLayout;
    this.card0 = card0;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.cloudLayout = cloudLayout;
    this.dailyPlacer = dailyPlacer;
    this.daysRecycler = daysRecycler;
    this.divider = divider;
    this.gradient = gradient;
    this.gradientTopLeft = gradientTopLeft;
    this.gradientTopRight = gradientTopRight;
    this.label = label;
    this.labelBg = labelBg;
    this.labelCentral = labelCentral;
    this.loadProgress = loadProgress;
    this.mailBack = mailBack;
    this.mailFront = mailFront;
    this.mailTopFirst = mailTopFirst;
    this.mailTopSecond = mailTopSecond;
    this.monthRecycler = monthRecycler;
    this.nonCentralLabelBg = nonCentralLabelBg;
    this.topBar = topBar;
  }

  /**
   * Narrowed return type, so callers get the RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added to it with
   * addView; with false, parent may be null and is used only for the inflated root's layout
   * params.
   */
  @NonNull
  public static DailyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root itself rather than the
    // parent, which bind needs; attaching is done by hand afterwards.
    View root = inflater.inflate(DailyLayouts.daily_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root is bound whether or not it was attached.
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing id; each nested binding is created as
   * soon as its view is found, before later lookups. Casts assume each id names a view of the
   * expected class, and a different class throws ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public static DailyFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Every break leaves this block and falls through to the throw below; the only normal exit is
    // the return at its end.
    missingId: {
      id = DailyFragmentIds.alphaGroup;
      RelativeLayout dailyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dailyLayout == null) {
        break missingId;
      }

      id = DailyFragmentIds.buy_button_layout;
      // Looked up as a plain View because it is the root of an included layout; the typed wrapper
      // comes from BuyCardBinding.bind on the next step.
      View buyButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyButtonLayout == null) {
        break missingId;
      }
      BuyCardBinding binding_buyButtonLayout = BuyCardBinding.bind(buyButtonLayout);

      // Each of card_0 to card_4 is checked separately, so a layout missing card_3 is reported as
      // card_3 even if card_4 is also absent.
      id = DailyFragmentIds.card_0;
      CoverCardView card0 = (CoverCardView) ViewBindings.findChildViewById(rootView, id);
      if (card0 == null) {
        break missingId;
      }

      id = DailyFragmentIds.card_1;
      CoverCardView card1 = (CoverCardView) ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = DailyFragmentIds.card_2;
      CoverCardView card2 = (CoverCardView) ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = DailyFragmentIds.card_3;
      CoverCardView card3 = (CoverCardView) ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = DailyFragmentIds.card_4;
      CoverCardView card4 = (CoverCardView) ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = DailyFragmentIds.cloud_layout;
      View cloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudLayout == null) {
        break missingId;
      }
      CloudDownloadBinding binding_cloudLayout = CloudDownloadBinding.bind(cloudLayout);

      id = DailyFragmentIds.daily_placer;
      FrameLayout dailyPlacer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dailyPlacer == null) {
        break missingId;
      }

      id = DailyFragmentIds.daysRecycler;
      RecyclerView daysRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (daysRecycler == null) {
        break missingId;
      }

      id = DailyFragmentIds.divider;
      ImageView divider = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = DailyFragmentIds.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = DailyFragmentIds.gradient_top_left;
      View gradientTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (gradientTopLeft == null) {
        break missingId;
      }

      id = DailyFragmentIds.gradient_top_right;
      View gradientTopRight = ViewBindings.findChildViewById(rootView, id);
      if (gradientTopRight == null) {
        break missingId;
      }

      id = DailyFragmentIds.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = DailyFragmentIds.label_bg;
      View labelBg = ViewBindings.findChildViewById(rootView, id);
      if (labelBg == null) {
        break missingId;
      }
      DailyLabelBgBinding binding_labelBg = DailyLabelBgBinding.bind(labelBg);

      id = DailyFragmentIds.label_central;
      TextView labelCentral = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelCentral == null) {
        break missingId;
      }

      id = DailyFragmentIds.load_progress;
      ProgressBar loadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = DailyFragmentIds.mail_back;
      ImageView mailBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mailBack == null) {
        break missingId;
      }

      id = DailyFragmentIds.mail_front;
      ImageView mailFront = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mailFront == null) {
        break missingId;
      }

      id = DailyFragmentIds.mail_top_first;
      ImageView mailTopFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mailTopFirst == null) {
        break missingId;
      }

      id = DailyFragmentIds.mail_top_second;
      ImageView mailTopSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mailTopSecond == null) {
        break missingId;
      }

      id = DailyFragmentIds.monthRecycler;
      RecyclerView monthRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (monthRecycler == null) {
        break missingId;
      }

      id = DailyFragmentIds.non_central_label_bg;
      View nonCentralLabelBg = ViewBindings.findChildViewById(rootView, id);
      if (nonCentralLabelBg == null) {
        break missingId;
      }
      DailyLabelBgBinding binding_nonCentralLabelBg = DailyLabelBgBinding.bind(nonCentralLabelBg);

      id = DailyFragmentIds.top_bar;
      ImageView topBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a RelativeLayout fails after every child
      // lookup has already succeeded.
      return new DailyFragmentBinding((RelativeLayout) rootView, dailyLayout, binding_buyButtonLayout,
          card0, card1, card2, card3, card4, binding_cloudLayout, dailyPlacer, daysRecycler,
          divider, gradient, gradientTopLeft, gradientTopRight, label, binding_labelBg,
          labelCentral, loadProgress, mailBack, mailFront, mailTopFirst, mailTopSecond,
          monthRecycler, binding_nonCentralLabelBg, topBar);
    }
    // Reached only through a break; getResourceName turns the int id into its resource name for
    // the message, and itself throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
