/*
 * Binds the package_selector_item_download layout: a RelativeLayout root with a ProgressBar, three
 * ImageViews and a TextView, all required. inflate creates the tree and then calls bind. bind
 * resolves the five children in order and either constructs the binding or throws, naming the
 * first id it could not find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class PackageSelectorItemDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the ProgressBar is exposed here. Its progress values are set by the code that owns the
   * binding.
   */
  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView nameSubstrate;

  private PackageSelectorItemDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar downloadProgressBar, @NonNull ImageView image,
      @NonNull ImageView itemBg, @NonNull TextView name, @NonNull ImageView nameSubstrate) {
    this.rootView = rootView;
    this.downloadProgressBar = downloadProgressBar;
    this.image = image;
    this.itemBg = itemBg;
    this.name = name;
    this.nameSubstrate = nameSubstrate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's LayoutParams. The
    // optional addView below then attaches it exactly once.
    View root = inflater.inflate(ViewIdResources.package_selector_item_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemDownloadBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a miss reports the missing view.
    int id;
    // Leaving the block by break skips construction entirely, so a partially resolved binding is
    // never returned.
    missingId: {
      id = AppResourceIds.download_progress_bar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = AppResourceIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = AppResourceIds.item_bg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      // In this layout name is looked up as a plain TextView, while
      // PackageSelectorItemClosedBinding looks up the same id as a ClickableTextView. Each binding
      // must be used with its own layout.
      id = AppResourceIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = AppResourceIds.name_substrate;
      ImageView nameSubstrate = ViewBindings.findChildViewById(rootView, id);
      if (nameSubstrate == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException unless the
      // root is a RelativeLayout.
      return new PackageSelectorItemDownloadBinding((RelativeLayout) rootView, downloadProgressBar,
          image, itemBg, name, nameSubstrate);
    }
    // getResourceName may itself throw Resources.NotFoundException if the id has no resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
