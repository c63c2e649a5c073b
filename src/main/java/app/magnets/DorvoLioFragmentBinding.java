/*
 * Binds a shop screen layout with a background view, a Space anchor and an included top bar. The
 * top bar's own views are reached through a nested DorvoLioTopBarBinding, which bind creates from
 * the included view. Inflating goes through bind, so any missing view, at this level or inside the
 * top bar, fails at bind time.
 */
package app.magnets;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.magnets.res.ResourceIds;
import app.magnets.res.ResourceLayouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DorvoLioFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final Space cardsAnchor;

  /**
   * Nested binding of the included top bar rather than a plain view, so its children are reached
   * through it.
   */
  @NonNull
  public final DorvoLioTopBarBinding topBar;

  private DorvoLioFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull Space cardsAnchor, @NonNull DorvoLioTopBarBinding topBar) {
    this.rootView = rootView;
    this.bg = bg;
    this.cardsAnchor = cardsAnchor;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DorvoLioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DorvoLioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the screen's root; attaching, if asked for, happens
    // afterward with addView.
    View root = inflater.inflate(ResourceLayouts.magnets_shop_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DorvoLioFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = ResourceIds.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = ResourceIds.cards_anchor;
      Space cardsAnchor = ViewBindings.findChildViewById(rootView, id);
      if (cardsAnchor == null) {
        break missingId;
      }

      // The included top bar is found as a plain View first, so its presence is checked here
      // before it is bound.
      id = ResourceIds.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bind throws its own exception if the top bar lacks a view it needs, so a
      // failure here can name an id from the top bar layout rather than one of this layout's ids.
      DorvoLioTopBarBinding binding_topBar = DorvoLioTopBarBinding.bind(topBar);

      // Reached only once bg, cardsAnchor and the top bar, along with its nested lookups, have all
      // resolved.
      return new DorvoLioFragmentBinding((ConstraintLayout) rootView, bg, cardsAnchor,
          binding_topBar);
    }
    // Only this layout's ids reach this line; failures inside the nested bind throw before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
