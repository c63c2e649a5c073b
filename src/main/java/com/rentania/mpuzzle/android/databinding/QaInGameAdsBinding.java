package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

/**
 * Holds the single check box from the qa_in_game_ads layout. The field is set once and is never
 * null after construction.
 */
public final class QaInGameAdsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox quickInGameGift;

  private QaInGameAdsBinding(@NonNull View rootView, @NonNull AppCompatCheckBox quickInGameGift) {
    this.rootView = rootView;
    this.quickInGameGift = quickInGameGift;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the views included in {@code R.layout.qa_in_game_ads} into the given {@code parent}.
   */
  @NonNull
  public static QaInGameAdsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the views are attached to parent and then looked up from it. Without a
    // parent there would be nothing to search.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.qa_in_game_ads, parent);
    return QaInGameAdsBinding.bind(parent);
  }

  /**
   * Binds the views in the given view hierarchy to a new instance of {@code
   * QaInGameAdsBinding}.
   *
   * @throws NullPointerException if any of the required views can't be found in {@code rootView}
   */
  @NonNull
  public static QaInGameAdsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means the view was not found. id then names that view for the exception
    // below.
    missingId: {
      AppCompatCheckBox quickInGameGift = rootView.findViewById(R.id.quickInGameGift);
      if (quickInGameGift == null) {
        id = R.id.quickInGameGift;
        break missingId;
      }

      return new QaInGameAdsBinding(rootView, quickInGameGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
