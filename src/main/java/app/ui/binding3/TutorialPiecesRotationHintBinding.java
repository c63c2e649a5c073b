/*
 * Binds the tutorial_pieces_rotation_moved_to_menu_hint layout, whose root is itself a TextView;
 * the text field and getRoot both return that same view.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.ViewIdResources;

/** A view binding for the tutorial_pieces_rotation_moved_to_menu_hint layout. */
public final class TutorialPiecesRotationHintBinding implements ViewBinding {
  @NonNull private final TextView rootView;

  @NonNull public final TextView text;

  private TutorialPiecesRotationHintBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPiecesRotationHintBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup runs; otherwise a null root would pass both casts
    // and yield a binding of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's only text view is its root, so text is the root cast to TextView; a root of
    // another type throws ClassCastException here.
    TextView text = (TextView) rootView;

    return new TutorialPiecesRotationHintBinding((TextView) rootView, text);
  }

  @NonNull
  public static TutorialPiecesRotationHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPiecesRotationHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by hand only when requested.
    View root = inflater.inflate(ViewIdResources.tutorial_pieces_rotation_moved_to_menu_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
