/*
 * Wraps the collect event hint layout, a ConstraintLayout root with one title TextView. The
 * inflate overloads create the view, optionally add it to a parent, and pass it to bind, which
 * checks the single child and casts the root.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class CollectEventHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the view that bind found inside rootView. It is final, so a new binding is needed
   * whenever the layout is inflated again.
   */
  @NonNull
  public final TextView collectEventHintTitle;

  private CollectEventHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collectEventHintTitle) {
    this.rootView = rootView;
    this.collectEventHintTitle = collectEventHintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectEventHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectEventHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collect_event_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectEventHintBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // There is only one lookup, so id is R.id.collect_event_hint_title whenever the break is
    // taken, and the exception always names that view.
    missingId: {
      id = R.id.collect_event_hint_title;
      TextView collectEventHintTitle = (TextView) rootView.findViewById(id);
      if (collectEventHintTitle == null) {
        break missingId;
      }

      return new CollectEventHintBinding((ConstraintLayout) rootView, collectEventHintTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
