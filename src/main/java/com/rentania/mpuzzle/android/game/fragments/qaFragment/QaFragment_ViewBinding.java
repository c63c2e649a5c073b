/*
 * Connects QaFragment to its layout. Each of the four checkboxes is looked up, type-checked,
 * stored in its fragment field and given a checked-change listener that calls the matching
 * handler. The loading frame is stored with no listener, and the three buy buttons get click
 * listeners. The views that carry listeners are also kept here, so unbind can detach the listeners
 * and clear the fragment's fields, which it allows only once.
 */
package com.rentania.mpuzzle.android.game.fragments.qaFragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;

public class QaFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views and callbacks; unbind sets it to null, which marks the
   * bindings as cleared.
   */
  private QaFragment target;

  /**
   * Each view field here keeps a view that was given a listener, so unbind can remove it; for
   * example view7f0901fb holds the gold-pack checkbox and view7f0900cb the gold-pack buy button.
   */
  private View view7f0901fb;

  private View view7f090434;

  private View view7f0900cf;

  private View view7f0900cb;

  private View view7f0900d2;

  private View view7f090331;

  private View view7f0903eb;

  @UiThread
  public QaFragment_ViewBinding(final QaFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // missing from the layout, so a layout mismatch shows up at bind time.
    view = Utils.findRequiredView(source, R.id.gold_pack_check_box, "field 'mGoldPackCheckBox' and method 'onGoldPackCheckedChanged'");
    // castView checks that the found view is a CheckBox and fails with the same description if it
    // is not.
    target.mGoldPackCheckBox = Utils.castView(view, R.id.gold_pack_check_box, "field 'mGoldPackCheckBox'", CheckBox.class);
    view7f0901fb = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // castParam narrows the CompoundButton to CheckBox to match the handler's signature; the
        // checked state is passed through unchanged.
        target.onGoldPackCheckedChanged(Utils.<CheckBox>castParam(button, "onCheckedChanged", 0, "onGoldPackCheckedChanged", 0, CheckBox.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.premium_check_box, "field 'mPremiumCheckBox' and method 'onPremiumCheckedChanged'");
    target.mPremiumCheckBox = Utils.castView(view, R.id.premium_check_box, "field 'mPremiumCheckBox'", CheckBox.class);
    view7f090331 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onPremiumCheckedChanged(Utils.<CheckBox>castParam(button, "onCheckedChanged", 0, "onPremiumCheckedChanged", 0, CheckBox.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.unlimited_energy_check_box, "field 'mUnlimitedEnergyCheckBox' and method 'onUnlimitedEnergyCheckedChanged'");
    target.mUnlimitedEnergyCheckBox = Utils.castView(view, R.id.unlimited_energy_check_box, "field 'mUnlimitedEnergyCheckBox'", CheckBox.class);
    view7f090434 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onUnlimitedEnergyCheckedChanged(Utils.<CheckBox>castParam(button, "onCheckedChanged", 0, "onUnlimitedEnergyCheckedChanged", 0, CheckBox.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_check_box, "field 'mSubscribeCheckBox' and method 'onSubscribeCheckedChanged'");
    target.mSubscribeCheckBox = Utils.castView(view, R.id.subscribe_check_box, "field 'mSubscribeCheckBox'", CheckBox.class);
    view7f0903eb = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onSubscribeCheckedChanged(Utils.<CheckBox>castParam(button, "onCheckedChanged", 0, "onSubscribeCheckedChanged", 0, CheckBox.class), isChecked);
      }
    });
    // The loading frame has no listener, so only the fragment field is set, and unbind only has to
    // null it.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.buy_gold_pack, "method 'onBuyGoldPackClick'");
    view7f0900cb = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // step has run on the main thread, which keeps a quick double tap from starting two purchases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBuyGoldPackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_premium, "method 'onBuyPremiumClick'");
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBuyPremiumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_unlimited_energy, "method 'onBuyUnlimitedEnergyClick'");
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBuyUnlimitedEnergyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QaFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding views after they are destroyed.
    target.mGoldPackCheckBox = null;
    target.mPremiumCheckBox = null;
    target.mUnlimitedEnergyCheckBox = null;
    target.mSubscribeCheckBox = null;
    target.mLoading = null;

    ((CompoundButton) view7f0901fb).setOnCheckedChangeListener(null);
    view7f0901fb = null;
    ((CompoundButton) view7f090331).setOnCheckedChangeListener(null);
    view7f090331 = null;
    ((CompoundButton) view7f090434).setOnCheckedChangeListener(null);
    view7f090434 = null;
    ((CompoundButton) view7f0903eb).setOnCheckedChangeListener(null);
    view7f0903eb = null;
    // As with the checkboxes above, each listener is removed before its view reference is dropped,
    // so the views can no longer call back into the fragment.
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}
