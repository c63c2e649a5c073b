/*
 * Holds typed references to the views of the collect prize card layout, whose root is a
 * ConstraintLayout. Either inflate overload creates the layout and passes its root to bind, which
 * looks up each of the eleven child views by id and builds the binding only when all of them are
 * found. The first id that is not found ends the lookup and is reported by resource name in a
 * NullPointerException, so a finished binding never holds a null field.
 */
package app.collectevent.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.collectevent.res.Layouts;
import app.collectevent.res.ViewIds;
import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.widget.LiteAntialiasingImageView;

public final class CollectPrizeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button giftBtn;

  @NonNull
  public final ImageView giftCardFrontImg;

  @NonNull
  public final ImageView giftCoinsImage;

  @NonNull
  public final TextView giftDescriptionTxt;

  @NonNull
  public final ImageView giftPackIconImg;

  @NonNull
  public final TextView giftPuzzlesTitleTxt;

  @NonNull
  public final ImageView giftShineImg;

  @NonNull
  public final LiteAntialiasingImageView packBoxImg;

  @NonNull
  public final ImageView packMark;

  @NonNull
  public final ConstraintLayout rewardHolder;

  /**
   * A ConstraintLayout Group refers to other views in the layout rather than drawing content of
   * its own; it is looked up and checked like any other child.
   */
  @NonNull
  public final Group rewardPackageGroup;

  private CollectPrizeCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button giftBtn,
      @NonNull ImageView giftCardFrontImg, @NonNull ImageView giftCoinsImage,
      @NonNull TextView giftDescriptionTxt, @NonNull ImageView giftPackIconImg,
      @NonNull TextView giftPuzzlesTitleTxt, @NonNull ImageView giftShineImg,
      @NonNull LiteAntialiasingImageView packBoxImg, @NonNull ImageView packMark,
      @NonNull ConstraintLayout rewardHolder, @NonNull Group rewardPackageGroup) {
    this.rootView = rootView;
    this.giftBtn = giftBtn;
    this.giftCardFrontImg = giftCardFrontImg;
    this.giftCoinsImage = giftCoinsImage;
    this.giftDescriptionTxt = giftDescriptionTxt;
    this.giftPackIconImg = giftPackIconImg;
    this.giftPuzzlesTitleTxt = giftPuzzlesTitleTxt;
    this.giftShineImg = giftShineImg;
    this.packBoxImg = packBoxImg;
    this.packMark = packMark;
    this.rewardHolder = rewardHolder;
    this.rewardPackageGroup = rewardPackageGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectPrizeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectPrizeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only provides layout parameters. When attachToParent is
    // true the root is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(Layouts.collect_prize_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectPrizeCardBinding bind(@NonNull View rootView) {
    // On a missing required view, breaks out with id set to that view's id.
    int id;
    // Lookups run in a fixed order and each one stores its id first. When a find returns null and
    // breaks out, id therefore holds the missing view's id, and the return inside the block runs
    // only if every view was found.
    missingId: {
      id = ViewIds.gift_btn;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no view has this id.
      Button giftBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftBtn == null) {
        break missingId;
      }

      id = ViewIds.gift_card_front_img;
      ImageView giftCardFrontImg = ViewBindings.findChildViewById(rootView, id);
      if (giftCardFrontImg == null) {
        break missingId;
      }

      id = ViewIds.gift_coins_image;
      ImageView giftCoinsImage = ViewBindings.findChildViewById(rootView, id);
      if (giftCoinsImage == null) {
        break missingId;
      }

      id = ViewIds.gift_description_txt;
      TextView giftDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftDescriptionTxt == null) {
        break missingId;
      }

      id = ViewIds.gift_pack_icon_img;
      ImageView giftPackIconImg = ViewBindings.findChildViewById(rootView, id);
      if (giftPackIconImg == null) {
        break missingId;
      }

      id = ViewIds.gift_puzzles_title_txt;
      TextView giftPuzzlesTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftPuzzlesTitleTxt == null) {
        break missingId;
      }

      // This id comes from AppResourceIds instead of ViewIds, but it is looked up and checked the
      // same way.
      id = AppResourceIds.gift_shine_img;
      ImageView giftShineImg = ViewBindings.findChildViewById(rootView, id);
      if (giftShineImg == null) {
        break missingId;
      }

      id = ViewIds.pack_box_img;
      LiteAntialiasingImageView packBoxImg = ViewBindings.findChildViewById(rootView, id);
      if (packBoxImg == null) {
        break missingId;
      }

      id = ViewIds.pack_mark;
      ImageView packMark = ViewBindings.findChildViewById(rootView, id);
      if (packMark == null) {
        break missingId;
      }

      id = ViewIds.reward_holder;
      ConstraintLayout rewardHolder = ViewBindings.findChildViewById(rootView, id);
      if (rewardHolder == null) {
        break missingId;
      }

      id = ViewIds.reward_package_group;
      Group rewardPackageGroup = ViewBindings.findChildViewById(rootView, id);
      if (rewardPackageGroup == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new CollectPrizeCardBinding((ConstraintLayout) rootView, giftBtn, giftCardFrontImg,
          giftCoinsImage, giftDescriptionTxt, giftPackIconImg, giftPuzzlesTitleTxt, giftShineImg,
          packBoxImg, packMark, rewardHolder, rewardPackageGroup);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message,
    // so a missing pack_mark is reported by that name rather than by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
