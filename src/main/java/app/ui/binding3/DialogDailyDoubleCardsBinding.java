/*
 * Wraps the daily double cards dialog layout, whose root is a FrameLayout, in a holder for its
 * cards container and a nested binding for the loading layout it includes. inflate creates the
 * views and passes the root to bind, which resolves both children by id or throws with the name of
 * the first one missing.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class DialogDailyDoubleCardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout cardsContainer;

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
    // Inflation never attaches directly: the parent only supplies layout params, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(ViewIdResources.dialog_daily_double_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyDoubleCardsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = AppResourceIds.cards_container;
      RelativeLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = AppResourceIds.loading_layout;
      // This child is found as a plain View and then passed to LoadingLayoutBinding.bind. The
      // holder stores the resulting nested binding, not this view.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LoadingLayoutBinding binding_loadingLayout = LoadingLayoutBinding.bind(loadingLayout);

      // The root cast throws ClassCastException if the inflated layout's top view is not a
      // FrameLayout.
      return new DialogDailyDoubleCardsBinding((FrameLayout) rootView, cardsContainer,
          binding_loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
