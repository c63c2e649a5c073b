/*
 * Binds the showcase fragment layout, a ConstraintLayout root holding one required RecyclerView.
 * inflate builds it from Layouts.fragment_showcase, optionally attaches it to the parent, and
 * passes the root to bind.
 */
package showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.showcase.res.Ids;
import app.showcase.res.Layouts;

public final class ShowcaseFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ShowcaseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params; attaching, when asked, happens through addView, so bind
    // always gets the inflated root.
    View root = inflater.inflate(Layouts.fragment_showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseFragmentBinding bind(@NonNull View rootView) {
    String missingId;
    int id;

    // This is the only lookup: if recycler_view is absent, the resource name of that ID is fetched
    // and a NullPointerException is thrown before any binding exists.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, Ids.recycler_view);
    if (recyclerView == null) {
      id = Ids.recycler_view;
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Cast to ConstraintLayout; a root of another type throws ClassCastException.
    return new ShowcaseFragmentBinding((ConstraintLayout) rootView, recyclerView);
  }
}
