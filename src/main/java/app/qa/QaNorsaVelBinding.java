/*
 * Holds typed references to two buttons and a divider from the qa_back_reward layout, exposed
 * under the norsaVel names. inflate adds the layout's views into the given parent and binds that
 * parent as the root. bind maps back_reward_btn, back_reward_divider and back_reward_pack_btn to
 * the three fields and throws a NullPointerException when any of them is not found.
 */
package app.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.ids.LayoutIds;
import resource.ids.ViewIds;

public final class QaNorsaVelBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, so it may hold views beyond the three bound here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button norsaVelBtn;

  @NonNull
  public final View norsaVelDivider;

  @NonNull
  public final Button norsaVelPackBtn;

  private QaNorsaVelBinding(@NonNull View rootView, @NonNull Button norsaVelBtn,
      @NonNull View norsaVelDivider, @NonNull Button norsaVelPackBtn) {
    this.rootView = rootView;
    this.norsaVelBtn = norsaVelBtn;
    this.norsaVelDivider = norsaVelDivider;
    this.norsaVelPackBtn = norsaVelPackBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QaNorsaVelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected with the message parent, because the layout's views are attached to this parent and
    // then searched through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.qa_back_reward, parent);
    return bind(parent);
  }

  @NonNull
  public static QaNorsaVelBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the missing view.
    int id;
    missingId: {
      id = ViewIds.back_reward_btn;
      Button norsaVelBtn = ViewBindings.findChildViewById(rootView, id);
      if (norsaVelBtn == null) {
        break missingId;
      }

      id = ViewIds.back_reward_divider;
      View norsaVelDivider = ViewBindings.findChildViewById(rootView, id);
      if (norsaVelDivider == null) {
        break missingId;
      }

      id = ViewIds.back_reward_pack_btn;
      Button norsaVelPackBtn = ViewBindings.findChildViewById(rootView, id);
      if (norsaVelPackBtn == null) {
        break missingId;
      }

      return new QaNorsaVelBinding(rootView, norsaVelBtn, norsaVelDivider, norsaVelPackBtn);
    }
    // Only the first missing id is named, in the order norsaVelBtn, norsaVelDivider,
    // norsaVelPackBtn. Views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
