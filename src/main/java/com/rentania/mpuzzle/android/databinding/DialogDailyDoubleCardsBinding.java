/*
 * Binds the daily double cards dialog, whose root is a FrameLayout holding a cards container and a
 * nested loading layout. bind checks the two children in order. It then hands the loading layout's
 * view to LoadingLayoutBinding.bind, so this binding holds a nested binding object rather than a
 * raw view.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogDailyDoubleCardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout cardsContainer;

  /**
   * Built by LoadingLayoutBinding.bind from the view with id loading_layout.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  private DialogDailyDoubleCardsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout cardsContainer, @NonNull LoadingLayoutBinding loadingLayout) {
    this.rootView = rootView;
    this.cardsContainer = cardsContainer;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyDoubleCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyDoubleCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_daily_double_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyDoubleCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cards_container;
      RelativeLayout cardsContainer = rootView.findViewById(id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Found as a plain View because only its presence is checked here; the typed lookup of its
      // children is left to LoadingLayoutBinding.bind.
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      LoadingLayoutBinding binding_loadingLayout = LoadingLayoutBinding.bind(loadingLayout);

      // The cast assumes the root of dialog_daily_double_cards is a FrameLayout; any other root
      // type throws ClassCastException.
      return new DialogDailyDoubleCardsBinding((FrameLayout) rootView, cardsContainer,
          binding_loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
