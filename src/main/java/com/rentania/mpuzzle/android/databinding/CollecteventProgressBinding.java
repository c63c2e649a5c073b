/*
 * Wraps the collect-event progress layout, whose root is itself a CollectEventProgressView, so the
 * binding holds that one view under two names. inflate creates the tree and bind only checks for
 * null and casts; there are no child lookups and so no missing-view error.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.collectevent.CollectEventProgressView;
import com.rentania.mpuzzle.gp.R;

public final class CollecteventProgressBinding implements ViewBinding {
  @NonNull
  private final CollectEventProgressView rootView;

  @NonNull
  public final CollectEventProgressView collectEventProgressView;

  private CollecteventProgressBinding(@NonNull CollectEventProgressView rootView,
      @NonNull CollectEventProgressView collectEventProgressView) {
    this.rootView = rootView;
    this.collectEventProgressView = collectEventProgressView;
  }

  @Override
  @NonNull
  public CollectEventProgressView getRoot() {
    return rootView;
  }

  @NonNull
  public static CollecteventProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollecteventProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collectevent_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollecteventProgressBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently in Java, so without this check a null root would yield a
    // binding with null fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // collectEventProgressView and getRoot() are the same object; a root of another class throws
    // ClassCastException.
    CollectEventProgressView collectEventProgressView = (CollectEventProgressView) rootView;

    return new CollecteventProgressBinding((CollectEventProgressView) rootView, collectEventProgressView);
  }
}
