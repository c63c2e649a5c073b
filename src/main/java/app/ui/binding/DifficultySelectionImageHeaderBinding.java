/*
 * Binds the views of the difficulty selection header layout to typed fields. inflate puts the
 * layout's views into a caller-supplied parent and then calls bind on that parent. bind can also
 * wrap a hierarchy that already exists. bind checks seven required views in order and builds the
 * binding only if all are present. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.rentania.mpuzzle.android.widget.RoundedCornerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DifficultySelectionImageHeaderBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was passed to bind. It is not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView anniversaryPreviewBigLabel;

  @NonNull
  public final ImageView headerImage;

  /**
   * The only field typed as a layout container rather than an image or text view. Its lookup fails
   * like the others if the id is missing.
   */
  @NonNull
  public final RoundedCornerFrameLayout headerImageContainer;

  @NonNull
  public final ImageView headerImageMask;

  @NonNull
  public final ImageView headerMelriTecBg;

  @NonNull
  public final ImageView headerMelriTecHiddenMask;

  @NonNull
  public final ImageView headerMelriTecPreview;

  private DifficultySelectionImageHeaderBinding(@NonNull View rootView,
      @NonNull ImageView anniversaryPreviewBigLabel, @NonNull ImageView headerImage,
      @NonNull RoundedCornerFrameLayout headerImageContainer, @NonNull ImageView headerImageMask,
      @NonNull ImageView headerMelriTecBg,
      @NonNull ImageView headerMelriTecHiddenMask,
      @NonNull ImageView headerMelriTecPreview) {
    this.rootView = rootView;
    this.anniversaryPreviewBigLabel = anniversaryPreviewBigLabel;
    this.headerImage = headerImage;
    this.headerImageContainer = headerImageContainer;
    this.headerImageMask = headerImageMask;
    this.headerMelriTecBg = headerMelriTecBg;
    this.headerMelriTecHiddenMask = headerMelriTecHiddenMask;
    this.headerMelriTecPreview = headerMelriTecPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DifficultySelectionImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the layout is inflated into parent and parent is
    // then bound as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views directly to parent and discards the returned view, since bind
    // receives parent itself.
    inflater.inflate(LayoutIds.dialog_difficulty_selection_image_header, parent);
    return bind(parent);
  }

  @NonNull
  public static DifficultySelectionImageHeaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Each null result jumps here via break, bypassing the constructor. id keeps the value
    // assigned just before the failed lookup.
    missingId: {
      id = ViewIds.anniversary_preview_big_label;
      ImageView anniversaryPreviewBigLabel = ViewBindings.findChildViewById(rootView, id);
      if (anniversaryPreviewBigLabel == null) {
        break missingId;
      }

      id = ViewIds.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = ViewIds.headerImageContainer;
      RoundedCornerFrameLayout headerImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerImageContainer == null) {
        break missingId;
      }

      id = ViewIds.headerImageMask;
      ImageView headerImageMask = ViewBindings.findChildViewById(rootView, id);
      if (headerImageMask == null) {
        break missingId;
      }

      id = ViewIds.headerMelriTecBg;
      ImageView headerMelriTecBg = ViewBindings.findChildViewById(rootView, id);
      if (headerMelriTecBg == null) {
        break missingId;
      }

      id = ViewIds.headerMelriTecHiddenMask;
      ImageView headerMelriTecHiddenMask = ViewBindings.findChildViewById(rootView, id);
      if (headerMelriTecHiddenMask == null) {
        break missingId;
      }

      id = ViewIds.headerMelriTecPreview;
      ImageView headerMelriTecPreview = ViewBindings.findChildViewById(rootView, id);
      if (headerMelriTecPreview == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned non-null, so no field of the new binding is
      // null.
      return new DifficultySelectionImageHeaderBinding(rootView, anniversaryPreviewBigLabel,
          headerImage, headerImageContainer, headerImageMask, headerMelriTecBg,
          headerMelriTecHiddenMask, headerMelriTecPreview);
    }
    // Example: if headerImage and headerImageContainer are both missing, the break at headerImage
    // comes first, so only headerImage is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
