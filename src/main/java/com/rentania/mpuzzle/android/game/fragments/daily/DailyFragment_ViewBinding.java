/*
 * Binds the daily screen's views from a root view into the fragment's fields and wires one click
 * handler, on the cloud button, to the fragment's onCloudClicked. The constructor finds all views
 * and attaches that listener during construction. unbind nulls the fields, then detaches the
 * listener through a reference kept here. As in the other bindings, unbind may be called only
 * once, and a second call throws.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.game.fragments.daily.views.CoverCardView;
import com.rentania.mpuzzle.android.widget.CircleProgressBar;
import com.rentania.mpuzzle.gp.R;

public class DailyFragment_ViewBinding implements Unbinder {
  private DailyFragment target;

  /**
   * Kept only so unbind can detach the click listener, since the fragment's mCloudBtn field is
   * nulled before the listener is removed.
   */
  private View cloudView;

  @UiThread
  public DailyFragment_ViewBinding(final DailyFragment target, View source) {
    this.target = target;

    target.mCloudLayout = Utils.findRequiredViewAsType(source, R.id.cloud_layout, "field 'mCloudLayout'", FrameLayout.class);
    View view;
    // Fetched once as a plain View and then cast, so the same object becomes the field and hosts
    // the listener; the description names both the field and the method for the failure message.
    view = Utils.findRequiredView(source, R.id.cloud_btn, "field 'mCloudBtn' and method 'onCloudClicked'");
    target.mCloudBtn = Utils.castView(view, R.id.cloud_btn, "field 'mCloudBtn'", ImageView.class);
    cloudView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables
    // clicking, so a quick double tap calls onCloudClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, not this.target, so the call still reaches the
        // fragment after the binding's own target field has been cleared.
        target.onCloudClicked();
      }
    });
    target.mLeftLabel = Utils.findRequiredViewAsType(source, com.evrito.mopub.R.id.label, "field 'mLeftLabel'", TextView.class);
    target.mDaysRecycler = Utils.findRequiredViewAsType(source, R.id.daysRecycler, "field 'mDaysRecycler'", RecyclerView.class);
    target.mCenterLabel = Utils.findRequiredViewAsType(source, R.id.label_central, "field 'mCenterLabel'", TextView.class);
    target.mCenterLabelBackground = Utils.findRequiredView(source, R.id.label_bg, "field 'mCenterLabelBackground'");
    target.mLeflLabelBackground = Utils.findRequiredView(source, R.id.non_central_label_bg, "field 'mLeflLabelBackground'");
    target.mMailBack = Utils.findRequiredView(source, R.id.mail_back, "field 'mMailBack'");
    target.mMailFront = Utils.findRequiredView(source, R.id.mail_front, "field 'mMailFront'");
    target.mMailTopFirst = Utils.findRequiredView(source, R.id.mail_top_first, "field 'mMailTopFirst'");
    target.mMailTopSecond = Utils.findRequiredView(source, R.id.mail_top_second, "field 'mMailTopSecond'");
    target.mMonthRecycler = Utils.findRequiredViewAsType(source, R.id.monthRecycler, "field 'mMonthRecycler'", RecyclerView.class);
    target.mAlphaGroup = Utils.findRequiredView(source, R.id.alphaGroup, "field 'mAlphaGroup'");
    target.mLoadProgress = Utils.findRequiredViewAsType(source, R.id.daily_load_progress, "field 'mLoadProgress'", ProgressBar.class);
    target.mLGradient = Utils.findRequiredView(source, R.id.daily_gradient_top_left, "field 'mLGradient'");
    target.mRGradient = Utils.findRequiredView(source, R.id.daily_gradient_top_right, "field 'mRGradient'");
    // Each of the five card ids must resolve to a CoverCardView, or binding fails with an
    // exception naming the matching field.
    target.card0 = Utils.findRequiredViewAsType(source, R.id.card_0, "field 'card0'", CoverCardView.class);
    target.card1 = Utils.findRequiredViewAsType(source, R.id.card_1, "field 'card1'", CoverCardView.class);
    target.card2 = Utils.findRequiredViewAsType(source, R.id.card_2, "field 'card2'", CoverCardView.class);
    target.card3 = Utils.findRequiredViewAsType(source, R.id.card_3, "field 'card3'", CoverCardView.class);
    target.card4 = Utils.findRequiredViewAsType(source, R.id.card_4, "field 'card4'", CoverCardView.class);
    target.mCloudDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.cloud_download_progress_bar, "field 'mCloudDownloadProgressBar'", CircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyFragment target = this.target;
    // On a repeated call this throws before reaching cloudView, which the first call already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloudLayout = null;
    target.mCloudBtn = null;
    target.mLeftLabel = null;
    target.mDaysRecycler = null;
    target.mCenterLabel = null;
    target.mCenterLabelBackground = null;
    target.mLeflLabelBackground = null;
    target.mMailBack = null;
    target.mMailFront = null;
    target.mMailTopFirst = null;
    target.mMailTopSecond = null;
    target.mMonthRecycler = null;
    target.mAlphaGroup = null;
    target.mLoadProgress = null;
    target.mLGradient = null;
    target.mRGradient = null;
    target.card0 = null;
    target.card1 = null;
    target.card2 = null;
    target.card3 = null;
    target.card4 = null;
    target.mCloudDownloadProgressBar = null;

    // Removing the listener drops the anonymous class's hold on the fragment. This must come
    // before cloudView is nulled, or the removal would dereference null.
    cloudView.setOnClickListener(null);
    cloudView = null;
  }
}
