/*
 * Connects the partner-app dialog's six views to its fields by id and clears them on unbind. The
 * ids come from several resource classes, and each lookup checks the view's class except
 * mContentView, which is taken as a plain View.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrito.mopub.R;

public class ExtendedLanviTecDialogFragment_ViewBinding implements Unbinder {
  private ExtendedLanviTecDialogFragment target;

  /**
   * An absent id or wrong view class throws here, naming the field, so the fragment's layout must
   * hold all six ids.
   */
  @UiThread
  public ExtendedLanviTecDialogFragment_ViewBinding(
      ExtendedLanviTecDialogFragment target, View source) {
    this.target = target;

    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.close, "field 'mCloseBtn'", ImageView.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.next_button, "field 'mNextBtn'", Button.class);
    target.mImageView = Utils.findRequiredViewAsType(source, com.appsflyer.R.id.image, "field 'mImageView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitleView'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'mTextView'", TextView.class);
    target.mContentView = Utils.findRequiredView(source, com.appsflyer.R.id.content, "field 'mContentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtendedLanviTecDialogFragment target = this.target;
    // Throws on a second call, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseBtn = null;
    target.mNextBtn = null;
    target.mImageView = null;
    target.mTitleView = null;
    target.mTextView = null;
    target.mContentView = null;
  }
}
