/*
 * Binds the four views of the package edit dialog from a source view into fields of
 * DialogEditPackage, and clears them again on unbind. Butter Knife's findRequiredViewAsType throws
 * if an id is missing or the view has the wrong type, so a layout change surfaces at binding time.
 * unbind may be called only once per binding.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;

public class DialogEditPackage_ViewBinding implements Unbinder {
  private DialogEditPackage target;

  @UiThread
  public DialogEditPackage_ViewBinding(DialogEditPackage target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBtnRename = Utils.findRequiredViewAsType(source, R.id.btn_rename_package, "field 'mBtnRename'", Button.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete_package, "field 'mBtnDelete'", Button.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogEditPackage target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBtnRename = null;
    target.mBtnDelete = null;
    target.mBtnCancel = null;
  }
}
