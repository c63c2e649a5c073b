/*
 * Connects the account fragment's view fields to views found by id in the given root. It can also
 * clear those fields again.
 */
package com.rentania.mpuzzle.android.game.fragments.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;

/**
 * Holds the target fragment only until unbind, which doubles as the marker that bindings are still
 * active.
 */
public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type fails here rather than later
   * as a null field.
   */
  @UiThread
  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    target.mLoginContainer = Utils.findRequiredView(source, R.id.account_fb_login_container, "field 'mLoginContainer'");
    target.mProfileContainer = Utils.findRequiredView(source, R.id.account_fb_profile_container, "field 'mProfileContainer'");
    target.mProfileIconIv = Utils.findRequiredViewAsType(source, R.id.account_profile_icon, "field 'mProfileIconIv'", ImageView.class);
    target.mProfileNameTv = Utils.findRequiredViewAsType(source, R.id.account_profile_name, "field 'mProfileNameTv'", TextView.class);
    target.mTabRg = Utils.findRequiredViewAsType(source, R.id.account_radio_group, "field 'mTabRg'", RadioGroup.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.account_header, "field 'mHeaderView'");
    target.mFbLogin = Utils.findRequiredViewAsType(source, R.id.account_fb_login, "field 'mFbLogin'", Button.class);
  }

  /**
   * Nulls every bound field so the fragment keeps no views. A second call throws
   * IllegalStateException because the target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginContainer = null;
    target.mProfileContainer = null;
    target.mProfileIconIv = null;
    target.mProfileNameTv = null;
    target.mTabRg = null;
    target.mHeaderView = null;
    target.mFbLogin = null;
  }
}
