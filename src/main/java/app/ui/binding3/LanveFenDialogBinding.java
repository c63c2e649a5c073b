/*
 * Binds the dialog_gift_month layout to seventeen typed references, among them a nested
 * LoadingLayoutBinding for the included loading view. The inflate overloads create the view tree
 * and delegate to bind. bind checks each required child id in turn and either builds the instance
 * through the private constructor or throws, naming the first child that could not be found. The
 * ConstraintLayout root serves both as getRoot() and as contentLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class LanveFenDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backgroundImg;

  /**
   * Plain View type: bind only checks that some view exists under close_anchor, whatever its
   * class.
   */
  @NonNull
  public final View closeAnchor;

  @NonNull
  public final ImageView dailyIconImg;

  @NonNull
  public final ImageView giftBgShineImg;

  @NonNull
  public final ImageView giftCardBackImg;

  @NonNull
  public final ConstraintLayout giftCardFrontLayout;

  @NonNull
  public final FrameLayout giftCardLayout;

  @NonNull
  public final ImageView giftCloseImg;

  @NonNull
  public final TextView giftDescriptionTxt;

  /**
   * Built with LoadingLayoutBinding, not the LoadingDialogLayoutBinding used by the other dialog
   * bindings here, so the included layout's children are reached through that class.
   */
  @NonNull
  public final LoadingLayoutBinding giftLoadingBinding;

  /**
   * Filled from the root by a cast, so it never differs from getRoot().
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView giftShineImg;

  @NonNull
  public final TextView giftTitleTxt;

  @NonNull
  public final TextView monthNameTxt;

  @NonNull
  public final View titleAnchor;

  @NonNull
  public final Button viewBtn;

  private LanveFenDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backgroundImg, @NonNull View closeAnchor, @NonNull ImageView dailyIconImg,
      @NonNull ImageView giftBgShineImg, @NonNull ImageView giftCardBackImg,
      @NonNull ConstraintLayout giftCardFrontLayout, @NonNull FrameLayout giftCardLayout,
      @NonNull ImageView giftCloseImg, @NonNull TextView giftDescriptionTxt,
      @NonNull LoadingLayoutBinding giftLoadingBinding, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView giftShineImg, @NonNull TextView giftTitleTxt, @NonNull TextView monthNameTxt,
      @NonNull View titleAnchor, @NonNull Button viewBtn) {
    this.rootLayout = rootLayout;
    this.backgroundImg = backgroundImg;
    this.closeAnchor = closeAnchor;
    this.dailyIconImg = dailyIconImg;
    this.giftBgShineImg = giftBgShineImg;
    this.giftCardBackImg = giftCardBackImg;
    this.giftCardFrontLayout = giftCardFrontLayout;
    this.giftCardLayout = giftCardLayout;
    this.giftCloseImg = giftCloseImg;
    this.giftDescriptionTxt = giftDescriptionTxt;
    this.giftLoadingBinding = giftLoadingBinding;
    this.contentLayout = contentLayout;
    this.giftShineImg = giftShineImg;
    this.giftTitleTxt = giftTitleTxt;
    this.monthNameTxt = monthNameTxt;
    this.titleAnchor = titleAnchor;
    this.viewBtn = viewBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LanveFenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanveFenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always this layout's top view, which bind needs;
    // with a parent it still gets that parent's layout params.
    View root = inflater.inflate(ViewIdResources.dialog_gift_month, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanveFenDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any lookup that returns null breaks to the throw with id set to the missing view's id; only
    // a full pass reaches the return inside. With view_btn absent, all fourteen earlier id lookups
    // succeed, and only then does the message name view_btn.
    missingId: {
      id = AppResourceIds.background;
      // A view found under background that is not an ImageView throws ClassCastException at this
      // assignment, not the missing-view exception.
      ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = AppResourceIds.close_anchor;
      View closeAnchor = ViewBindings.findChildViewById(rootView, id);
      if (closeAnchor == null) {
        break missingId;
      }

      id = AppResourceIds.daily_icon;
      ImageView dailyIconImg = ViewBindings.findChildViewById(rootView, id);
      if (dailyIconImg == null) {
        break missingId;
      }

      id = AppResourceIds.gift_bg_shine_img;
      ImageView giftBgShineImg = ViewBindings.findChildViewById(rootView, id);
      if (giftBgShineImg == null) {
        break missingId;
      }

      id = AppResourceIds.gift_card_back_img;
      ImageView giftCardBackImg = ViewBindings.findChildViewById(rootView, id);
      if (giftCardBackImg == null) {
        break missingId;
      }

      id = AppResourceIds.gift_card_front_layout;
      ConstraintLayout giftCardFrontLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftCardFrontLayout == null) {
        break missingId;
      }

      id = AppResourceIds.gift_card_layout;
      FrameLayout giftCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftCardLayout == null) {
        break missingId;
      }

      id = AppResourceIds.gift_close;
      ImageView giftCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (giftCloseImg == null) {
        break missingId;
      }

      id = AppResourceIds.gift_description_txt;
      TextView giftDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftDescriptionTxt == null) {
        break missingId;
      }

      id = AppResourceIds.gift_loading_layout;
      View giftLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLoadingLayout == null) {
        break missingId;
      }
      // Given only the found child; exceptions from LoadingLayoutBinding.bind pass straight out of
      // this method.
      LoadingLayoutBinding giftLoadingBinding = LoadingLayoutBinding.bind(giftLoadingLayout);

      // Cast of the root itself; a root that is not a ConstraintLayout fails here after the first
      // ten lookups have run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = AppResourceIds.gift_shine_img;
      ImageView giftShineImg = ViewBindings.findChildViewById(rootView, id);
      if (giftShineImg == null) {
        break missingId;
      }

      id = AppResourceIds.gift_title_txt;
      TextView giftTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftTitleTxt == null) {
        break missingId;
      }

      id = AppResourceIds.month_name_txt;
      TextView monthNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (monthNameTxt == null) {
        break missingId;
      }

      id = AppResourceIds.title_anchor;
      View titleAnchor = ViewBindings.findChildViewById(rootView, id);
      if (titleAnchor == null) {
        break missingId;
      }

      id = AppResourceIds.view_btn;
      Button viewBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewBtn == null) {
        break missingId;
      }

      // The constructor receives rootView twice, as the root and as contentLayout.
      return new LanveFenDialogBinding((ConstraintLayout) rootView, backgroundImg, closeAnchor,
          dailyIconImg, giftBgShineImg, giftCardBackImg, giftCardFrontLayout, giftCardLayout,
          giftCloseImg, giftDescriptionTxt, giftLoadingBinding, contentLayout, giftShineImg,
          giftTitleTxt, monthNameTxt, titleAnchor, viewBtn);
    }
    // Only reached by a break, so id holds the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
