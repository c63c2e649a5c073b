/*
 * Binds the subscribe slider layout, a RelativeLayout root holding a title text, a dots indicator
 * and a ViewPager. inflate creates the layout and hands it to bind. bind checks the three
 * looked-up children and throws on the first one that is absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.rentania.mpuzzle.gp.R;

import me.relex.circleindicator.CircleIndicator;

public final class SubscribeSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentTitle;

  @NonNull
  public final CircleIndicator dots;

  /**
   * This field refers to the same object as the root, because bind takes it from rootView rather
   * than looking it up by ID.
   */
  @NonNull
  public final RelativeLayout sliderContainer;

  @NonNull
  public final ViewPager vipSlider;

  private SubscribeSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentTitle, @NonNull CircleIndicator dots,
      @NonNull RelativeLayout sliderContainer, @NonNull ViewPager vipSlider) {
    this.rootView = rootView;
    this.currentTitle = currentTitle;
    this.dots = dots;
    this.sliderContainer = sliderContainer;
    this.vipSlider = vipSlider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. When attachToParent is true, the view is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.subscribe_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView currentTitle = rootView.findViewById(R.id.current_title);
      if (currentTitle == null) {
        id = R.id.current_title;
        break missingId;
      }
      CircleIndicator dots = rootView.findViewById(R.id.dots);
      if (dots == null) {
        id = R.id.dots;
        break missingId;
      }
      // There is no lookup here and so no missing-ID check: the root is cast directly. The cast
      // throws ClassCastException if the root is not a RelativeLayout, before vip_slider is even
      // looked up.
      RelativeLayout sliderContainer = (RelativeLayout) rootView;
      ViewPager vipSlider = rootView.findViewById(R.id.vip_slider);
      if (vipSlider == null) {
        id = R.id.vip_slider;
        break missingId;
      }
      return new SubscribeSliderBinding((RelativeLayout) rootView, currentTitle, dots,
          sliderContainer, vipSlider);
    }
    // The message carries the resource name of whichever of current_title, dots or vip_slider is
    // missing first, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
