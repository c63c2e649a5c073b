package qabinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.ids.ViewIds;

/**
 * Binds the subscription offer QA section (qa_subscription_offer): the caramel, chocolate and
 * sweet discount buttons and the trial button, all required.
 */
public final class QaSubscriptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnCaramelDiscount;

  @NonNull
  public final Button btnChocolateDiscount;

  @NonNull
  public final Button btnSweetDiscount;

  @NonNull
  public final Button btnSubscriptionTrial;

  private QaSubscriptionBinding(@NonNull View rootView, @NonNull Button btnCaramelDiscount,
      @NonNull Button btnChocolateDiscount, @NonNull Button btnSweetDiscount,
      @NonNull Button btnSubscriptionTrial) {
    this.rootView = rootView;
    this.btnCaramelDiscount = btnCaramelDiscount;
    this.btnChocolateDiscount = btnChocolateDiscount;
    this.btnSweetDiscount = btnSweetDiscount;
    this.btnSubscriptionTrial = btnSubscriptionTrial;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QaSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.subscription_offer_caramel_btn;
      Button btnCaramelDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnCaramelDiscount == null) {
        break missingId;
      }

      id = ViewIds.subscription_offer_chocolate_btn;
      Button btnChocolateDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnChocolateDiscount == null) {
        break missingId;
      }

      id = ViewIds.subscription_offer_sweet_btn;
      Button btnSweetDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnSweetDiscount == null) {
        break missingId;
      }

      id = ViewIds.subscription_offer_trial_btn;
      Button btnSubscriptionTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscriptionTrial == null) {
        break missingId;
      }

      return new QaSubscriptionBinding(rootView, btnCaramelDiscount, btnChocolateDiscount,
          btnSweetDiscount, btnSubscriptionTrial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
