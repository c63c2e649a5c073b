/*
 * Ties the daily_buy_button layout's LinearLayout root to seven descendant views: a FrameLayout
 * buy button with its icon and text, and a RelativeLayout download area with two progress images
 * and a text. inflate creates the tree, and bind resolves the seven views by id in field order and
 * passes them with the root to the private constructor. Because bind throws on the first absent
 * id, a binding it returns never holds a null view.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DailyBuyButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buyButton;

  @NonNull
  public final ImageView buyIcon;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final RelativeLayout downloadLayout;

  @NonNull
  public final ImageView downloadProgress;

  @NonNull
  public final ImageView downloadProgressEmpty;

  @NonNull
  public final TextView downloadText;

  /**
   * Private so that a binding can only come from bind, which has already rejected null views.
   */
  private DailyBuyButtonBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout buyButton,
      @NonNull ImageView buyIcon, @NonNull TextView buyText,
      @NonNull RelativeLayout downloadLayout, @NonNull ImageView downloadProgress,
      @NonNull ImageView downloadProgressEmpty, @NonNull TextView downloadText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.buyIcon = buyIcon;
    this.buyText = buyText;
    this.downloadLayout = downloadLayout;
    this.downloadProgress = downloadProgress;
    this.downloadProgressEmpty = downloadProgressEmpty;
    this.downloadText = downloadText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyBuyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyBuyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent fails at addView, so pass a parent whenever
    // attaching.
    View root = inflater.inflate(R.layout.daily_buy_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyBuyButtonBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each of the seven lookups stores its id first, so the exit path below can report exactly
    // which one failed. For example, a layout lacking download_progress_empty fails after the
    // first five lookups succeed.
    missingId: {
      id = R.id.buy_button;
      FrameLayout buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.buy_icon;
      ImageView buyIcon = rootView.findViewById(id);
      if (buyIcon == null) {
        break missingId;
      }

      id = R.id.buy_text;
      TextView buyText = rootView.findViewById(id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.download_layout;
      RelativeLayout downloadLayout = rootView.findViewById(id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ImageView downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_progress_empty;
      ImageView downloadProgressEmpty = rootView.findViewById(id);
      if (downloadProgressEmpty == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = rootView.findViewById(id);
      if (downloadText == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout.
      return new DailyBuyButtonBinding((LinearLayout) rootView, buyButton, buyIcon, buyText,
          downloadLayout, downloadProgress, downloadProgressEmpty, downloadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
