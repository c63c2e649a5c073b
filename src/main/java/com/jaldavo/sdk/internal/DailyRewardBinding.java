/*
 * View binding for the daily reward layout. bind looks up seven required child views by ID under a
 * root that must be a ConstraintLayout and wraps them with the root in an immutable holder. The
 * lookups run in a fixed order and stop at the first missing view, whose resource name is put into
 * the thrown exception.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DailyRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  
  @NonNull
  public final ImageView dailyImage;
  
  @NonNull
  public final ImageView extraImage;
  
  @NonNull
  public final ImageView firstFrame;
  
  @NonNull
  public final TextView firstText;
  
  @NonNull
  public final ImageView secondFrame;
  
  @NonNull
  public final ImageView stub;
  
  @NonNull
  public final ImageView stubBackground;
  
  /**
   * Private, so instances come only from bind, after all seven views have been found.
   */
  private DailyRewardBinding(@NonNull ConstraintLayout paramConstraintLayout, @NonNull ImageView paramImageView1, @NonNull ImageView paramImageView2, @NonNull ImageView paramImageView3, @NonNull TextView paramTextView, @NonNull ImageView paramImageView4, @NonNull ImageView paramImageView5, @NonNull ImageView paramImageView6)
  {
    this.rootView = paramConstraintLayout;
    this.dailyImage = paramImageView1;
    this.extraImage = paramImageView2;
    this.firstFrame = paramImageView3;
    this.firstText = paramTextView;
    this.secondFrame = paramImageView4;
    this.stub = paramImageView5;
    this.stubBackground = paramImageView6;
  }
  
  @NonNull
  public static DailyRewardBinding bind(@NonNull View paramView)
  {
    // i always holds the ID of the lookup in progress, so a null result leaves the failing ID in
    // i. For example, if first_text is missing, i is first_text when the exception is built, and
    // second_frame, stub and stub_background are never looked up.
    int i = IdResIds.daily_image;
    ImageView localImageView1 = (ImageView)ViewBindings.findChildViewById(paramView, i);
    if (localImageView1 != null)
    {
      i = IdResIds.extra_image;
      ImageView localImageView2 = (ImageView)ViewBindings.findChildViewById(paramView, i);
      if (localImageView2 != null)
      {
        i = IdResIds.first_frame;
        Object localObject1 = (ImageView)ViewBindings.findChildViewById(paramView, i);
        if (localObject1 != null)
        {
          i = IdResIds.first_text;
          Object localObject2 = (TextView)ViewBindings.findChildViewById(paramView, i);
          if (localObject2 != null)
          {
            i = IdResIds.second_frame;
            Object localObject3 = (ImageView)ViewBindings.findChildViewById(paramView, i);
            if (localObject3 != null)
            {
              i = IdResIds.stub;
              Object localObject4 = (ImageView)ViewBindings.findChildViewById(paramView, i);
              if (localObject4 != null)
              {
                i = IdResIds.stub_background;
                ImageView localImageView = (ImageView)ViewBindings.findChildViewById(paramView, i);
                if (localImageView != null) {
                  // The root cast throws ClassCastException if the view passed in is not a
                  // ConstraintLayout.
                  return new DailyRewardBinding((ConstraintLayout)paramView, localImageView1, localImageView2, (ImageView)localObject1, (TextView)localObject2, (ImageView)localObject3, (ImageView)localObject4, localImageView);
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. getResourceName turns the numeric ID in i into its
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(paramView.getResources().getResourceName(i)));
  }
  
  
  
  @Override
  @NonNull
  public ConstraintLayout getRoot()
  {
    return this.rootView;
  }
}
