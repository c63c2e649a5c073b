/*
 * Binds a layout that is a single TextView: the root view is also the only tracked field. The
 * inflate overloads build it and pass it to bind, which needs no id lookups.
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

public final class NeedLeaguePromptBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private NeedLeaguePromptBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NeedLeaguePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeedLeaguePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ViewIdResources.need_league_promt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeedLeaguePromptBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so the only check is that the root itself
    // is present.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a TextView; the text field
    // and the root are one object.
    TextView text = (TextView) rootView;

    return new NeedLeaguePromptBinding((TextView) rootView, text);
  }
}
