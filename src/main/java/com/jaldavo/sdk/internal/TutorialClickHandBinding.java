/*
 * View binding for the movable tutorial click-hand layout. inflate inflates the layout detached,
 * optionally adds it to the parent and passes it to bind. bind looks up three ring images and a
 * hand image under a root that must be a FrameLayout, and it stores that root twice, as rootView
 * and as frame.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TutorialClickHandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  
  @NonNull
  public final ImageView clickRing1;
  
  @NonNull
  public final ImageView clickRing2;
  
  @NonNull
  public final ImageView clickRing3;
  
  @NonNull
  public final FrameLayout frame;
  
  @NonNull
  public final ImageView hand;
  
  /**
   * The hand is the fifth parameter and the frame the sixth, which is not the order of the field
   * declarations.
   */
  private TutorialClickHandBinding(@NonNull FrameLayout paramFrameLayout1, @NonNull ImageView paramImageView1, @NonNull ImageView paramImageView2, @NonNull ImageView paramImageView3, @NonNull ImageView paramImageView4, @NonNull FrameLayout paramFrameLayout2)
  {
    this.rootView = paramFrameLayout1;
    this.clickRing1 = paramImageView1;
    this.clickRing2 = paramImageView2;
    this.clickRing3 = paramImageView3;
    this.hand = paramImageView4;
    this.frame = paramFrameLayout2;
  }
  
  @NonNull
  public static TutorialClickHandBinding bind(@NonNull View paramView)
  {
    // i tracks the ID being looked up, so the exception names the first view that is missing, and
    // the lookups after it are skipped.
    int i = TutorialViewIds.click_ring1;
    ImageView localImageView = (ImageView)ViewBindings.findChildViewById(paramView, i);
    if (localImageView != null)
    {
      i = TutorialViewIds.click_ring2;
      Object localObject = (ImageView)ViewBindings.findChildViewById(paramView, i);
      if (localObject != null)
      {
        i = TutorialViewIds.click_ring3;
        Object localObject1 = (ImageView)ViewBindings.findChildViewById(paramView, i);
        if (localObject1 != null)
        {
          i = TutorialViewIds.hand;
          Object localObject2 = (ImageView)ViewBindings.findChildViewById(paramView, i);
          if (localObject2 != null)
          {
            // The cast throws if the root is not a FrameLayout, and the same object fills both
            // rootView and frame.
            FrameLayout localFrameLayout = (FrameLayout)paramView;
            return new TutorialClickHandBinding(localFrameLayout, localImageView, (ImageView)localObject, (ImageView)localObject1, (ImageView)localObject2, localFrameLayout);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(paramView.getResources().getResourceName(i)));
  }
  
  @NonNull
  public static TutorialClickHandBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // Inflating with attachToRoot false returns the inflated view itself, which bind needs as its
    // root, so attaching is done by hand. When paramBoolean is true, paramViewGroup must be
    // non-null.
    View localView = paramLayoutInflater.inflate(DifficultyDialogIds2.tutorial_movable_click_hand, paramViewGroup, false);
    if (paramBoolean) {
      paramViewGroup.addView(localView);
    }
    return bind(localView);
  }
  
  
  @Override
  @NonNull
  public FrameLayout getRoot()
  {
    return this.rootView;
  }
}
