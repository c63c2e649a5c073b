/*
 * Exposes the dialog_gift layout as seventeen typed references, including a custom
 * LiteAntialiasingImageView and a nested LoadingDialogLayoutBinding for the included loading view.
 * Either inflate overload inflates the layout and hands its root to bind. bind walks the ids in a
 * fixed order and stops at the first one not found, reporting it by name; otherwise it returns an
 * instance from the private constructor. The root is cast to ConstraintLayout and stored both as
 * the root and as contentLayout.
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
import com.rentania.mpuzzle.android.widget.LiteAntialiasingImageView;

/**
 * Final class whose fields are set once in the constructor; one instance stays tied to the view
 * tree it was bound from and is not rebound.
 */
public final class GiftDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView giftBgShineImg;

  @NonNull
  public final ImageView giftCardBackImg;

  @NonNull
  public final ImageView giftCardFrontImg;

  @NonNull
  public final ConstraintLayout giftCardFrontLayout;

  @NonNull
  public final FrameLayout giftCardLayout;

  @NonNull
  public final TextView giftDescriptionTxt;

  /**
   * Wraps the child found under gift_loading_layout; LoadingDialogLayoutBinding.bind is given that
   * child, not the dialog root.
   */
  @NonNull
  public final LoadingDialogLayoutBinding giftLoadingBinding;

  @NonNull
  public final ImageView giftPackIconImg;

  @NonNull
  public final TextView giftPackageName;

  /**
   * Same object as rootLayout; bind fills it by casting the root instead of searching for an id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView giftShineImg;

  @NonNull
  public final TextView giftTitleTxt;

  /**
   * Typed as the custom view class, so the view under pack_box_img must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final LiteAntialiasingImageView packBoxImg;

  @NonNull
  public final Button playBtn;

  @NonNull
  public final ConstraintLayout rewardHolder;

  @NonNull
  public final View titleAnchor;

  private GiftDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView giftBgShineImg,
      @NonNull ImageView giftCardBackImg, @NonNull ImageView giftCardFrontImg,
      @NonNull ConstraintLayout giftCardFrontLayout, @NonNull FrameLayout giftCardLayout,
      @NonNull TextView giftDescriptionTxt, @NonNull LoadingDialogLayoutBinding giftLoadingBinding,
      @NonNull ImageView giftPackIconImg, @NonNull TextView giftPackageName,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView giftShineImg,
      @NonNull TextView giftTitleTxt, @NonNull LiteAntialiasingImageView packBoxImg,
      @NonNull Button playBtn, @NonNull ConstraintLayout rewardHolder, @NonNull View titleAnchor) {
    this.rootLayout = rootLayout;
    this.giftBgShineImg = giftBgShineImg;
    this.giftCardBackImg = giftCardBackImg;
    this.giftCardFrontImg = giftCardFrontImg;
    this.giftCardFrontLayout = giftCardFrontLayout;
    this.giftCardLayout = giftCardLayout;
    this.giftDescriptionTxt = giftDescriptionTxt;
    this.giftLoadingBinding = giftLoadingBinding;
    this.giftPackIconImg = giftPackIconImg;
    this.giftPackageName = giftPackageName;
    this.contentLayout = contentLayout;
    this.giftShineImg = giftShineImg;
    this.giftTitleTxt = giftTitleTxt;
    this.packBoxImg = packBoxImg;
    this.playBtn = playBtn;
    this.rewardHolder = rewardHolder;
    this.titleAnchor = titleAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the dialog's root even when a parent
    // is given; the parent then only provides layout params.
    View root = inflater.inflate(ViewIdResources.dialog_gift, parent, false);
    // addView is called on parent directly, so passing true with a null parent is not allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Every lookup sets id before searching, so at a break id names exactly the view that was
    // missing; success leaves by the return and skips the throw. If gift_pack_icon_img is absent,
    // for example, the seven lookups before it have passed and the message reports
    // gift_pack_icon_img.
    missingId: {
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

      id = AppResourceIds.gift_card_front_img;
      ImageView giftCardFrontImg = ViewBindings.findChildViewById(rootView, id);
      if (giftCardFrontImg == null) {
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
      // Reached only once the loading view is found; failures inside that nested bind are not
      // caught here.
      LoadingDialogLayoutBinding giftLoadingBinding = LoadingDialogLayoutBinding.bind(giftLoadingLayout);

      id = AppResourceIds.gift_pack_icon_img;
      ImageView giftPackIconImg = ViewBindings.findChildViewById(rootView, id);
      if (giftPackIconImg == null) {
        break missingId;
      }

      id = AppResourceIds.gift_package_name;
      TextView giftPackageName = ViewBindings.findChildViewById(rootView, id);
      if (giftPackageName == null) {
        break missingId;
      }

      // No null check: a cast of the root, which throws ClassCastException if the layout root is
      // not a ConstraintLayout.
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

      id = AppResourceIds.pack_box_img;
      // The generic result is cast to LiteAntialiasingImageView on assignment, so a view of
      // another class here throws ClassCastException rather than taking the missing-view path.
      LiteAntialiasingImageView packBoxImg = ViewBindings.findChildViewById(rootView, id);
      if (packBoxImg == null) {
        break missingId;
      }

      id = AppResourceIds.playBtn;
      Button playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = AppResourceIds.reward_holder;
      ConstraintLayout rewardHolder = ViewBindings.findChildViewById(rootView, id);
      if (rewardHolder == null) {
        break missingId;
      }

      id = AppResourceIds.title_anchor;
      View titleAnchor = ViewBindings.findChildViewById(rootView, id);
      if (titleAnchor == null) {
        break missingId;
      }

      // The root is passed twice, as rootLayout and as contentLayout.
      return new GiftDialogBinding((ConstraintLayout) rootView, giftBgShineImg, giftCardBackImg,
          giftCardFrontImg, giftCardFrontLayout, giftCardLayout, giftDescriptionTxt,
          giftLoadingBinding, giftPackIconImg, giftPackageName, contentLayout, giftShineImg,
          giftTitleTxt, packBoxImg, playBtn, rewardHolder, titleAnchor);
    }
    // Maps the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
