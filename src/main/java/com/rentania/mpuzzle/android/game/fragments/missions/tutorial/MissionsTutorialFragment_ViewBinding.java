/*
 * Attaches MissionsTutorialFragment to its layout: the constructor stores five views in the
 * fragment's fields, each checked against its expected type, and routes clicks on the begin view
 * to onBeginClick. unbind clears those fields and removes the click listener.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class MissionsTutorialFragment_ViewBinding implements Unbinder {
  private MissionsTutorialFragment target;

  private View beginButton;

  public MissionsTutorialFragment_ViewBinding(final MissionsTutorialFragment target,
      View source) {
    this.target = target;

    View view;
    target.mPinkLight = Utils.findRequiredViewAsType(source, R.id.pink_light, "field 'mPinkLight'", ImageView.class);
    // The content id comes from the com.evrito.mopub R class, not the app's own R, so the layout
    // must use that id.
    target.mContent = Utils.findRequiredViewAsType(source, com.evrito.mopub.R.id.content, "field 'mContent'", ConstraintLayout.class);
    target.mShine = Utils.findRequiredViewAsType(source, R.id.shine, "field 'mShine'", ImageView.class);
    target.mStars = Utils.findRequiredViewAsType(source, R.id.stars, "field 'mStars'", ImageView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.begin, "method 'onBeginClick'");
    beginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeginClick();
      }
    });
  }

  @Override
  public void unbind() {
    MissionsTutorialFragment target = this.target;
    // A repeated unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPinkLight = null;
    target.mContent = null;
    target.mShine = null;
    target.mStars = null;
    target.mDescription = null;

    // Removing the listener stops the begin view from keeping the fragment reachable through the
    // anonymous class that captures target.
    beginButton.setOnClickListener(null);
    beginButton = null;
  }
}
