/*
 * Binds the disabled front face of a daily card: a ConstraintLayout root with a subscribe button,
 * a subscribe description and a text view. Inflate builds the layout from its resource and passes
 * the result to bind. bind looks up the three children in that order and throws on the first one
 * absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DailyCardFrontDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final TextView subscribeDescription;

  @NonNull
  public final TextView text;

  private DailyCardFrontDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubscribe, @NonNull TextView subscribeDescription,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.subscribeDescription = subscribeDescription;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyCardFrontDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyCardFrontDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. It receives the root through addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.daily_card_front_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyCardFrontDisabledBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id set to the missing view, so the throw below can name
    // it through getResourceName.
    missingId: {
      id = R.id.btn_subscribe;
      Button btnSubscribe = rootView.findViewById(id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.subscribe_description;
      TextView subscribeDescription = rootView.findViewById(id);
      if (subscribeDescription == null) {
        break missingId;
      }

      // Unlike the other two lookups, this id is read from butterknife.R. If no view carries it,
      // the throw names it through the root's resources.
      id = butterknife.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind gets a view that is not a
      // ConstraintLayout.
      return new DailyCardFrontDisabledBinding((ConstraintLayout) rootView, btnSubscribe,
          subscribeDescription, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
