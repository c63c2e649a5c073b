/*
 * Links the fragment's wood-frame field and close button to views in its layout, and undoes that
 * link. The constructor looks up both required views, assigns the field and sets a click listener
 * that calls onCloseDescriptionClick. It keeps the close view so that unbind can remove the
 * listener later. unbind works once; a second call throws.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;

public class DescriptionCarouselDialogFragment_ViewBinding implements Unbinder {
  private DescriptionCarouselDialogFragment target;

  private View view2131296495;

  @UiThread
  public DescriptionCarouselDialogFragment_ViewBinding(final DescriptionCarouselDialogFragment target, View source) {
    this.target = target;

    View view;
    // This fails with a message naming the field if the view is missing or of another type.
    target.mUncompletedWoodFrame = Utils.findRequiredViewAsType(source, R.id.uncompleted_wood_frame, "field 'mUncompletedWoodFrame'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close_description, "method 'onCloseDescriptionClick'");
    view2131296495 = view;
    // The debouncing listener drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseDescriptionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DescriptionCarouselDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.mUncompletedWoodFrame = null;

    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
