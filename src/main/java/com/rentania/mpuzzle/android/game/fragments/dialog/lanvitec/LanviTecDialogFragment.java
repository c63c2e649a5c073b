/*
 * Dialog fragment built on BaseDialogFragment that declares two image-view fields marked for
 * ButterKnife binding and overrides the layout-id and touch-outside-cancel hooks.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec;

import android.widget.ImageView;

import butterknife.BindView;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;

public class LanviTecDialogFragment extends BaseDialogFragment {

  @BindView
  ImageView mImage;
  @BindView
  ImageView mClose;

  @Override
  protected int getLayoutId() {
    throw new AbstractMethodError();
  }

  @Override
  protected boolean isCancelableOnTouchOutside() {
    throw new AbstractMethodError();
  }
}
