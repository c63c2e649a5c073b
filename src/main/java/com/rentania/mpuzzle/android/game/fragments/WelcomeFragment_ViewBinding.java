/*
 * Fills the fragment's six bound view fields by looking up each id in the given source view, and
 * fails if a view is missing or has the wrong type. unbind clears those fields again and detaches
 * this binding from its target, so each binding unbinds once.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  @UiThread
  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
    this.target = target;

    target.mFacebookLikeBanner = Utils.findRequiredViewAsType(source, R.id.facebook_like_banner, "field 'mFacebookLikeBanner'", RelativeLayout.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
    target.mLikeUs = Utils.findRequiredViewAsType(source, R.id.like_us, "field 'mLikeUs'", TextView.class);
    target.mLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'mLike'", ImageView.class);
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.main_logo, "field 'mLogoView'", TextView.class);
    target.mDecorator = Utils.findRequiredViewAsType(source, R.id.top_left_decorator, "field 'mDecorator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragment target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference keeps the fragment from being held after unbind.
    this.target = null;

    target.mFacebookLikeBanner = null;
    target.mBg = null;
    target.mLikeUs = null;
    target.mLike = null;
    target.mLogoView = null;
    target.mDecorator = null;
  }
}
