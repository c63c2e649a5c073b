/*
 * Binds the layout of one package entry, made of clickable image and text views plus a
 * FloatProgressBar under a ConstraintLayout root. inflate creates the view from the layout
 * resource and hands it to bind. bind looks up ten required children in a fixed order and builds
 * the binding only when all are present. The root field and the layout field refer to the same
 * view, and no field changes after construction.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PackageSelectorItemPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ClickableImageView badgeDescription;

  @NonNull
  public final ClickableImageView completedPackRibbon;

  /**
   * Not looked up by id: it is the root view itself, cast in bind, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ClickableImageView coverImage;

  @NonNull
  public final FloatProgressBar coveredProgressBar;

  @NonNull
  public final ClickableImageView coveredProgressBarSubstrate;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final ClickableTextView name;

  @NonNull
  public final ClickableImageView nameSubstrate;

  @NonNull
  public final ClickableImageView packMark;

  @NonNull
  public final ClickableImageView ribbon;

  private PackageSelectorItemPackageBinding(@NonNull ConstraintLayout root,
      @NonNull ClickableImageView badgeDescription,
      @NonNull ClickableImageView completedPackRibbon, @NonNull ConstraintLayout layout,
      @NonNull ClickableImageView coverImage, @NonNull FloatProgressBar coveredProgressBar,
      @NonNull ClickableImageView coveredProgressBarSubstrate, @NonNull ClickableImageView itemBg,
      @NonNull ClickableTextView name, @NonNull ClickableImageView nameSubstrate,
      @NonNull ClickableImageView packMark, @NonNull ClickableImageView ribbon) {
    this.root = root;
    this.badgeDescription = badgeDescription;
    this.completedPackRibbon = completedPackRibbon;
    this.layout = layout;
    this.coverImage = coverImage;
    this.coveredProgressBar = coveredProgressBar;
    this.coveredProgressBarSubstrate = coveredProgressBarSubstrate;
    this.itemBg = itemBg;
    this.name = name;
    this.nameSubstrate = nameSubstrate;
    this.packMark = packMark;
    this.ribbon = ribbon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PackageSelectorItemPackageBinding bind(@NonNull View rootView) {
    // id always names the view currently being looked up. A null result leaves the nested ifs and
    // reaches the throw below with that id, so the message names the first missing view in the
    // order badge_description, completed_pack_ribbon, cover_image and on to ribbon.
    int id = AppResourceIds.badge_description;
    ClickableImageView badgeDescription = ViewBindings.findChildViewById(rootView, id);
    if (badgeDescription != null) {
      id = AppResourceIds.completed_pack_ribbon;
      ClickableImageView completedPackRibbon = ViewBindings.findChildViewById(rootView, id);
      if (completedPackRibbon != null) {
        // The cast to ConstraintLayout happens only after the first two children are found, so a
        // missing badge_description is reported before a ClassCastException from a wrong root
        // type.
        ConstraintLayout layout = (ConstraintLayout) rootView;

        id = AppResourceIds.cover_image;
        ClickableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
        if (coverImage != null) {
          id = AppResourceIds.covered_progress_bar;
          // The generic result of findChildViewById is cast to FloatProgressBar on assignment; a
          // view with this id of another class throws ClassCastException rather than the
          // missing-view exception.
          FloatProgressBar coveredProgressBar = ViewBindings.findChildViewById(rootView, id);
          if (coveredProgressBar != null) {
            id = AppResourceIds.covered_progress_bar_substrate;
            ClickableImageView coveredProgressBarSubstrate = ViewBindings.findChildViewById(rootView, id);
            if (coveredProgressBarSubstrate != null) {
              id = AppResourceIds.item_bg;
              ClickableImageView itemBg = ViewBindings.findChildViewById(rootView, id);
              if (itemBg != null) {
                id = AppResourceIds.name;
                ClickableTextView name = ViewBindings.findChildViewById(rootView, id);
                if (name != null) {
                  id = AppResourceIds.name_substrate;
                  ClickableImageView nameSubstrate = ViewBindings.findChildViewById(rootView, id);
                  if (nameSubstrate != null) {
                    // If the first eight views are found and this one is not, id still holds
                    // pack_mark at the throw and the exception names it, even if ribbon is also
                    // missing.
                    id = AppResourceIds.pack_mark;
                    ClickableImageView packMark = ViewBindings.findChildViewById(rootView, id);
                    if (packMark != null) {
                      id = AppResourceIds.ribbon;
                      ClickableImageView ribbon = ViewBindings.findChildViewById(rootView, id);
                      if (ribbon != null) {
                        return new PackageSelectorItemPackageBinding((ConstraintLayout) rootView, badgeDescription,
                            completedPackRibbon, layout, coverImage, coveredProgressBar, coveredProgressBarSubstrate,
                            itemBg, name, nameSubstrate, packMark, ribbon);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // id now holds the first child view id that was not found
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static PackageSelectorItemPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root that bind casts; when
    // attachToParent is true, the view is added to parent afterwards.
    View root = inflater.inflate(ViewIdResources.package_selector_item_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
