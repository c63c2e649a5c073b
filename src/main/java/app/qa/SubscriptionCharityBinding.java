/*
 * Gives typed access to three views of layout LayoutIds.qa_subscription_charity: a button, a
 * checkbox and a plain divider view. inflate attaches the layout to a caller's parent, and bind
 * looks each view up under that parent. If any view is missing, bind throws a NullPointerException
 * naming the first absent resource.
 */
package app.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import resource.ids.LayoutIds;
import resource.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionCharityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button showSubscriptionCharity;

  @NonNull
  public final AppCompatCheckBox subscriptionCharityAutoShowInterval;

  /**
   * Typed as plain View, so any view class under subscription_charity_divider satisfies bind.
   */
  @NonNull
  public final View subscriptionCharityDivider;

  private SubscriptionCharityBinding(@NonNull View rootView,
      @NonNull Button showSubscriptionCharity,
      @NonNull AppCompatCheckBox subscriptionCharityAutoShowInterval,
      @NonNull View subscriptionCharityDivider) {
    this.rootView = rootView;
    this.showSubscriptionCharity = showSubscriptionCharity;
    this.subscriptionCharityAutoShowInterval = subscriptionCharityAutoShowInterval;
    this.subscriptionCharityDivider = subscriptionCharityDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionCharityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the views are attached to parent, and parent becomes the binding's
    // root.
    inflater.inflate(LayoutIds.qa_subscription_charity, parent);
    return bind(parent);
  }

  @NonNull
  public static SubscriptionCharityBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error below.
    int id;
    missingId: {
      id = ViewIds.show_subscription_charity;
      Button showSubscriptionCharity = ViewBindings.findChildViewById(rootView, id);
      if (showSubscriptionCharity == null) {
        break missingId;
      }

      id = ViewIds.subscription_charity_auto_show_interval;
      // The generic lookup casts here, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      AppCompatCheckBox subscriptionCharityAutoShowInterval = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCharityAutoShowInterval == null) {
        break missingId;
      }

      id = ViewIds.subscription_charity_divider;
      View subscriptionCharityDivider = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCharityDivider == null) {
        break missingId;
      }

      return new SubscriptionCharityBinding(rootView, showSubscriptionCharity,
          subscriptionCharityAutoShowInterval, subscriptionCharityDivider);
    }
    // Turns the id into its full package:type/entry name for the message, and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
