/*
 * Binds the locked front face of a daily card: a RelativeLayout holding two buttons, one to open
 * an extra and one to subscribe, each with a description text. bind looks them up by id in
 * declaration order and fails on the first that is missing. Both inflate overloads route through
 * it.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DailyCardFrontLockedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOpenExtra;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final TextView openExtraDescription;

  @NonNull
  public final TextView subscribeDescription;

  private DailyCardFrontLockedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOpenExtra, @NonNull Button btnSubscribe,
      @NonNull TextView openExtraDescription, @NonNull TextView subscribeDescription) {
    this.rootView = rootView;
    this.btnOpenExtra = btnOpenExtra;
    this.btnSubscribe = btnSubscribe;
    this.openExtraDescription = openExtraDescription;
    this.subscribeDescription = subscribeDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyCardFrontLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyCardFrontLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching leaves the caller in control of when the view joins parent. With
    // attachToParent true, a null parent would throw at addView.
    View root = inflater.inflate(R.layout.daily_card_front_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyCardFrontLockedBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on break, it identifies the view that was not
    // found. If btn_open_extra is present but btn_subscribe is not, the message names
    // btn_subscribe.
    missingId: {
      id = R.id.btn_open_extra;
      Button btnOpenExtra = rootView.findViewById(id);
      if (btnOpenExtra == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      Button btnSubscribe = rootView.findViewById(id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.open_extra_description;
      TextView openExtraDescription = rootView.findViewById(id);
      if (openExtraDescription == null) {
        break missingId;
      }

      id = R.id.subscribe_description;
      TextView subscribeDescription = rootView.findViewById(id);
      if (subscribeDescription == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a RelativeLayout; any other type
      // throws ClassCastException here.
      return new DailyCardFrontLockedBinding((RelativeLayout) rootView, btnOpenExtra, btnSubscribe,
          openExtraDescription, subscribeDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
