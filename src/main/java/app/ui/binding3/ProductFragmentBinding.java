/*
 * Binds the product screen layout, a ConstraintLayout root, to eighteen required child views,
 * several of them app widget classes such as LinearGradientView, ScrollableBitmapView and
 * ClickableImageView. Both inflate overloads funnel into bind, which resolves each id in a fixed
 * order. bind either builds the binding with every field set or throws with the resource name of
 * the first id it could not find. The private root is exposed through getRoot, and all other
 * fields are public and final, so a binding never changes which views it refers to.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.LinearGradientView;
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class ProductFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView animationProductNameText;

  @NonNull
  public final LinearGradientView backgroundGradient;

  @NonNull
  public final ScrollableBitmapView backgroundPattern;

  @NonNull
  public final ImageView boxImage;

  @NonNull
  public final ConstraintLayout boxAnimationLayout;

  @NonNull
  public final FrameLayout buyProgressPanel;

  /**
   * Found under id cap. capImageView below comes from a separate id, cap_image, so the two fields
   * hold distinct views.
   */
  @NonNull
  public final ImageView capImage;

  @NonNull
  public final ConstraintLayout capContainer;

  @NonNull
  public final ImageView capImageView;

  @NonNull
  public final ClickableImageView favoriteButton;

  /**
   * A field holding a Button, not an accessor method.
   */
  @NonNull
  public final Button getButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView nameSubstrateImage;

  @NonNull
  public final RecyclerView puzzlesList;

  @NonNull
  public final FrameLayout puzzlesMoveArea;

  @NonNull
  public final ImageView shadowImage;

  @NonNull
  public final ImageView shineImage;

  private ProductFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView animationProductNameText, @NonNull LinearGradientView backgroundGradient,
      @NonNull ScrollableBitmapView backgroundPattern, @NonNull ImageView boxImage,
      @NonNull ConstraintLayout boxAnimationLayout, @NonNull FrameLayout buyProgressPanel,
      @NonNull ImageView capImage, @NonNull ConstraintLayout capContainer,
      @NonNull ImageView capImageView, @NonNull ClickableImageView favoriteButton,
      @NonNull Button getButton, @NonNull LinearLayout headerLayout,
      @NonNull ProgressBar loadingProgressBar, @NonNull ImageView nameSubstrateImage,
      @NonNull RecyclerView puzzlesList, @NonNull FrameLayout puzzlesMoveArea,
      @NonNull ImageView shadowImage, @NonNull ImageView shineImage) {
    this.rootLayout = rootLayout;
    this.animationProductNameText = animationProductNameText;
    this.backgroundGradient = backgroundGradient;
    this.backgroundPattern = backgroundPattern;
    this.boxImage = boxImage;
    this.boxAnimationLayout = boxAnimationLayout;
    this.buyProgressPanel = buyProgressPanel;
    this.capImage = capImage;
    this.capContainer = capContainer;
    this.capImageView = capImageView;
    this.favoriteButton = favoriteButton;
    this.getButton = getButton;
    this.headerLayout = headerLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.nameSubstrateImage = nameSubstrateImage;
    this.puzzlesList = puzzlesList;
    this.puzzlesMoveArea = puzzlesMoveArea;
    this.shadowImage = shadowImage;
    this.shineImage = shineImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProductFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not parent.
    // The parent is still passed so layout params can be built, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(ViewIdResources.product_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // id is overwritten before every lookup, so at a break it holds the missing one. If box and
    // shine were both absent, the message would name box, which comes first.
    missingId: {
      id = AppResourceIds.animation_product_name;
      TextView animationProductNameText = ViewBindings.findChildViewById(rootView, id);
      if (animationProductNameText == null) {
        break missingId;
      }

      id = AppResourceIds.bgGradient;
      // The variable's type drives the cast of the lookup result, so a view of another class under
      // bgGradient throws ClassCastException here rather than the missing-view error.
      LinearGradientView backgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradient == null) {
        break missingId;
      }

      id = AppResourceIds.bgPattern;
      ScrollableBitmapView backgroundPattern = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPattern == null) {
        break missingId;
      }

      id = AppResourceIds.box;
      ImageView boxImage = ViewBindings.findChildViewById(rootView, id);
      if (boxImage == null) {
        break missingId;
      }

      id = AppResourceIds.box_animation;
      ConstraintLayout boxAnimationLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxAnimationLayout == null) {
        break missingId;
      }

      id = AppResourceIds.buy_progress_panel;
      FrameLayout buyProgressPanel = ViewBindings.findChildViewById(rootView, id);
      if (buyProgressPanel == null) {
        break missingId;
      }

      id = AppResourceIds.cap;
      ImageView capImage = ViewBindings.findChildViewById(rootView, id);
      if (capImage == null) {
        break missingId;
      }

      id = AppResourceIds.cap_container;
      ConstraintLayout capContainer = ViewBindings.findChildViewById(rootView, id);
      if (capContainer == null) {
        break missingId;
      }

      // cap_image is a separate id from cap above, and both must exist in the layout.
      id = AppResourceIds.cap_image;
      ImageView capImageView = ViewBindings.findChildViewById(rootView, id);
      if (capImageView == null) {
        break missingId;
      }

      id = AppResourceIds.favorite_btn;
      ClickableImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = AppResourceIds.get_btn;
      Button getButton = ViewBindings.findChildViewById(rootView, id);
      if (getButton == null) {
        break missingId;
      }

      id = AppResourceIds.header;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = AppResourceIds.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = AppResourceIds.name_substrate;
      ImageView nameSubstrateImage = ViewBindings.findChildViewById(rootView, id);
      if (nameSubstrateImage == null) {
        break missingId;
      }

      id = AppResourceIds.puzzles_list;
      // The list is required like every other child. A layout without puzzles_list makes bind
      // throw rather than return a binding with a null list.
      RecyclerView puzzlesList = ViewBindings.findChildViewById(rootView, id);
      if (puzzlesList == null) {
        break missingId;
      }

      id = AppResourceIds.puzzles_move_area;
      FrameLayout puzzlesMoveArea = ViewBindings.findChildViewById(rootView, id);
      if (puzzlesMoveArea == null) {
        break missingId;
      }

      id = AppResourceIds.shadow;
      ImageView shadowImage = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      id = AppResourceIds.shine;
      ImageView shineImage = ViewBindings.findChildViewById(rootView, id);
      if (shineImage == null) {
        break missingId;
      }

      // Arguments are positional and six of them are declared ImageView. Swapping two of them,
      // such as shadowImage and shineImage, still compiles but binds fields to the wrong views.
      return new ProductFragmentBinding((ConstraintLayout) rootView, animationProductNameText,
          backgroundGradient, backgroundPattern, boxImage, boxAnimationLayout, buyProgressPanel,
          capImage, capContainer, capImageView, favoriteButton, getButton, headerLayout,
          loadingProgressBar, nameSubstrateImage, puzzlesList, puzzlesMoveArea, shadowImage,
          shineImage);
    }
    // Reached only through a break; getResourceName turns id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
