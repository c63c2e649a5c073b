/*
 * Binds the product reward dialog, a ConstraintLayout root with nine required children. These are
 * four images, three text views, a get button and a ProgressBar. The inflate overloads build the
 * tree and pass it to bind. bind resolves the children in declaration order and throws a
 * NullPointerException naming the first one missing. Callers then reach the views through the
 * final fields and the root through getRoot.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class ProductRewardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView body;

  @NonNull
  public final ImageView box;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button getBtn;

  /**
   * A plain Android ProgressBar under the get_progress id; this binding only locates it.
   */
  @NonNull
  public final ProgressBar getProgress;

  /**
   * Looked up under name_substrate; the type must be ImageView or assigning the found view fails.
   */
  @NonNull
  public final ImageView nameSubstrate;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView title;

  private ProductRewardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView body,
      @NonNull ImageView box, @NonNull TextView description, @NonNull Button getBtn,
      @NonNull ProgressBar getProgress, @NonNull ImageView nameSubstrate,
      @NonNull ImageView productImg, @NonNull TextView productName, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.box = box;
    this.description = description;
    this.getBtn = getBtn;
    this.getProgress = getProgress;
    this.nameSubstrate = nameSubstrate;
    this.productImg = productImg;
    this.productName = productName;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; with attachToParent true, addView below does it and parent
    // must be non-null.
    View root = inflater.inflate(ViewIdResources.product_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRewardDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // Children are checked in the same order as the constructor parameters, so the error names the
    // earliest absent one in that order.
    missingId: {
      id = AppResourceIds.body;
      ImageView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = AppResourceIds.box;
      ImageView box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = AppResourceIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = AppResourceIds.get_btn;
      Button getBtn = ViewBindings.findChildViewById(rootView, id);
      if (getBtn == null) {
        break missingId;
      }

      id = AppResourceIds.get_progress;
      ProgressBar getProgress = ViewBindings.findChildViewById(rootView, id);
      if (getProgress == null) {
        break missingId;
      }

      id = AppResourceIds.name_substrate;
      ImageView nameSubstrate = ViewBindings.findChildViewById(rootView, id);
      if (nameSubstrate == null) {
        break missingId;
      }

      id = AppResourceIds.product_img;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = AppResourceIds.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = AppResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only with all nine children found; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ProductRewardDialogBinding((ConstraintLayout) rootView, body, box, description,
          getBtn, getProgress, nameSubstrate, productImg, productName, title);
    }
    // Example: if get_btn and title are both missing, the break happens at get_btn, so the message
    // names AppResourceIds.get_btn and title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
