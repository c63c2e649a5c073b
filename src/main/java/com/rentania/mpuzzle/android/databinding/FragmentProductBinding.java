/*
 * Binds the product screen layout, rooted at a RelativeLayout. It covers the box and cap animation
 * views, the product name and count texts, the favorites icon, the loading and buy progress
 * indicators, and the puzzles list. bind checks required ids in order and throws, naming the first
 * absent one. buttonsContainer, collapsedContent, collapsingToolbar and dividerShadow are Nullable
 * and stay null when the inflated tree lacks them. inflate creates the tree and routes it through
 * bind.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView animationProductName;

  @NonNull
  public final ImageView box;

  @NonNull
  public final RelativeLayout boxAnimation;

  /**
   * May be null when the inflated tree has no buttons container, so callers must check it first.
   */
  @Nullable
  public final LinearLayout buttonsContainer;

  @NonNull
  public final FrameLayout buyProgressPanel;

  @NonNull
  public final ImageView cap;

  @NonNull
  public final RelativeLayout capContainer;

  @NonNull
  public final ImageView capImage;

  @Nullable
  public final RelativeLayout collapsedContent;

  /**
   * Optional material collapsing toolbar, null when absent from the tree.
   */
  @Nullable
  public final CollapsingToolbarLayout collapsingToolbar;

  @Nullable
  public final ImageView dividerShadow;

  @NonNull
  public final ImageView favorites;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView productCount;

  @NonNull
  public final TextView productName;

  @NonNull
  public final FrameLayout puzzlesMoveArea;

  @NonNull
  public final RecyclerView puzzlesRecycleView;

  @NonNull
  public final ImageView shine;

  /**
   * Private, so only bind builds instances, after every NonNull view has been confirmed.
   */
  private FragmentProductBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView animationProductName, @NonNull ImageView box,
      @NonNull RelativeLayout boxAnimation, @Nullable LinearLayout buttonsContainer,
      @NonNull FrameLayout buyProgressPanel, @NonNull ImageView cap,
      @NonNull RelativeLayout capContainer, @NonNull ImageView capImage,
      @Nullable RelativeLayout collapsedContent,
      @Nullable CollapsingToolbarLayout collapsingToolbar, @Nullable ImageView dividerShadow,
      @NonNull ImageView favorites, @NonNull LinearLayout header,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView productCount,
      @NonNull TextView productName, @NonNull FrameLayout puzzlesMoveArea,
      @NonNull RecyclerView puzzlesRecycleView, @NonNull ImageView shine) {
    this.rootView = rootView;
    this.animationProductName = animationProductName;
    this.box = box;
    this.boxAnimation = boxAnimation;
    this.buttonsContainer = buttonsContainer;
    this.buyProgressPanel = buyProgressPanel;
    this.cap = cap;
    this.capContainer = capContainer;
    this.capImage = capImage;
    this.collapsedContent = collapsedContent;
    this.collapsingToolbar = collapsingToolbar;
    this.dividerShadow = dividerShadow;
    this.favorites = favorites;
    this.header = header;
    this.loadingProgressBar = loadingProgressBar;
    this.productCount = productCount;
    this.productName = productName;
    this.puzzlesMoveArea = puzzlesMoveArea;
    this.puzzlesRecycleView = puzzlesRecycleView;
    this.shine = shine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false takes its layout params without attaching. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below;
    // optional views may stay null.
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it naming the
    // missing view. Optional lookups overwrite id too, but each required check follows its own
    // assignment directly, so the reported id is always the required view that failed.
    missingId: {
      id = R.id.animation_product_name;
      TextView animationProductName = rootView.findViewById(id);
      if (animationProductName == null) {
        break missingId;
      }

      id = R.id.box;
      ImageView box = rootView.findViewById(id);
      if (box == null) {
        break missingId;
      }

      id = R.id.box_animation;
      RelativeLayout boxAnimation = rootView.findViewById(id);
      if (boxAnimation == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      // The buttons container is optional and never breaks; a missing one just leaves the field
      // null.
      LinearLayout buttonsContainer = rootView.findViewById(id);
      id = R.id.buy_progress_panel;
      // The generic findViewById result is cast to FrameLayout on assignment, so a view of another
      // class under this id throws ClassCastException rather than giving null.
      FrameLayout buyProgressPanel = rootView.findViewById(id);
      if (buyProgressPanel == null) {
        break missingId;
      }

      id = R.id.cap;
      ImageView cap = rootView.findViewById(id);
      if (cap == null) {
        break missingId;
      }

      id = R.id.cap_container;
      RelativeLayout capContainer = rootView.findViewById(id);
      if (capContainer == null) {
        break missingId;
      }

      id = R.id.cap_image;
      ImageView capImage = rootView.findViewById(id);
      if (capImage == null) {
        break missingId;
      }

      // Three optional lookups run in a row. Any of collapsedContent, collapsingToolbar and
      // dividerShadow may be null without stopping the bind.
      id = R.id.collapsed_content;
      RelativeLayout collapsedContent = rootView.findViewById(id);
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      id = R.id.divider_shadow;
      ImageView dividerShadow = rootView.findViewById(id);
      id = R.id.favorites;
      ImageView favorites = rootView.findViewById(id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.product_count;
      TextView productCount = rootView.findViewById(id);
      if (productCount == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.puzzles_move_area;
      FrameLayout puzzlesMoveArea = rootView.findViewById(id);
      if (puzzlesMoveArea == null) {
        break missingId;
      }

      id = R.id.puzzles_recycle_view;
      RecyclerView puzzlesRecycleView = rootView.findViewById(id);
      if (puzzlesRecycleView == null) {
        break missingId;
      }

      // shine is the last required view, so passing this check means the holder can be built.
      id = R.id.shine;
      ImageView shine = rootView.findViewById(id);
      if (shine == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new FragmentProductBinding((RelativeLayout) rootView, animationProductName, box,
          boxAnimation, buttonsContainer, buyProgressPanel, cap, capContainer, capImage,
          collapsedContent, collapsingToolbar, dividerShadow, favorites, header, loadingProgressBar,
          productCount, productName, puzzlesMoveArea, puzzlesRecycleView, shine);
    }
    // Converts the numeric id into its package:type/entry name. For example, a missing favorites
    // view gives a message ending in id/favorites.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
