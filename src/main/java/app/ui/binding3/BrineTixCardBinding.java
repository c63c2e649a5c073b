/*
 * Binds the game_reward_card layout to typed references: inflate builds the view tree from that
 * layout and hands its root to bind, which looks up twelve child views by resource id and stores
 * them, with the root, in final fields. The lookups run in a fixed order inside one labeled block.
 * The first id that resolves to nothing ends bind with a NullPointerException naming that id, so a
 * binding object exists only when every listed view was found. Callers reach the views through the
 * public fields and the layout root through getRoot.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.MultiplierLabel;
import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class BrineTixCardBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind casts the passed view to
   * ConstraintLayout, so the layout root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView backButton;

  /**
   * Guidelines are searched for like the visible widgets, so a missing guideline id fails bind
   * just as a missing widget does.
   */
  @NonNull
  public final Guideline contentBottomGuide;

  @NonNull
  public final Guideline contentLeftGuide;

  @NonNull
  public final Guideline contentRightGuide;

  @NonNull
  public final Guideline contentTopGuide;

  @NonNull
  public final Guideline dividerGuide;

  @NonNull
  public final ImageView frontBackground;

  /**
   * A ConstraintLayout Group helper; visibility set on it carries over to the views it references
   * in the layout.
   */
  @NonNull
  public final Group frontGroup;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final MultiplierLabel rewardIconMultiplier;

  @NonNull
  public final TextView rewardValue;

  @NonNull
  public final StrokedTextView rewardValueMultiplied;

  /**
   * Private, so bind is the only way to get an instance, and every field comes from a lookup that
   * returned non-null.
   */
  private BrineTixCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView backButton, @NonNull Guideline contentBottomGuide,
      @NonNull Guideline contentLeftGuide, @NonNull Guideline contentRightGuide,
      @NonNull Guideline contentTopGuide, @NonNull Guideline dividerGuide,
      @NonNull ImageView frontBackground, @NonNull Group frontGroup, @NonNull ImageView rewardIcon,
      @NonNull MultiplierLabel rewardIconMultiplier, @NonNull TextView rewardValue,
      @NonNull StrokedTextView rewardValueMultiplied) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentBottomGuide = contentBottomGuide;
    this.contentLeftGuide = contentLeftGuide;
    this.contentRightGuide = contentRightGuide;
    this.contentTopGuide = contentTopGuide;
    this.dividerGuide = dividerGuide;
    this.frontBackground = frontBackground;
    this.frontGroup = frontGroup;
    this.rewardIcon = rewardIcon;
    this.rewardIconMultiplier = rewardIconMultiplier;
    this.rewardValue = rewardValue;
    this.rewardValueMultiplied = rewardValueMultiplied;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrineTixCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrineTixCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater uses parent only to build layout params for the root
    // and returns the inflated root itself rather than the parent, which is the view bind needs.
    View root = inflater.inflate(ViewIdResources.game_reward_card, parent, false);
    // Attaching happens here through addView instead, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrineTixCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message is built from.
    int id;
    missingId: {
      // Each step sets id before searching; if back and the five guideline ids resolve but
      // front_bg does not, the break fires with id holding front_bg, and later missing ids such as
      // reward_icon are never reached or reported.
      id = AppResourceIds.back;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class fails with ClassCastException rather than the missing-id error.
      ClickableImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = AppResourceIds.content_bottom_gl;
      Guideline contentBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomGuide == null) {
        break missingId;
      }

      id = AppResourceIds.content_left_gl;
      Guideline contentLeftGuide = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftGuide == null) {
        break missingId;
      }

      id = AppResourceIds.content_right_gl;
      Guideline contentRightGuide = ViewBindings.findChildViewById(rootView, id);
      if (contentRightGuide == null) {
        break missingId;
      }

      id = AppResourceIds.content_top_gl;
      Guideline contentTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (contentTopGuide == null) {
        break missingId;
      }

      id = AppResourceIds.divider_gl;
      Guideline dividerGuide = ViewBindings.findChildViewById(rootView, id);
      if (dividerGuide == null) {
        break missingId;
      }

      id = AppResourceIds.front_bg;
      ImageView frontBackground = ViewBindings.findChildViewById(rootView, id);
      if (frontBackground == null) {
        break missingId;
      }

      id = AppResourceIds.front_group;
      Group frontGroup = ViewBindings.findChildViewById(rootView, id);
      if (frontGroup == null) {
        break missingId;
      }

      id = AppResourceIds.reward_icon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = AppResourceIds.reward_icon_multiplier;
      MultiplierLabel rewardIconMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (rewardIconMultiplier == null) {
        break missingId;
      }

      id = AppResourceIds.reward_value;
      TextView rewardValue = ViewBindings.findChildViewById(rootView, id);
      if (rewardValue == null) {
        break missingId;
      }

      id = AppResourceIds.reward_value_multiplied;
      StrokedTextView rewardValueMultiplied = ViewBindings.findChildViewById(rootView, id);
      if (rewardValueMultiplied == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; the root cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new BrineTixCardBinding((ConstraintLayout) rootView, backButton, contentBottomGuide,
          contentLeftGuide, contentRightGuide, contentTopGuide, dividerGuide, frontBackground,
          frontGroup, rewardIcon, rewardIconMultiplier, rewardValue, rewardValueMultiplied);
    }
    // getResourceName returns the package:type/entry form of the failing id, so a missing
    // reward_value gives a message ending in id/reward_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
