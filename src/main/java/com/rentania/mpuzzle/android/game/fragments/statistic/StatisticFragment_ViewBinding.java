/*
 * Connects StatisticFragment's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each view by id in the source view, casts it to the field's type, and wires
 * the long-click and click listeners. unbind clears every field and listener so that the fragment
 * holds no views once its view is gone.
 */
package com.rentania.mpuzzle.android.game.fragments.statistic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class StatisticFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private StatisticFragment target;

  /**
   * Kept, like viewFbLogin, only so that unbind can remove the listener set on it.
   */
  private View viewMagicPuzzlesId;

  private View viewFbLogin;

  @UiThread
  public StatisticFragment_ViewBinding(final StatisticFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the layout. The typed forms also
    // throw if the view is of another class. The text names the field in the error message.
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    target.mSocialInfo = Utils.findRequiredViewAsType(source, R.id.social_info, "field 'mSocialInfo'", FrameLayout.class);
    target.mFbLoginLayout = Utils.findRequiredViewAsType(source, R.id.fbLoginLayout, "field 'mFbLoginLayout'", LinearLayout.class);
    target.mFbInfoLayout = Utils.findRequiredViewAsType(source, R.id.fbInfoLayout, "field 'mFbInfoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.magic_puzzles_id, "field 'mMagicPuzzlesIdTextView' and method 'onMagicPuzzleIdLongClick'");
    target.mMagicPuzzlesIdTextView = Utils.castView(view, R.id.magic_puzzles_id, "field 'mMagicPuzzlesIdTextView'", TextView.class);
    viewMagicPuzzlesId = view;
    // Forwards the long press and returns the fragment's result, so the fragment's handler decides
    // whether the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onMagicPuzzleIdLongClick();
      }
    });
    target.mFbProfileName = Utils.findRequiredViewAsType(source, R.id.fb_profile_name, "field 'mFbProfileName'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mFbLoginDescription = Utils.findRequiredViewAsType(source, R.id.fb_login_description, "field 'mFbLoginDescription'", TextView.class);
    target.mStatisticPlayedTime = Utils.findRequiredViewAsType(source, R.id.statistic_played_time, "field 'mStatisticPlayedTime'", TextView.class);
    target.mStatisticTotalCompletedPuzzles = Utils.findRequiredViewAsType(source, R.id.statistic_total_completed_puzzles, "field 'mStatisticTotalCompletedPuzzles'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fb_login, "method 'onFbLoginClick'");
    viewFbLogin = view;
    // The debouncing listener drops clicks that arrive too soon after a previous one, so a quick
    // double tap calls onFbLoginClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFbLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticFragment target = this.target;
    // A second unbind throws instead of clearing a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScroll = null;
    target.mSocialInfo = null;
    target.mFbLoginLayout = null;
    target.mFbInfoLayout = null;
    target.mMagicPuzzlesIdTextView = null;
    target.mFbProfileName = null;
    target.mAvatar = null;
    target.mFbLoginDescription = null;
    target.mStatisticPlayedTime = null;
    target.mStatisticTotalCompletedPuzzles = null;
    target.mLoading = null;

    // Listeners are removed before the references are dropped, because they reach the fragment
    // through target.
    viewMagicPuzzlesId.setOnLongClickListener(null);
    viewMagicPuzzlesId = null;
    viewFbLogin.setOnClickListener(null);
    viewFbLogin = null;
  }
}
