/*
 * Binds the goals_missions_rules_reward_info layout, whose LinearLayout root holds coins_value and
 * magnets_value text views. inflate inflates it and hands the root to bind. bind finds both text
 * views by id and returns the binding, or throws a NullPointerException with the resource name of
 * the first one absent. It can be applied directly to an already inflated copy of the layout.
 */
package app.achievement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.goals.res.Id;
import app.goals.res.Layout2;

public final class RulesRewardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinsValue;

  @NonNull
  public final TextView magnetsValue;

  private RulesRewardInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView coinsValue,
      @NonNull TextView magnetsValue) {
    this.rootView = rootView;
    this.coinsValue = coinsValue;
    this.magnetsValue = magnetsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RulesRewardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RulesRewardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The later addView when attachToParent is true requires
    // parent to be non-null.
    View root = inflater.inflate(Layout2.goals_missions_rules_reward_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RulesRewardInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // coins_value is searched first, so when both text views are missing the message names
    // coins_value and magnets_value is never looked up.
    missingId: {
      id = Id.coins_value;
      TextView coinsValue = ViewBindings.findChildViewById(rootView, id);
      if (coinsValue == null) {
        break missingId;
      }

      id = Id.magnets_value;
      TextView magnetsValue = ViewBindings.findChildViewById(rootView, id);
      if (magnetsValue == null) {
        break missingId;
      }

      // bind's argument must be a LinearLayout, otherwise this cast throws ClassCastException
      // after both lookups pass.
      return new RulesRewardInfoBinding((LinearLayout) rootView, coinsValue, magnetsValue);
    }
    // getResourceName yields the package:type/name form of id for the message and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
