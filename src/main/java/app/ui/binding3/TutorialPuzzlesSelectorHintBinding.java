/*
 * Binds the tutorial_puzzles_selector_hint layout, a single TextView root that serves both as
 * getRoot and as the text field.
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

/** A view binding for the tutorial_puzzles_selector_hint layout. */
public final class TutorialPuzzlesSelectorHintBinding implements ViewBinding {
  @NonNull private final TextView rootView;

  @NonNull public final TextView text;

  private TutorialPuzzlesSelectorHintBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPuzzlesSelectorHintBinding bind(@NonNull View rootView) {
    // Needed because no lookup touches rootView before the casts, and those accept null; without
    // it bind would return a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text and rootView are the same object, as the layout has no children to find; a non-TextView
    // root fails here with ClassCastException.
    TextView text = (TextView) rootView;

    return new TutorialPuzzlesSelectorHintBinding((TextView) rootView, text);
  }

  @NonNull
  public static TutorialPuzzlesSelectorHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPuzzlesSelectorHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation so bind always gets the inflated TextView, not parent.
    View root = inflater.inflate(ViewIdResources.tutorial_puzzles_selector_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
